/*
 * Declares a refund use case that is built from a Marker and exposes no members.
 */
package app.esim

class RefundOrderUseCase(
    @Suppress("UNUSED_PARAMETER") repository: Marker
)
