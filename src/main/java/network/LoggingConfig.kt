package network

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

internal object LoggingConfig: (Logging.Config) -> Unit {
    override fun invoke(config: Logging.Config) {
        config.logger = AndroidLogger()
        // HEADERS level logs headers, so the auth token is masked below.
        config.level = LogLevel.HEADERS
        config.sanitizeHeader { header -> header.equals("auth-token", ignoreCase = true) }
    }
}
