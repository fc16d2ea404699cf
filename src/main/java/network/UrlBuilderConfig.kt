package network

import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.path

internal class UrlBuilderConfig(private val client: ApiClient) {
    fun configure(builder: URLBuilder) {
        with(builder) {
            // Scheme, host and port come from the client's default host.
            val base = Url(client.defaultHost)
            protocol = base.protocol
            host = base.host
            port = base.port
            // The trailing slash lets relative request paths append under api/v1.
            path("api/v1/")
        }
    }
}
