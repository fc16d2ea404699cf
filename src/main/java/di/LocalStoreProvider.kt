package di

import location.LocationFinder

object LocalStoreProvider : () -> LocationFinder {
    override fun invoke() = LocationFinder(ServiceLocator.context)
}
