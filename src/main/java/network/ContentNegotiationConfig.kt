/*
 * Makes the Ktor client encode and decode JSON bodies with JsonSettings.json, so HTTP uses the
 * same format settings.
 */
package network

import io.ktor.serialization.kotlinx.json.json

internal object ContentNegotiationConfig: (io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig) -> Unit {
    override fun invoke(config: io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig) {
        with(config) {
            json(JsonSettings.json)
        }
    }
}
