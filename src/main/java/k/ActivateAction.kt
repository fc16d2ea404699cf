package k

import di.CouponsDispatchTask

/**
 * Adapts onActivate to a plain () -> Unit for the popup view.
 */
class ActivateAction(val onActivate: CouponsDispatchTask) : () -> Unit {
    override fun invoke() {
        onActivate()
    }
}
