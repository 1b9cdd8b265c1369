/*
 * Declares a use case built from a Marker, with no body of its own.
 */
package app.esim

class GetProductDetailUseCase(
    @Suppress("UNUSED_PARAMETER") repository: Marker
)
