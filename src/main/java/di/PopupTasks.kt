package di

/**
 * Called when the popup's action button is tapped.
 */
typealias CouponsDispatchTask = () -> Unit

/**
 * Called after the popup is closed.
 */
typealias FirstCouponTask = () -> Unit
