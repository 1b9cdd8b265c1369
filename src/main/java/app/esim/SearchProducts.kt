/*
 * A UI action that carries exactly one eSIM search request, with data-class value equality.
 */
package app.esim

data class SearchProducts(
    val request: EsimSearchRequest,
) : UiAction
