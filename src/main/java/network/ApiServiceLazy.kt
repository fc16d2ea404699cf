/*
 * Fetches the ApiClient from ServiceLocator on each call by casting apiClient's value.
 */
package network

import di.ServiceLocator

object ApiServiceLazy: () -> ApiClient {
    override fun invoke() = ServiceLocator.apiClient.value as ApiClient
}
