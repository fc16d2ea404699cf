/*
 * Hides the popup through the manager first, then calls the close listener.
 */
package k

import di.PopupCloseListener

class DismissAndNotifyAction(
    val popupManager: PopupWindowManager,
    val onClose: PopupCloseListener
) : () -> Unit {
    override fun invoke() {
        popupManager.hide()
        onClose()
    }
}
