package app.esim

class ActivationRepositoryHolder(
    @Suppress("UNUSED_PARAMETER") repository: Marker
)
