/*
 * Fetches the country list by delegating to the repository's getCountries.
 */
package app.esim

/**
 * Holder for repository
 */
class GetCountriesUseCase(val repository: EsimRepository) {
    suspend operator fun invoke(): Result<List<Country>> = repository.getCountries()
}
