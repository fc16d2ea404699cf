/*
 * Stateless object usable wherever a no-argument function returning Any? is expected.
 */
package onboarding

import di.ServiceLocator

/**
 * Supplies the UserSettings from ServiceLocator on each call; callers get it typed only as Any?.
 */
object UserSettingsProvider : () -> Any? {
    override fun invoke(): Any? {
        return ServiceLocator.getUserSettings()
    }
}
