/*
 * Builds a new ApiClient on every call, reading sdk.api.url at that moment.
 */
package di

import network.ApiClient

object ApiClientProvider : () -> ApiClient {
    /**
     * The coupon service's address is the system property sdk.api.url.
     */
    override fun invoke() = ApiClient(System.getProperty("sdk.api.url", "https://rest.coupon-service.example"))
}
