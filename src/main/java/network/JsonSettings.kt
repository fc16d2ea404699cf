/*
 * Holds the one Json instance built with JsonConfig, used by ContentNegotiationConfig.
 */
package network

import kotlinx.serialization.json.Json

object JsonSettings {
    val json = Json(builderAction = JsonConfig)
}
