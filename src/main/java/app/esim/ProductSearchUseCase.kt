package app.esim

class ProductSearchUseCase(
    private val repository: ProfileRepositoryImpl,
) {
    /**
     * Passes the query and ICCID straight to the repository without changing them.
     */
    suspend fun searchProducts(query: String, iccid: String) =
        repository.fetchActivationData(query, iccid)
}
