package app.esim

internal suspend fun LoadEsimsUpdater(self: EsimListViewModel) {
    val result = self.esimRepository.getRegions()
    result.onSuccess { regions ->
        self.updateState {
            copy(
                regionList = regions,
                isRefreshing = false,
            )
        }
    }
    // A failed load keeps the previous region list and only clears the refresh spinner and FAQ
    // sheet.
    result.onFailure {
        self.updateState {
            copy(
                isRefreshing = false,
                showFaqSheet = false,
            )
        }
    }
}
