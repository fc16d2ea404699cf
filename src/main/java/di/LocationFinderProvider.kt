/*
 * Builds a new LocationFinder from ServiceLocator's context on every call.
 */
package di

import location.LocationFinder

object LocationFinderProvider : () -> LocationFinder {
    override fun invoke() = LocationFinder(ServiceLocator.context)
}
