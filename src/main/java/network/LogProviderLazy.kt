package network

import di.ServiceLocator
import location.LocationFinder

object LogProviderLazy: () -> LocationFinder {
    override fun invoke(): LocationFinder {
        // This throws ClassCastException unless couponDao's value implements LocationFinder.
        return ServiceLocator.couponDao.value as LocationFinder
    }
}
