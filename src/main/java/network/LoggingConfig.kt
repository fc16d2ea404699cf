/*
 * Logs request and response headers through AndroidLogger, with auth-token values masked.
 */
package network

import io.ktor.client.plugins.logging.LogLevel

internal object LoggingConfig: (io.ktor.client.plugins.logging.LoggingConfig) -> Unit {
    override fun invoke(config: io.ktor.client.plugins.logging.LoggingConfig) {
        config.logger = AndroidLogger()
        config.level = LogLevel.HEADERS
        // The match ignores case, so auth-token is hidden in any casing.
        config.sanitizeHeader { header -> header.equals("auth-token", ignoreCase = true) }
    }
}
