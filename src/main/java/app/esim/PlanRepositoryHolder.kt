package app.esim

class PlanRepositoryHolder(
    @Suppress("UNUSED_PARAMETER") repository: Marker
)
