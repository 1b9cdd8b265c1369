/*
 * Loads a user's eSIM orders and one order's activation data from ApiClient, then maps the DTOs
 * into domain models. The list mapping drops entries without an orderId and fills defaults for
 * missing amount, currency and paging fields. The detail mapping reads named entries from a public
 * and a private list of key-value details through OrderDetailLookup. ApiClient failures stay
 * failed Results, because map only transforms success values.
 */
package app.esim

import java.math.BigDecimal

/**
 * Implementation of ProfileRepository.
 */
class ProfileRepositoryImpl(
    private val remoteDataSource: ApiClient
) : ProfileRepository {

    override suspend fun fetchProfiles(userId: String, lastId: String?, limit: Int): Result<MyEsimsPage> {
        // A null items list becomes an empty list and a null hasNext becomes false, so a response
        // with neither reads as an empty page with nothing after it.
        return remoteDataSource.fetchMyEsims(userId, lastId, limit).map { dto ->
            MyEsimsPage(
                items = dto.items?.mapNotNull { data ->
                    val orderId = data.orderId ?: return@mapNotNull null
                    // A missing amount becomes zero and a missing currency becomes AZN, so an
                    // entry with both null shows as 0 AZN. Product and package fields stay null
                    // when their parent object is absent.
                    MyEsimOrder(
                        id = orderId,
                        amount = data.amount?.toBigDecimal() ?: BigDecimal.ZERO,
                        currency = data.currency ?: "AZN",
                        status = OrderStatusParser.parseStatus(data.status),
                        createdAt = data.createdAt,
                        location = data.product?.location,
                        planTitle = data.product?.planTitle,
                        networkShort = data.product?.networkShort,
                        locationType = data.product?.locationType,
                        locationCode = data.product?.locationCode,
                        activationDate = data.packageInfo?.activationDate,
                        expirationDate = data.packageInfo?.expirationDate,
                        totalAllowanceMb = data.packageInfo?.totalAllowanceMb,
                        usedMb = data.packageInfo?.usedMb,
                        totalAllowanceMin = data.packageInfo?.totalAllowanceMin,
                        productExpirationDate = data.product?.expirationDate,
                        durationDays = data.packageInfo?.validity,
                        providerName = data.product?.providerName,
                        providerLogo = data.product?.providerLogo
                    )
                } ?: emptyList(),
                nextId = dto.nextId,
                hasNext = dto.hasNext ?: false
            )
        }
    }

    /**
     * A null orderId is passed to fetchEsimDetail as is.
     */
    override suspend fun fetchActivationData(userId: String, orderId: String?): Result<MyEsimDetail> {
        return remoteDataSource.fetchEsimDetail(userId, orderId).map { dto ->
            val publicDetails = dto.orderDetails ?: emptyList()
            val privateDetails = dto.privateOrderDetails ?: emptyList()

            // MATCHING_ID is read from the private list first and falls back to the public one.
            // IS_RECHARGEABLE is true only for the exact string "true", so a missing key or "TRUE"
            // gives false.
            MyEsimDetail(
                externalId = dto.externalId,
                iccid = OrderDetailLookup.findValue(publicDetails, "ICCID"),
                smdpAddress = OrderDetailLookup.findValue(privateDetails, "SMDP_ADDRESS"),
                matchingId = OrderDetailLookup.findValue(privateDetails, "MATCHING_ID")
                    ?: OrderDetailLookup.findValue(publicDetails, "MATCHING_ID"),
                localProfileAssistant = OrderDetailLookup.findValue(privateDetails, "LOCAL_PROFILE_ASSISTANT"),
                accessPointName = OrderDetailLookup.findValue(publicDetails, "ACCESS_POINT_NAME"),
                activationCode = OrderDetailLookup.findValue(publicDetails, "ACTIVATION_CODE"),
                qrCodeBase64 = OrderDetailLookup.findValue(publicDetails, "QR_CODE"),
                phoneNumber = OrderDetailLookup.findValue(publicDetails, "PHONE_NUMBER"),
                isRechargeable = OrderDetailLookup.findValue(publicDetails, "IS_RECHARGEABLE") == "true",
                totalAllowanceMb = dto.packageInfo?.totalAllowanceMb,
                usedMb = dto.packageInfo?.usedMb,
                activationDate = dto.packageInfo?.activationDate,
                expirationDate = dto.packageInfo?.expirationDate
            )
        }
    }
}
