/*
 * ProcessState holding loaded regions; toString labels them Success.
 */
package app.esim

data class RegionsSuccess(val regions: List<Region>) : ProcessState() {
    override fun toString(): String = "Success(regions=$regions)"
}
