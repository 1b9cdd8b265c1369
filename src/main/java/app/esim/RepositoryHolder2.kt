package app.esim

/**
 * Holds one EsimRepository; the reference is fixed at construction.
 */
class RepositoryHolder2(
    val repository: EsimRepository
)
