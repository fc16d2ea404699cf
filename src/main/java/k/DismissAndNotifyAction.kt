package k

import di.FirstCouponTask

/**
 * Hides the popup before onClose runs, so the callback sees it already removed.
 */
class DismissAndNotifyAction(
    val popupManager: PopupWindowManager,
    val onClose: FirstCouponTask
) : () -> Unit {
    override fun invoke() {
        popupManager.hide()
        onClose()
    }
}
