package app.esim

/** The flight a [com.dalrorex.sdk.core.api.PaymentRequest] pays for (flights module, not in this SDK). */
class FlightDetails
