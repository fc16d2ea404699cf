/*
 * Holds no state; each call forwards to ServiceLocator.getUserSettings.
 */
package k

import di.ServiceLocator

/**
 * Supplies the shared UserSettings, typed Any?; OverlayPopupView casts it back.
 */
object UserSettingsProvider : () -> Any? {
    override fun invoke(): Any? = ServiceLocator.getUserSettings()
}
