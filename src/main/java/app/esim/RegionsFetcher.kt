/*
 * Returns the repository's region Result unchanged to suspending callers.
 */
package app.esim

private class RegionsFetcher(
    private val repository: EsimRepository,
) {
    suspend fun fetch(): Result<List<Region>> {
        return repository.getRegions()
    }
}
