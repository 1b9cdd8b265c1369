package app.esim

/**
 * The user's eSIMs: pages of the list and one eSIM's detail.
 */
interface ProfileRepository {
    suspend fun fetchProfiles(userId: String, lastId: String?, limit: Int): Result<MyEsimsPage>

    suspend fun fetchActivationData(userId: String, orderId: String?): Result<MyEsimDetail>
}
