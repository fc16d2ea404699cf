/*
 * Routes Ktor client log lines to Android Log at info level.
 */
package network

import android.util.Log
import io.ktor.client.plugins.logging.Logger

internal class AndroidLogger : Logger {
    override fun log(message: String) {
        Log.i("[SLC]", message)
    }
}
