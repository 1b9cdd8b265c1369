/*
 * Result event that carries the title for navigating to products.
 */
package app.esim

data class NavigateToProducts(val title: String) : ResultEvent
