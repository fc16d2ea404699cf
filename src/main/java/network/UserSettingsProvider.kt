/*
 * Holds no state and forwards every call to ServiceLocator.getUserSettings.
 */
package network

import di.ServiceLocator

object UserSettingsProvider: () -> Any? {
    /**
     * The result is typed Any?, so callers must cast it themselves.
     */
    override fun invoke(): Any? = ServiceLocator.getUserSettings()
}
