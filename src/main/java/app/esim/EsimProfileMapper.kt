/*
 * Turns an order response into an EsimOrder by pulling eSIM fields out of name/value detail lists.
 * Each field is looked up first in the private details and then in the public ones, so a private
 * value wins when both exist. Only orderId is read as an order field; the remaining order fields
 * are fixed values, not taken from the response.
 */
package app.esim

import java.math.BigDecimal

object EsimProfileMapper {
    fun mapToProfile(dto: EsimOrderResponseDto): EsimOrder? {
        // A missing orderId makes the whole mapping return null; null detail lists count as empty,
        // so every lookup on them just yields null.
        val orderId = dto.orderId ?: return null
        val orderDetails = dto.orderDetails ?: emptyList()
        val privateDetails = dto.privateOrderDetails ?: emptyList()

        // Find ICCID
        val iccid = findFieldValue(privateDetails, "ICCID")
            ?: findFieldValue(orderDetails, "ICCID")

        // Find eSIM details
        val smdpAddress = findFieldValue(privateDetails, "SMDP_ADDRESS")
            ?: findFieldValue(orderDetails, "SMDP_ADDRESS")
        // This LOCAL_PROFILE_ASSISTANT value is passed on below as manualActivationCode.
        val localProfileAssistant = findFieldValue(privateDetails, "LOCAL_PROFILE_ASSISTANT")
            ?: findFieldValue(orderDetails, "LOCAL_PROFILE_ASSISTANT")
        val activationCode = findFieldValue(privateDetails, "ACTIVATION_CODE")
            ?: findFieldValue(orderDetails, "ACTIVATION_CODE")
        val qrCode = findFieldValue(privateDetails, "QR_CODE")
            ?: findFieldValue(orderDetails, "QR_CODE")
        val matchingId = findFieldValue(privateDetails, "MATCHING_ID")
            ?: findFieldValue(orderDetails, "MATCHING_ID")
        val accessPointName = findFieldValue(privateDetails, "ACCESS_POINT_NAME")
            ?: findFieldValue(orderDetails, "ACCESS_POINT_NAME")

        // Build eSIM details if we have any relevant info
        val esimDetails = if (iccid != null || activationCode != null || qrCode != null) {
            // Details are built when at least one of ICCID, activation code or QR code is present;
            // an order with only SMDP_ADDRESS and MATCHING_ID, for example, gets esimDetails =
            // null and those two values are dropped.
            EsimDetails(
                iccid = iccid,
                activationCode = activationCode,
                qrCode = qrCode,
                manualActivationCode = localProfileAssistant,
                smdpAddress = smdpAddress,
                matchingId = matchingId,
                accessPointName = accessPointName,
                instructions = listOf(
                    "1. Go to Settings > Cellular/Mobile Data",
                    "2. Tap 'Add Cellular Plan' or 'Add eSIM'",
                    "3. Scan the QR code or enter details manually"
                )
            )
        } else {
            null
        }

        // Status is always COMPLETED, amount zero, currency AZN and productId empty, and
        // orderReference repeats orderId.
        return EsimOrder(
            orderId = orderId,
            orderReference = orderId,
            status = OrderStatus.COMPLETED,
            productId = "",
            productName = null,
            amount = BigDecimal.ZERO,
            currency = "AZN",
            esimDetails = esimDetails,
            createdAt = null,
            expiresAt = null,
            activatedAt = null
        )
    }

    fun findFieldValue(details: List<OrderDetailItem>, name: String): String? {
        // Returns the value of the first item whose name matches exactly, case included; later
        // duplicates are ignored, and null comes back when no item matches.
        return details.find { it.name == name }?.value
    }
}
