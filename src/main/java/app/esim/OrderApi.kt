/*
 * Retrofit POST endpoints that create and confirm orders; each returns the raw Response, so
 * callers check the HTTP status before reading the BaseResponse body.
 */
package app.esim

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderApi {
    @POST("ms-main/api/v1/order")
    suspend fun createOrder(@Body request: CreateOrderRequest): Response<BaseResponse<CreateOrderResponse>>

    @POST("ms-main/api/v1/order/confirm")
    suspend fun confirmOrder(@Body request: ConfirmOrderRequest): Response<BaseResponse<EsimOrderResponseDto>>
}
