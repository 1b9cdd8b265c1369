/*
 * Paging state that carries an eSIM failure and prints it as Error.
 */
package app.esim

data class MyEsimsListError(val error: EsimFailure) : PagingState {
    override fun toString(): String = "Error(error=$error)"
}
