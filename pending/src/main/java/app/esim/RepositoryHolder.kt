package app.esim

/**
 * Holder for repository
 */
class RepositoryHolder(val repository: EsimRepository)
