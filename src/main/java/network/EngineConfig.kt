/*
 * Sets 30-second connect and socket timeouts on the Android engine, converted to whole
 * milliseconds as an Int (30000).
 */
package network

import io.ktor.client.engine.android.AndroidEngineConfig
import kotlin.time.Duration.Companion.seconds

internal object EngineConfig: (AndroidEngineConfig) -> Unit {
    override fun invoke(config: AndroidEngineConfig) {
        config.connectTimeout = 30.seconds.inWholeMilliseconds.toInt()
        config.socketTimeout = 30.seconds.inWholeMilliseconds.toInt()
    }
}
