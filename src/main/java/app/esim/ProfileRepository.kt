package app.esim

/**
 * The user's eSIMs: pages of the list and one eSIM's detail.
 */
interface ProfileRepository {
    suspend fun fetchProfiles(status: String, lang: String?, limit: Int): Result<MyEsimsPage>

    suspend fun fetchActivationData(orderId: String, lang: String?): Result<MyEsimDetail>
}
