package app.esim

/**
 * Holds the repository that searches products, one page per request.
 */
class ProductListLoader(val repository: EsimRepository) {
    suspend fun loadProducts(request: EsimSearchRequest): Result<ProductsPage> = repository.getProducts(request)
}
