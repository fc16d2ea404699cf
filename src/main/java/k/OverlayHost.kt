/*
 * Holds a Context and builds one PopupWindowManager for it when constructed.
 */
package k

import android.content.Context

class OverlayHost(
    val context: Context
) {

    val popupManager = PopupWindowManager(context)
}
