/*
 * Turns ApiRepository results into domain models for the e-sim screens. Regions, countries and
 * product pages are converted inside Result.map, so failures pass through unchanged. Filters,
 * terms and FAQ are returned as the data source gives them. Entries missing a required id, code or
 * name are skipped rather than failing the whole list.
 */
package app.esim

class EsimRepository(
    val remoteDataSource: ApiRepository
) : Marker {

    suspend fun getRegions(): Result<List<Region>> {
        // A null list becomes an empty one. A region lacking a code or name is dropped, and its
        // code fills both id and code.
        return remoteDataSource.fetchRegions().map { dtos ->
            dtos?.mapNotNull { dto ->
                val id = dto.code ?: return@mapNotNull null
                val name = dto.name ?: return@mapNotNull null
                Region(id = id, name = name, code = id)
            } ?: emptyList()
        }
    }

    suspend fun getCountries(): Result<List<Country>> {
        // Asks for up to 500 countries in a single call, sorted by name ascending, with no lastId,
        // so only the first page is read.
        return remoteDataSource.fetchCountries(
            size = 500,
            sortBy = "name",
            ascending = true
        ).map { dtos ->
            dtos?.mapNotNull { dto ->
                val id = dto.id ?: return@mapNotNull null
                val code = dto.code ?: return@mapNotNull null
                // Localized name, falling back to English and then to the country code
                val name = when (AppSettings.language) {
                    "az" -> dto.name?.az ?: dto.name?.en ?: code
                    "ru" -> dto.name?.ru ?: dto.name?.en ?: code
                    else -> dto.name?.en ?: code
                }
                // Every non-null translation is kept for search. For example, a country with only
                // an en name "France" gets searchNames ["France"]. With no names at all, it falls
                // back to the display name, which is then the code.
                val searchable = listOfNotNull(dto.name?.az, dto.name?.en, dto.name?.ru)
                    .ifEmpty { listOf(name) }
                // A missing active flag counts as active and a missing top flag as not top. The
                // code fills both code and iso2.
                Country(
                    id = id.toString(),
                    name = name,
                    code = code,
                    iso2 = code,
                    isActive = dto.active ?: true,
                    isTop = dto.top ?: false,
                    searchNames = searchable
                )
            } ?: emptyList()
        }
    }

    suspend fun getProducts(request: EsimSearchRequest): Result<ProductsPage> {
        // Empty data-limit and validity lists are sent as null, like an absent region or country.
        // Products that PlanMapper turns into null are dropped from the page.
        return remoteDataSource.fetchProducts(
            EsimProductRequestDto(
                regions = request.regionCode?.let { listOf(it) },
                countries = request.countryCode?.let { listOf(it) },
                dataLimits = request.dataLimits?.takeIf { it.isNotEmpty() },
                validities = request.validities?.takeIf { it.isNotEmpty() },
                oldOrderId = request.oldOrderId,
                lastId = request.lastId,
                size = request.size,
                sort = request.sort
            )
        ).map { r ->
            ProductsPage(
                products = r.products.mapNotNull { with(PlanMapper) { it.toPlan() } },
                hasNext = r.hasNext,
                nextId = r.nextId,
                planInfo = r.planInfo
            )
        }
    }

    /**
     * A given region or country is wrapped as a one-element list; a null one is sent as null.
     */
    suspend fun getFilters(region: String?, country: String?): Result<EsimAvailableFilters> {
        return remoteDataSource.fetchFilters(
            EsimFiltersRequestDto(regions = region?.let { listOf(it) }, countries = country?.let { listOf(it) })
        )
    }

    suspend fun getMerchantTc() = remoteDataSource.fetchMerchantTc()

    suspend fun acceptTc(tcId: Int) = remoteDataSource.acceptMerchantTc(tcId)

    suspend fun getMerchantFaq() = remoteDataSource.fetchMerchantFaq()
}
