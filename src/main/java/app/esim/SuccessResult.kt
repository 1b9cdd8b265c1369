/*
 * A paging state that carries a loaded eSIM detail, printed as Success(detail=…).
 */
package app.esim

data class SuccessResult(val detail: MyEsimDetail) : PagingState {
    override fun toString(): String = "Success(detail=$detail)"
}
