/*
 * Applies the full Ktor client setup for one ApiClient: engine timeouts, header logging, default
 * request URL and JSON content negotiation.
 */
package network

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging

class HttpClientSetup(private val client: ApiClient):
    (HttpClientConfig<AndroidEngineConfig>) -> Unit {
    override fun invoke(config: HttpClientConfig<AndroidEngineConfig>) {
        with(config) {
            engine(EngineConfig)
            install(Logging, LoggingConfig)
            defaultRequest {
                // Hands the builder to DefaultRequestConfig, which needs the ApiClient to build
                // the base URL.
                DefaultRequestConfig(client)(this)
            }
            install(ContentNegotiation, ContentNegotiationConfig)
        }
    }
}
