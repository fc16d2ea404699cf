/*
 * Wraps a PopupActionListener as a no-argument function that simply calls it.
 */
package k

import di.PopupActionListener

class ActivateAction(val onActivate: PopupActionListener) : () -> Unit {
    override fun invoke() {
        onActivate()
    }
}
