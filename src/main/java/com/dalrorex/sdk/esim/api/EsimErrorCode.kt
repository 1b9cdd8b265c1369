package com.dalrorex.sdk.esim.api

/**
 * eSIM module error codes.
 */
enum class EsimErrorCode {
    /** SDK has not been initialized */
    SDK_NOT_INITIALIZED,
    /** Module does not have permission to access this feature */
    MODULE_ACCESS_DENIED,
    /** Device does not support eSIM */
    DEVICE_NOT_SUPPORTED,
    /** Invalid session ID provided */
    INVALID_SESSION_ID,
    /** Invalid order ID provided */
    INVALID_ORDER_ID,
    /** Invalid user ID provided */
    INVALID_USER_ID,
    /** Validation error */
    VALIDATION_ERROR,
    /** Network request failed */
    NETWORK_ERROR,
    /** Unauthorized */
    UNAUTHORIZED,
    /** Forbidden - access denied */
    FORBIDDEN,
    /** Resource not found */
    NOT_FOUND,
    /** Rate limited */
    RATE_LIMITED,
    /** Server error */
    SERVER_ERROR,
    /** No product was selected */
    NO_PRODUCT_SELECTED,
    /** Order creation failed */
    ORDER_CREATION_FAILED,
    /** Payment failed */
    PAYMENT_FAILED,
    /** Order confirmation failed */
    ORDER_CONFIRMATION_FAILED,
    /** eSIM installation failed */
    ESIM_INSTALLATION_FAILED,
    /** eSIM is disabled on this device */
    ESIM_EUICC_DISABLED,
    /** Failed to parse a response */
    PARSE_ERROR,
    /** Unknown or unexpected error */
    UNKNOWN,
}
