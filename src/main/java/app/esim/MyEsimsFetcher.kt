package app.esim

class MyEsimsFetcher(
    private val useCase: GetMyEsimsUseCase
) {
    /**
     * Calls loadMyEsims with an empty user id, no cursor and a size of 0.
     */
    suspend fun fetch() = useCase.loadMyEsims("", null, 0)
}
