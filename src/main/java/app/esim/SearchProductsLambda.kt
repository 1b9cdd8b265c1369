/*
 * Runs one product search and returns the outcome as a Result. A 2xx response is checked first for
 * a missing body and then for the body's success flag, and only then are its data and paging meta
 * copied into ProductSearchResult. A non-2xx response is turned into an error by the repository.
 * An exception thrown by the call is converted by ApiRepository.toAppException.
 */
package app.esim

import kotlin.Result

/**
 * Invokes the products endpoint and maps the response to [ProductSearchResult] (or error).
 */
class SearchProductsLambda(
    private val repository: ApiRepository,
    private val request: EsimProductRequestDto,
) {
    suspend operator fun invoke(): Result<ProductSearchResult> {
        SdkLogger.debug("Searching products...")
        return try {
            val response = repository.apiService.fetchProducts(request)
            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx response can still have no body, and that counts as a failure rather than
                // an empty list.
                if (body == null) {
                    Result.failure(EsimApiException(MessageApiError("Empty response body")))
                } else if (!body.success) {
                    Result.failure(
                        EsimApiException(
                            MessageApiError(body.message ?: "Failed to search products"),
                        ),
                    )
                } else {
                    // Missing data or meta fall back to an empty list, hasNext=false and a null
                    // nextId and planInfo, so a bare success body yields one empty, final page.
                    val products = body.data ?: emptyList()
                    val hasNext = body.meta?.hasNext ?: false
                    val nextId = body.meta?.nextId
                    val planInfo = body.meta?.planInfo
                    SdkLogger.debug("Products found (${products.size} items, hasNext=$hasNext)")
                    Result.success(
                        ProductSearchResult(
                            products = products,
                            hasNext = hasNext,
                            nextId = nextId,
                            planInfo = planInfo,
                        ),
                    )
                }
            } else {
                Result.failure(
                    EsimApiException(
                        repository.parseErrorResponse(response),
                    ),
                )
            }
        } catch (e: Exception) {
            // The log line omits the exception itself, which is kept only inside the returned
            // failure.
            SdkLogger.error("Failed to search products")
            Result.failure(EsimApiException(ApiRepository.toAppException(e)))
        }
    }
}
