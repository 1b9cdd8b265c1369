/*
 * Process state holding loaded countries; toString labels them Success.
 */
package app.esim

data class SuccessCountries(
    val countries: List<Country>
) : ProcessState() {
    override fun toString(): String = "Success(countries=$countries)"
}
