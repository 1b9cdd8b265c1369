package app.esim

class LoadFiltersAction(private val viewModel: SearchViewModel, private val regionCode: String?, private val countryCode: String?) {
    suspend operator fun invoke() {
        viewModel.esimRepository.getFilters(regionCode, countryCode).onSuccess { filters ->
            viewModel.updateState { withFilters(filters, it) }
        }.onFailure { e ->
            val error = (e as? EsimApiException)?.error
                ?: UnknownFailure(e.message ?: "Failed to load filters", e)
            // Failures not wrapped in EsimApiException become UnknownFailure, keeping the cause.
            viewModel.updateState {
                withError(error, it)
            }
        }
    }

    /**
     * Only availableFilters changes; the rest of the state is copied as is.
     */
    private fun withFilters(filters: EsimAvailableFilters, state: EsimSearchUiState): EsimSearchUiState =
        state.copy(availableFilters = SuccessWithFilters(filters))

    private fun withError(error: EsimFailure, state: EsimSearchUiState): EsimSearchUiState =
        state.copy(availableFilters = ErrorState(error))
}
