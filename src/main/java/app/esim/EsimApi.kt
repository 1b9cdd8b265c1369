/*
 * Declares the Retrofit service for the e-sim endpoints under ms-main v1. Catalogue lookups
 * (regions, countries, products, filters) use GET queries or POST bodies. Order lookups are keyed
 * by a userId path segment. The merchant terms are fetched, then accepted by their id.
 */
package app.esim

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call returns the raw Retrofit Response, so callers must check the HTTP status before
 * reading the BaseResponse body.
 */
interface EsimApi {

    @GET("ms-main/api/v1/e-sim/regions")
    suspend fun getRegions(): Response<BaseResponse<List<RegionResponseDto>>>

    /**
     * Retrofit drops null query values from the URL, so the lastId cursor, page size and sort are
     * all optional.
     */
    @GET("ms-main/api/v1/e-sim/countries")
    suspend fun fetchCountries(
        @Query("lastId") lastId: String?,
        @Query("size") size: Int?,
        @Query("sortBy") sortBy: String?,
        @Query("ascending") ascending: Boolean?
    ): Response<BaseResponse<List<CountryResponseDto>>>

    @POST("ms-main/api/v1/e-sim/products")
    suspend fun fetchProducts(
        @Body request: EsimProductRequestDto
    ): Response<BaseResponse<List<EsimProductResponseDto>>>

    @POST("ms-main/api/v1/e-sim/filters")
    suspend fun fetchFilters(
        @Body request: EsimFiltersRequestDto
    ): Response<BaseResponse<EsimFiltersResponseDto>>

    /**
     * Paged the same way as countries, with a lastId cursor and a size.
     */
    @GET("ms-main/api/v1/e-sim/{userId}/orders")
    suspend fun searchOrders(
        @Path("userId") userId: String,
        @Query("lastId") lastId: String?,
        @Query("size") size: Int?
    ): Response<BaseResponse<MyEsimsResponseDto>>

    /**
     * Uses the singular order path and takes orderId as a query value, unlike the plural listing
     * above.
     */
    @GET("ms-main/api/v1/e-sim/{userId}/order")
    suspend fun fetchEsimDetail(
        @Path("userId") userId: String,
        @Query("orderId") orderId: String?
    ): Response<BaseResponse<EsimDetailResponseDto>>

    @GET("ms-main/api/v1/merchant/tc")
    suspend fun getMerchantTc(): Response<BaseResponse<TcResponseDto>>

    /**
     * tcId is the id of the terms returned by getMerchantTc; the response payload is typed only as
     * Any?.
     */
    @POST("ms-main/api/v1/merchant/tc/{tcId}/accept")
    suspend fun acceptTc(@Path("tcId") tcId: Int): Response<BaseResponse<Any?>>

    @GET("ms-main/api/v1/merchant/faq")
    suspend fun getMerchantFaq(): Response<BaseResponse<List<FaqCategoryDto>>>
}
