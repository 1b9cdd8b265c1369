package app.esim

data class ErrorResult2<out T>(
    val error: EsimError2
) : LoadState<T>() {

    /**
     * This replaces the data-class toString, so logs show "Error(error=...)" instead of the class
     * name.
     */
    override fun toString(): String = "Error(error=$error)"
}
