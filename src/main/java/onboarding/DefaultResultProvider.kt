package onboarding

import di.ServiceLocator

/**
 * Supplies the database from ServiceLocator on each call; callers get it typed only as Any?.
 */
object DefaultResultProvider : () -> Any? {
    override fun invoke(): Any? {
        return ServiceLocator.getDatabase();
    }
}
