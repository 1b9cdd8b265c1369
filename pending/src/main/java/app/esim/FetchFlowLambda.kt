package app.esim

suspend fun FetchFlowLambda(container: RepositoryHolder2) = kotlinx.coroutines.flow.flow {
    emit(LoadState.Loading)
    val result = container.repository.getRegions()
    if (result.isSuccess) {
        val regions = result.getOrThrow()
        emit(LoadState.Success(regions))
    }
    // On failure, Error follows Loading; other exceptions become NetworkError, keeping the cause.
    result.exceptionOrNull()?.let {
        val error = when (it) {
            is EsimApiException -> it.error
            else -> NetworkError(it.message ?: "Unknown error", it)
        }
        emit(LoadState.Error(error))
    }
}
