package k

import di.ServiceLocator

/**
 * Supplies the database object; OverlayPopupView casts it to UserSettings.
 */
object InstanceProvider : () -> Any? {
    override fun invoke(): Any? = ServiceLocator.getDatabase()
}
