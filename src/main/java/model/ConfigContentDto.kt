/*
 * Wraps the settings object nested under the JSON "configuration" key.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigContentDto(@SerialName("configuration") val config: ConfigDto)
