package di

/**
 * Called when the popup's action button is tapped.
 */
typealias PopupActionListener = () -> Unit

/**
 * Called after the popup is closed.
 */
typealias PopupCloseListener = () -> Unit
