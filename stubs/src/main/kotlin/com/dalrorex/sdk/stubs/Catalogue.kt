// Stand-in for the eSIM backend, which can't be had here: the catalogue (regions, countries, plans,
// terms, FAQ, message texts) read from the one data file esim-stub-data.json, and the catalogue
// endpoints (regions, countries, products, filters, terms, FAQ) computed from it.
package com.dalrorex.sdk.stubs

import com.google.gson.Gson
import java.text.Collator
import java.util.Locale

/** A text in several languages: {en, az, ru}. */
internal typealias Texts = Map<String, String>

internal fun Texts.pick(lang: String): String = this[lang] ?: this["en"] ?: values.firstOrNull() ?: ""

internal class RegionData(val code: String = "", val name: Texts = emptyMap(), val global: Boolean = false)
internal class CountryData(
    val id: Int = 0, val code: String = "", val region: String = "", val name: Texts = emptyMap(),
    val active: Boolean = true, val top: Boolean = false,
)
internal class NetworkData(val name: String = "", val type: String = "")
internal class PlanGroup(
    val coverage: String = "", val currency: String = "USD", val provider: String = "",
    val apn: String = "internet", val activation: String = "Activates on first use",
    val hotspot: Boolean = true, val rechargeable: Boolean = false,
    val networks: List<NetworkData> = emptyList(),
    val plans: List<List<Double>> = emptyList(),   // [GB, validity days, price]
    val addons: List<List<Double>> = emptyList(),  // top-up packs, same shape
)
internal class TcSection(val id: Int = 0, val title: Texts = emptyMap(), val items: Map<String, List<String>> = emptyMap())
internal class Terms(val id: Int = 0, val sections: List<TcSection> = emptyList())
internal class FaqQuestion(val question: Texts = emptyMap(), val answerHtml: Texts = emptyMap())
internal class FaqCategory(val category: Texts = emptyMap(), val questions: List<FaqQuestion> = emptyList())
internal class StubData(
    val regions: List<RegionData> = emptyList(), val countries: List<CountryData> = emptyList(),
    val products: List<PlanGroup> = emptyList(), val terms: Terms = Terms(),
    val faq: List<FaqCategory> = emptyList(), val messages: Map<String, Texts> = emptyMap(),
)

/** One sellable plan; [addon] plans are top-up packs, offered only for an existing eSIM. */
internal class Product(
    val id: String, val group: PlanGroup, val gb: Int, val days: Int, val price: Double,
    val addon: Boolean, val bestValue: Boolean,
) {
    val mb: Long get() = gb * 1024L
    val networkTypes: List<String> get() = group.networks.map { it.type }.distinct().sorted()
}

/** Request body of POST e-sim/products (the client's class is missing; keys as inferred in the contract). */
internal class ProductsRequest(
    val regions: List<String?>? = null, val countries: List<String?>? = null,
    val dataLimits: List<String?>? = null, val validities: List<Int?>? = null,
    val oldOrderId: String? = null, val lastId: String? = null, val size: Int? = null, val sort: String? = null,
)

internal class FiltersRequest(val regions: List<String?>? = null, val countries: List<String?>? = null)

internal class Catalogue(private val data: StubData) {
    val regions = data.regions
    val countries = data.countries
    val terms = data.terms
    val products: List<Product> = data.products.flatMap { g ->
        fun make(row: List<Double>, addon: Boolean): Product {
            val (gb, days, price) = Triple(row[0].toInt(), row[1].toInt(), row[2])
            val id = "prd-${g.coverage.lowercase()}-${if (addon) "topup-" else ""}${gb}gb-${days}d"
            val best = !addon && price / gb == g.plans.minOf { it[2] / it[0] }
            return Product(id, g, gb, days, price, addon, best)
        }
        g.plans.map { make(it, false) } + g.addons.map { make(it, true) }
    }

    fun product(id: String): Product? = products.firstOrNull { it.id == id }
    fun region(code: String): RegionData? = regions.firstOrNull { it.code == code }
    fun country(code: String): CountryData? = countries.firstOrNull { it.code == code }

    /** Countries covered by a region or country code. */
    fun countriesOf(coverage: String): List<CountryData> = region(coverage)?.let { r ->
        if (r.global) countries else countries.filter { it.region == r.code }
    } ?: listOfNotNull(country(coverage))

    fun locationName(coverage: String, lang: String): String =
        (region(coverage)?.name ?: country(coverage)?.name)?.pick(lang) ?: coverage

    fun msg(key: String, lang: String, args: List<Any?> = emptyList()): String {
        var text = data.messages[key]?.pick(lang) ?: key
        args.forEachIndexed { i, a -> text = text.replace("{$i}", a.toString()) }
        return text
    }

    fun planTitle(p: Product, lang: String): String =
        msg(if (p.addon) "topUpTitle" else "planTitle", lang, listOf(locationName(p.group.coverage, lang), p.gb))

    // ---- endpoints ----

    fun regionsPayload(r: Req): Ok = Ok(regions.map { mapOf("code" to it.code, "name" to it.name.pick(r.lang)) })

    fun countriesPayload(r: Req): Ok {
        val size = r.intQuery("size", 1..1000) ?: 500
        val sortBy = r.query["sortBy"] ?: "name"
        val ascending = when (r.query["ascending"]?.lowercase()) {
            null, "true" -> true
            "false" -> false
            else -> throw ApiException(400, "invalid", "ascending", r.query["ascending"])
        }
        val collator = Collator.getInstance(Locale(r.lang))
        val byName = compareBy(collator) { c: CountryData -> c.name.pick(r.lang) }
        val order: Comparator<CountryData> = when (sortBy) {
            "name" -> byName
            "code" -> compareBy { it.code }
            "region" -> compareBy<CountryData> { it.region }.then(byName)
            "createdAt", "updatedAt", "id" -> compareBy { it.id }
            else -> throw ApiException(400, "invalid", "sortBy", sortBy)
        }
        val sorted = countries.sortedWith(if (ascending) order else order.reversed())
        val page = page(sorted, r.query["lastId"], size) { it.id.toString() }
        val items = page.items.map {
            mapOf("id" to it.id, "code" to it.code, "name" to mapOf("az" to it.name["az"], "en" to it.name["en"], "ru" to it.name["ru"]),
                "active" to it.active, "top" to it.top)
        }
        return Ok(items, meta = page.meta())
    }

    /** Products of the given regions/countries (all when neither is given); unknown codes are a 400. */
    fun byCoverage(regionCodes: List<String?>?, countryCodes: List<String?>?, addon: Boolean = false): List<Product> {
        val regs = regionCodes.orEmpty().filterNotNull().map { it.trim().uppercase() }
        val ctrs = countryCodes.orEmpty().filterNotNull().map { it.trim().uppercase() }
        regs.firstOrNull { region(it) == null }?.let { throw ApiException(400, "unknownRegion", it) }
        ctrs.firstOrNull { country(it) == null }?.let { throw ApiException(400, "unknownCountry", it) }
        val wanted = (regs + ctrs).toSet()
        return products.filter { it.addon == addon && (wanted.isEmpty() || it.group.coverage in wanted) }
    }

    /** POST e-sim/products; [topUpCoverage] is the coverage of `oldOrderId`'s eSIM (resolved by the order store). */
    fun productsPayload(r: Req, body: ProductsRequest, topUpCoverage: String?): Ok {
        val size = body.size ?: 10
        if (size !in 1..100) throw ApiException(400, "invalid", "size", size)
        val sort = (body.sort ?: "asc").lowercase()
        if (sort != "asc" && sort != "desc") throw ApiException(400, "invalid", "sort", body.sort)
        val limits = body.dataLimits.orEmpty().filterNotNull().map {
            it.trim().toDoubleOrNull() ?: throw ApiException(400, "invalid", "dataLimits", it)
        }
        val validities = body.validities.orEmpty().filterNotNull()
        var found = if (topUpCoverage != null) products.filter { it.addon && it.group.coverage == topUpCoverage }
            else byCoverage(body.regions, body.countries)
        if (limits.isNotEmpty()) found = found.filter { p -> limits.any { it == p.gb.toDouble() } }
        if (validities.isNotEmpty()) found = found.filter { it.days in validities }
        val byPrice = compareBy<Product> { it.price }.thenBy { it.id }
        found = found.sortedWith(if (sort == "asc") byPrice else byPrice.reversed())
        val page = page(found, body.lastId, size) { it.id }
        return Ok(page.items.map { productJson(it, r.lang) }, meta = page.meta(msg("planInfo", r.lang)))
    }

    fun productJson(p: Product, lang: String): Map<String, Any?> {
        val g = p.group
        val isRegion = region(g.coverage) != null
        val tags = if (p.bestValue) listOf(msg("bestValue", lang)) else emptyList()
        fun flag(b: Boolean) = if (b) "1" else "0"
        return linkedMapOf(
            "productId" to p.id,
            "price" to p.price,
            "regions" to listOf(if (isRegion) g.coverage else country(g.coverage)!!.region),
            "countries" to countriesOf(g.coverage).map { mapOf("code" to it.code, "name" to it.name.pick(lang)) },
            "currency" to g.currency,
            "providerName" to g.provider,
            "productDetails" to linkedMapOf(
                "PLAN_DATA_LIMIT" to p.gb.toString(),
                "PLAN_DATA_UNIT" to "GB",
                "PLAN_VALIDITY" to (p.days * 24).toString(),
                "PLAN_TITLE" to planTitle(p, lang),
                "ACTIVATION_POLICY" to g.activation,
                "NETWORKS_SHORT" to p.networkTypes.joinToString("/"),
                "FIVEG" to flag("5G" in p.networkTypes),
                "TOPUP" to flag(g.rechargeable || p.addon),
                "HOTSPOT" to flag(g.hotspot),
                "UNLIMITED" to "0",
                "SPEED" to "Unrestricted",
                "TAGS" to GSON_IN.toJson(tags),
            ),
            "networks" to g.networks.map { mapOf("name" to it.name, "type" to it.type) },
            "metaData" to mapOf("sku" to p.id.removePrefix("prd-").uppercase(), "validityDays" to p.days),
        )
    }

    fun filtersPayload(body: FiltersRequest): Ok {
        val found = byCoverage(body.regions, body.countries)
        return Ok(linkedMapOf(
            "regions" to found.map { p -> region(p.group.coverage)?.code ?: country(p.group.coverage)!!.region }.distinct(),
            "countries" to found.flatMap { p -> countriesOf(p.group.coverage).map { it.code } }.distinct(),
            "providers" to found.map { it.group.provider }.distinct(),
            "networkTypes" to found.flatMap { it.networkTypes }.distinct().sorted(),
            "dataLimits" to found.map { it.gb }.distinct().sorted().map { it.toString() },
            "validities" to found.map { it.days }.distinct().sorted(),
            "features" to linkedMapOf(
                "hotspot" to found.any { it.group.hotspot }, "fiveG" to found.any { "5G" in it.networkTypes },
                "unlimited" to false, "hasSms" to false, "hasCalls" to false,
            ),
        ))
    }

    fun termsPayload(r: Req): Ok = Ok(mapOf("id" to terms.id, "tc" to terms.sections.map { s ->
        mapOf("id" to s.id, "title" to s.title.pick(r.lang), "items" to (s.items[r.lang] ?: s.items["en"].orEmpty()))
    }))

    fun faqPayload(r: Req): Ok = Ok(data.faq.map { c ->
        mapOf("categoryName" to c.category.pick(r.lang), "questions" to c.questions.map {
            mapOf("question" to it.question.pick(r.lang), "answerHtml" to it.answerHtml.pick(r.lang))
        })
    })

    companion object {
        const val RESOURCE = "/esim-stub-data.json"

        fun load(): Catalogue {
            val stream = Catalogue::class.java.getResourceAsStream(RESOURCE) ?: error("$RESOURCE missing from the class path")
            return Catalogue(stream.reader(Charsets.UTF_8).use { Gson().fromJson(it, StubData::class.java) })
        }
    }
}

/** One page of a cursor-paged list: `lastId` is the id of the last item already received. */
internal class Page<T>(val items: List<T>, val nextId: String?, val hasNext: Boolean) {
    fun meta(planInfo: String? = null) = linkedMapOf("nextId" to nextId, "hasNext" to hasNext, "planInfo" to planInfo)
}

internal fun <T> page(all: List<T>, lastId: String?, size: Int, id: (T) -> String): Page<T> {
    val start = if (lastId.isNullOrEmpty()) 0 else {
        val i = all.indexOfFirst { id(it) == lastId }
        if (i < 0) throw ApiException(400, "unknownLastId", lastId)
        i + 1
    }
    val items = all.drop(start).take(size)
    val hasNext = start + items.size < all.size
    return Page(items, if (hasNext) id(items.last()) else null, hasNext)
}
