package app.esim

class MyEsimsFetcher(
    private val tag: ActivationUseCase
) {
    /**
     * Calls activate with an empty user id, no cursor and a size of 0.
     */
    suspend fun fetch() = tag.activate("", null, 0)
}
