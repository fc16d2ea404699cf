/*
 * Keeps the Android Context that is given to it at construction.
 */
package k

import android.content.Context
import android.view.WindowManager

class OverlayLoader(
    val context: Context
) {
    init {
        val windowManager = lazy { context.getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    }
}
