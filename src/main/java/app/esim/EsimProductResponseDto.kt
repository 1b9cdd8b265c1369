/*
 * Gson target for one eSIM product. Every field is nullable and starts as null, so keys absent
 * from the JSON stay null rather than failing parsing. Public fields can be read anywhere but set
 * only inside the class, which leaves Gson's field reflection as the writer. networks and metaData
 * are private and untyped. toString, hashCode and equals all cover the same ten fields in
 * declaration order.
 */
package app.esim

import com.google.gson.annotations.SerializedName

/**
 * Response DTO for a single eSIM product.
 */
class EsimProductResponseDto {
    @SerializedName("productId")
    var productId: String? = null
        private set

    @SerializedName("price")
    var price: Double? = null
        private set

    @SerializedName("regions")
    var regions: List<String>? = null
        private set

    @SerializedName("countries")
    var countries: List<ProductCountryDto>? = null
        private set

    @SerializedName("currency")
    var currency: String? = null
        private set

    @SerializedName("providerName")
    var providerName: String? = null
        private set

    @SerializedName("providerLogo")
    var providerLogo: String? = null
        private set

    @SerializedName("productDetails")
    var productDetails: ProductDetailsDto? = null
        private set

    /**
     * Elements are typed Any?, so Gson fills them with its generic maps, lists, strings, numbers
     * or booleans, and equality then depends on those structures.
     */
    @SerializedName("networks")
    private var networks: List<Any?>? = null

    /**
     * Untyped like networks: a JSON object here becomes a generic map, and a missing key leaves
     * null.
     */
    @SerializedName("metaData")
    private var metaData: Any? = null

    override fun toString(): String = "EsimProductResponseDto(productId=${productId}, price=${price}, regions=${regions}, countries=${countries}, currency=${currency}, providerName=${providerName}, providerLogo=${providerLogo}, productDetails=${productDetails}, networks=${networks}, metaData=${metaData})"

    /**
     * Folds each field into the hash with the usual 31 multiplier, adding 0 for a null field; an
     * instance with every field null therefore hashes to 0, since 31 * 0 + 0 stays 0 at each step.
     */
    override fun hashCode(): Int {
        var result = if (productId != null) productId.hashCode() else 0
        result = 31 * result + (if (price != null) price.hashCode() else 0)
        result = 31 * result + (if (regions != null) regions.hashCode() else 0)
        result = 31 * result + (if (countries != null) countries.hashCode() else 0)
        result = 31 * result + (if (currency != null) currency.hashCode() else 0)
        result = 31 * result + (if (providerName != null) providerName.hashCode() else 0)
        result = 31 * result + (if (providerLogo != null) providerLogo.hashCode() else 0)
        result = 31 * result + (if (productDetails != null) productDetails.hashCode() else 0)
        result = 31 * result + (if (networks != null) networks.hashCode() else 0)
        result = 31 * result + (if (metaData != null) metaData.hashCode() else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EsimProductResponseDto) return false

        // Each check reads: if this side is set, compare with ==, otherwise the other side must be
        // null too. The field list mirrors hashCode, so equal objects hash alike.
        if (if (productId != null) productId != other.productId else other.productId != null) return false
        if (if (price != null) price != other.price else other.price != null) return false
        if (if (regions != null) regions != other.regions else other.regions != null) return false
        if (if (countries != null) countries != other.countries else other.countries != null) return false
        if (if (currency != null) currency != other.currency else other.currency != null) return false
        if (if (providerName != null) providerName != other.providerName else other.providerName != null) return false
        if (if (providerLogo != null) providerLogo != other.providerLogo else other.providerLogo != null) return false
        if (if (productDetails != null) productDetails != other.productDetails else other.productDetails != null) return false
        if (if (networks != null) networks != other.networks else other.networks != null) return false
        if (if (metaData != null) metaData != other.metaData else other.metaData != null) return false

        return true
    }
}
