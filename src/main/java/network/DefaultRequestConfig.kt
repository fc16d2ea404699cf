/*
 * Sets the default request URL through UrlBuilderConfig and marks request bodies as JSON.
 */
package network

import io.ktor.client.plugins.DefaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class DefaultRequestConfig(private val client: ApiClient):
    (DefaultRequest.DefaultRequestBuilder) -> Unit {
    override fun invoke(builder: DefaultRequest.DefaultRequestBuilder) {
        with(builder) {
            // UrlBuilderConfig copies scheme, host and port from the client's defaultHost and adds
            // the api/v1/ path.
            url {
                UrlBuilderConfig(client).configure(this)
            }
            contentType(ContentType.Application.Json)
        }
    }
}
