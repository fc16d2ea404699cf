/*
 * Adds client-id and auth-token headers, both taken from the ApiClient's config, to a request.
 */
package network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeadersBuilder

class AuthHeadersConfig(
    private val client: ApiClient,
    private val requestBuilder: HttpRequestBuilder,
) : (HeadersBuilder) -> Unit {
    override fun invoke(headersBuilder: HeadersBuilder) {
        Logger.debug(
            "Fetching config for clientId: ${client.config.value.clientId}"
        )
        // Reads config.value on each call, so the current credentials are used; append adds values
        // rather than replacing existing ones.
        with(requestBuilder) {
            headers.append("client-id", client.config.value.clientId)
            headers.append("auth-token", client.config.value.authToken)
        }
    }
}
