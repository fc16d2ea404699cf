package network

import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.path

internal class UrlBuilderConfig(private val client: ApiClient) {
    fun configure(builder: URLBuilder) {
        with(builder) {
            protocol = URLProtocol.HTTPS
            // Fixed HTTPS host for every request.
            host = "rest.coupon-service.example"
            // The trailing slash lets relative request paths append under api/v1.
            path("api/v1/")
        }
    }
}
