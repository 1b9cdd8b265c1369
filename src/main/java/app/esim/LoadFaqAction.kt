package app.esim

internal class LoadFaqAction(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        // A failure leaves faqCategories null, so the next LoadFaq fetches again.
        viewModel.esimRepository.getMerchantFaq()
            .onSuccess { categories -> viewModel.updateState { copy(faqCategories = categories, isFaqLoading = false) } }
            .onFailure { viewModel.updateState { copy(isFaqLoading = false) } }
    }
}
