/*
 * Wraps an EsimRepository in a public property and declares no methods.
 */
package app.esim

class GetRegionsUseCase(
    val repository: EsimRepository
)
