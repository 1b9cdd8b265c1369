package com.dalrorex.sdk.esim

import app.esim.createCallbacks
import com.dalrorex.sdk.esim.api.EsimError
import com.dalrorex.sdk.esim.api.EsimPaymentRequest

/**
 * eSIM module callbacks.
 *
 * Called by the SDK when eSIM module events occur.
 * All callbacks are optional.
 */
data class EsimCallbacks(
    val onComplete: (() -> Unit)? = null,
    val onCancel: (() -> Unit)? = null,
    /** Error reported as an [EsimError]. */
    val onFail: ((errorType: EsimError) -> Unit)? = null,
    val onProcessPayment: ((request: EsimPaymentRequest) -> Unit)? = null,
    val onApiResponse: ((statusCode: Int, body: String?) -> Unit)? = null
) {
    companion object {
        /**
         * Java-friendly factory method for eSIM callbacks.
         *
         * Accepts an onFail callback that receives the error as a String.
         */
        @JvmStatic
        fun withStringError(
            onComplete: (() -> Unit)?,
            onCancel: (() -> Unit)?,
            onFail: ((String?) -> Unit)?,
            onProcessPayment: ((EsimPaymentRequest) -> Unit)?,
            onApiResponse: ((Int, String?) -> Unit)?
        ): EsimCallbacks = createCallbacks(
            onComplete, onCancel, onFail, onProcessPayment, onApiResponse
        )
    }
}
