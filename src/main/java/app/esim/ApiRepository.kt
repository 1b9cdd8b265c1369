/*
 * Wraps EsimApi so that each fetch moves onto Dispatchers.IO and hands the work to a loader object
 * given this repository, returning that loader's Result. Failures become EsimFailure values in two
 * ways. toAppException maps thrown exceptions to NetworkError or UnknownFailure.
 * parseErrorResponse turns an unsuccessful Retrofit response into an HttpError whose message comes
 * from the error body when it can.
 */
package app.esim

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiRepository(val apiService: EsimApi) {
    
    companion object {
        val allowedFields = setOf("name", "code", "region", "createdAt", "updatedAt")
        /**
         * Branch order matters here. UnknownHostException and SocketTimeoutException are both
         * IOException subclasses, so they must be tested before the general IOException case, or
         * they would get its generic message. Anything else becomes UnknownFailure, which uses the
         * class name when the exception has no message.
         */
        fun toAppException(e: Exception): EsimFailure {
            return when (e) {
                is UnknownHostException -> NetworkError("Unable to connect to server", e)
                is SocketTimeoutException -> NetworkError("Connection timed out", e)
                is IOException -> NetworkError("Network error occurred", e)
                else -> UnknownFailure(e.message ?: "An unexpected error occurred: ${e::class.simpleName}", e)
            }
        }
    }
    
    /**
     * Every call here runs on Dispatchers.IO, so callers on the main thread do not block, and
     * returns the Result of the loader that unwraps the matching apiService call.
     */
    suspend fun fetchRegions() = withContext(Dispatchers.IO) { loadRegions() }
    
    suspend fun fetchCountries(size: Int?, sortBy: String?, ascending: Boolean?) = withContext(Dispatchers.IO) { LoadCountriesCoroutine(size, sortBy, this@ApiRepository, ascending).run() }
    
    suspend fun fetchProducts(request: EsimProductRequestDto) = withContext(Dispatchers.IO) { SearchProductsLambda(this@ApiRepository, request)() }
    
    suspend fun fetchFilters(request: EsimFiltersRequestDto) = withContext(Dispatchers.IO) { FiltersLoader(this@ApiRepository, request).load() }
    
    suspend fun fetchMerchantTc() = withContext(Dispatchers.IO) { TermsLoader(this@ApiRepository).load() }
    
    suspend fun fetchMerchantFaq() = withContext(Dispatchers.IO) { loadMerchantFaq(this@ApiRepository) }
    
    suspend fun acceptMerchantTc(tcId: Int) = withContext(Dispatchers.IO) { AcceptTermsAction(this@ApiRepository, tcId)() }
    
    /**
     * Takes the "message" field when the error body is a JSON object that has one, and otherwise
     * falls back to the status text; any parse failure is caught. Example: 409 with
     * {"message":"Plan sold out"} gives HttpError(409, "Plan sold out"), and 503 with an empty
     * body gives "Server error".
     */
    internal fun <T> parseErrorResponse(response: Response<T>): HttpError {
        val errorBody = response.errorBody()?.string()
        val message = if (!errorBody.isNullOrBlank()) {
            try {
                val jsonObj = Gson().fromJson(errorBody, JsonObject::class.java)
                jsonObj.get("message")?.asString ?: defaultErrorMessage(response.code())
            } catch (e: Exception) {
                defaultErrorMessage(response.code())
            }
        } else {
            defaultErrorMessage(response.code())
        }
        return HttpError(code = response.code(), message = message)
    }
    private fun defaultErrorMessage(code: Int): String {
        return when (code) {
            400 -> "Bad request"
            401 -> "Authentication failed"
            403 -> "Access denied"
            404 -> "Resource not found"
            429 -> "Too many requests"
            in 500..599 -> "Server error"
            else -> "Request failed with code $code"
        }
    }
}
