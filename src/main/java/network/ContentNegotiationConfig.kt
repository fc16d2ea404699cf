package network

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

internal object ContentNegotiationConfig: (ContentNegotiation.Config) -> Unit {
    override fun invoke(config: ContentNegotiation.Config) {
        with(config) {
            // Bodies use the shared lenient settings from JsonConfig.
            json(JsonSettings.json)
        }
    }
}
