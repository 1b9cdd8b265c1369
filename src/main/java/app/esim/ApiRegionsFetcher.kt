package app.esim

internal class ApiRegionsFetcher(
    private val owner: ApiRepository,
) {
    /**
     * Returns the repository's fetchRegions result unchanged, typed as Any.
     */
    suspend fun fetch(): Any {
        return owner.fetchRegions()
    }
}
