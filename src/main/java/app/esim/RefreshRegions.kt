package app.esim

internal suspend fun refreshRegions(searchModel: SearchViewModel) {
    val result = searchModel.esimRepository.getRegions()
    result.onSuccess { regions ->
        searchModel.updateState {
            copy(
                regionsState = RegionsSuccess(regions),
            )
        }
    }
    // A failed load keeps the previous region list and only closes the FAQ sheet.
    result.onFailure {
        searchModel.updateState {
            copy(
                showFaqSheet = false,
            )
        }
    }
}
