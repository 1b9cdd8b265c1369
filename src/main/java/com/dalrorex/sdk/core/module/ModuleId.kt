package com.dalrorex.sdk.core.module

/**
 * SDK Module Identifier
 *
 * Defines identifiers for all SDK modules, each with its claim key.
 */
enum class ModuleId(val claimKey: String) {

    /** Flight booking module */
    FLIGHTS("flights"),

    /** Hotel booking module */
    HOTELS("hotels"),

    /** eSIM module */
    ESIM("esim"),

    /**
     * SdkInitializer grants every entry; add new modules above this semicolon.
     */
    ;

    companion object
}
