package app.esim

class GetEsimDetailUseCase(
    private val repository: ProfileRepositoryImpl,
) {
    /**
     * Passes the user id and order id straight to the repository without changing them.
     */
    suspend fun loadEsimDetail(userId: String, orderId: String) =
        repository.fetchActivationData(userId, orderId)
}
