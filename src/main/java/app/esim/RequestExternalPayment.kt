package app.esim

import com.dalrorex.sdk.esim.api.EsimPaymentRequest

/**
 * The order exists; the host takes over payment with this request.
 */
data class RequestExternalPayment(val paymentRequest: EsimPaymentRequest) : Effect
