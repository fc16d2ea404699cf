/*
 * Serializable wrapper for responses whose items sit in a data list.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
internal data class DataResponse<T>(
    val data: List<T>
)
