/*
 * Builds new UserSettings from ServiceLocator's context and a LocationFinder.
 */
package di

import network.LocationFinderLazy
import tracking.UserSettings

internal object SdkConfigFactory : () -> UserSettings {
    override fun invoke() = UserSettings(ServiceLocator.context, LocationFinderLazy())
}
