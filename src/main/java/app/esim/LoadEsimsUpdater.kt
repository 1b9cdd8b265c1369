package app.esim

internal suspend fun LoadEsimsUpdater(self: SearchViewModel) {
    val result = self.esimRepository.getRegions()
    result.onSuccess { regions ->
        self.updateState {
            copy(
                regionsState = RegionsSuccess(regions),
            )
        }
    }
    // A failed load keeps the previous region list and only closes the FAQ sheet.
    result.onFailure {
        self.updateState {
            copy(
                showFaqSheet = false,
            )
        }
    }
}
