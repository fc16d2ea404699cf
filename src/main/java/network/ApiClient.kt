/*
 * Sends GET requests for configuration, promo and demand data through one Ktor client and decodes
 * each response body into a DTO.
 */
package network

import di.ServiceLocator
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.url
import model.ConfigContentDto
import model.CouponDto
import model.DemandDto
import tracking.UserSettings

class ApiClient(val defaultHost: String) {
    /**
     * The settings lookup waits until value is first read.
     */
    internal val config: Lazy<UserSettings> = lazy { ServiceLocator.getUserSettings() }

    private val client = HttpClient(Android, HttpClientSetup(client = this))

    suspend fun fetchConfig(): ConfigContentDto = client.get {
        url("client/configuration")
        // Of these requests, only the configuration request adds auth headers here.
        headers(AuthHeadersConfig(this@ApiClient, this))
    }.body()

    internal suspend fun fetchPromo(countryCode: String?, homepage: Boolean): DataResponse<CouponDto> =
        client.get {
            // The path segment uses the campaign id from the settings' dynamic configuration.
            url("promo/${config.value.dynamicConfig?.campaignId}")

            url {
                // country_code is added only when a code is given, while homepage is always sent
                // as true or false.
                countryCode?.let { parameters.append("country_code", it) }
                parameters.append("homepage", homepage.toString())
            }
        }.body()

    internal suspend fun fetchDemand(countryCode: String?): DataResponse<DemandDto> =
        client.get {
            url("demand/${config.value.dynamicConfig?.campaignId}")

            url {
                countryCode?.let { parameters.append("country_code", it) }
            }
        }.body()
}
