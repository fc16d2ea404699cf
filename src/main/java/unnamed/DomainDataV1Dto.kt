/*
 * Version 1.0 of the domain data: image, root domain, brand name and a list of checkout pages.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The discriminator value "1.0" is matched against the schema_version JSON field, and the
 * snake_case names map to JSON keys.
 */
@Serializable
@SerialName("1.0")
@JsonClassDiscriminator("schema_version")
data class DomainDataV1Dto(
  val image: String? = null,

  @SerialName("root_domain")
  val rootDomain: String? = null,

  @SerialName("brand_name")
  val brandName: String? = null,

  @SerialName("checkout_pages")
  val checkoutPages: List<CheckoutPage>? = null,
) : SerializedContent()
