/*
 * Holds one checkout page's settings: selector strings for the coupon input, the apply and remove
 * buttons, the success and error messages and the order total, plus delays, reload flags, path and
 * timestamps. Every field is nullable and defaults to null.
 */
package unnamed

import kotlinx.serialization.Serializable

/**
 * Serialization goes through CheckoutPageSerializer instead of the plugin-generated serializer.
 */
@Serializable(with = CheckoutPageSerializer::class)
data class CheckoutPage (
  val delayAfterCouponMs: Int? = null,
  val delayBetweenCouponMs: Int? = null,
  val insertedAt: String? = null,
  val path: String? = null,
  val providerRef: String? = null,
  val reloadOnApply: Boolean? = null,
  val reloadOnRemove: Boolean? = null,
  val rootDomain: String? = null,
  val selectorCouponApplyButton: String? = null,
  val selectorCouponError: String? = null,
  val selectorCouponInput: String? = null,
  val selectorCouponRemoveButton: String? = null,
  val selectorCouponSuccess: String? = null,
  val selectorOrderTotalElement: String? = null,
  val updatedAt: String? = null
) {

  companion object
  
}
