package app.esim

class RegionCatalogUseCase(repository: Marker)
