/*
 * Holds no state; each call casts ServiceLocator's locationFinder value, so every caller shares
 * whatever object it holds.
 */
package network

import di.ServiceLocator
import location.LocationFinder

object LocationFinderLazy: () -> LocationFinder {
    override fun invoke(): LocationFinder {
        // This throws ClassCastException unless locationFinder's value is a LocationFinder.
        return ServiceLocator.locationFinder.value as LocationFinder
    }
}
