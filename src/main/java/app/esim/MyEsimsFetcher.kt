package app.esim

class MyEsimsFetcher(
    private val tag: GetMyEsimsUseCase
) {
    /**
     * Calls loadMyEsims with an empty user id, no cursor and a size of 0.
     */
    suspend fun fetch() = tag.loadMyEsims("", null, 0)
}
