/*
 * Writes SDK debug messages to Android's log under the [SLC] tag.
 */
package network

import android.util.Log

internal object Logger {
    fun debug(message: String) {
        // Debug lines of the SDK's own requests go under the same tag as Ktor's.
        Log.d("[SLC]", message)
    }
}
