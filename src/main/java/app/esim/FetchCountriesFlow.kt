/*
 * Cold flow that emits a loading state, then either the country list or an error state, from a
 * single repository call per collection.
 */
package app.esim

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun fetchCountriesFlow(getCountriesUseCase: GetCountriesUseCase): Flow<ProcessState> =
    flow {
        emit(LoadingPhase.INSTANCE)

        val countries = getCountriesUseCase.repository.getCountries()

        if (countries.isSuccess) {
            emit(SuccessCountries(countries.getOrThrow()))
        }
        // API failures keep their own EsimFailure; any other exception becomes UnknownFailure with
        // its message, or a fallback text when the message is null.
        val error =
            countries.exceptionOrNull()?.let { e ->
                when (e) {
                    is EsimApiException -> e.error
                    else -> UnknownFailure(e.message ?: "Unknown error", e)
                }
            }

        if (error != null) {
            emit(ErrorResult(error))
        }
    }
