/*
 * Builds a cold flow that runs the regions request on each collection, emitting LoadingPhase first
 * and then either RegionsSuccess or a RegionsError mapped from the failure.
 */
package app.esim

fun fetchRegionsFlow(getRegionsUseCase: GetRegionsUseCase) = kotlinx.coroutines.flow.flow<ProcessState> {
    emit(LoadingPhase.INSTANCE)
    val result = getRegionsUseCase.repository.getRegions()
    if (result.isSuccess) {
        // getOrThrow cannot throw here, since isSuccess was checked first.
        val regions = result.getOrThrow()
        emit(RegionsSuccess(regions))
    }
    // On failure, Error follows Loading; other exceptions become NetworkError, keeping the cause.
    result.exceptionOrNull()?.let {
        val error = when (it) {
            is EsimApiException -> it.error
            else -> NetworkError(it.message ?: "Unknown error", it as? Exception ?: Exception(it))
        }
        emit(RegionsError(error))
    }
}
