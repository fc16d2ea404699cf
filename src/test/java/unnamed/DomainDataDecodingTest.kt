package unnamed

import kotlinx.serialization.json.Json
import network.JsonSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DomainDataDecodingTest {
    private fun decode(json: String) = JsonSettings.json.decodeFromString(SerializedContent.Companion.serializer(), json)

    @Test
    fun versionOneDocumentDecodesWithItsCheckoutPages() {
        val data = decode(
            """
            {"schema_version": "1.0", "image": "https://shop.example/logo.png", "root_domain": "shop.example",
             "brand_name": "Shop", "checkout_pages": [
              {"delay_after_coupon_ms": 500, "delay_between_coupon_ms": 200, "inserted_at": "2026-01-01",
               "path": "/cart", "provider_ref": "p-1", "reload_on_apply": true, "reload_on_remove": false,
               "root_domain": "shop.example", "selector_coupon_apply_button": "#apply",
               "selector_coupon_error": ".error", "selector_coupon_input": "#code",
               "selector_coupon_remove_button": "#remove", "selector_coupon_success": ".ok",
               "selector_order_total_element": "#total", "updated_at": "2026-02-01"},
              {"path": "/checkout", "extra": 1}]}
            """
        ) as DomainDataV1Dto
        assertEquals("https://shop.example/logo.png", data.image)
        assertEquals("shop.example", data.rootDomain)
        assertEquals("Shop", data.brandName)
        assertEquals(
            CheckoutPage(
                500, 200, "2026-01-01", "/cart", "p-1", true, false, "shop.example", "#apply",
                ".error", "#code", "#remove", ".ok", "#total", "2026-02-01"
            ),
            data.checkoutPages!![0]
        )
        // a page missing keys keeps nulls for them
        assertEquals(CheckoutPage(path = "/checkout"), data.checkoutPages!![1])
    }

    @Test
    fun unknownVersionAndEncoding() {
        assertSame(UnknownContent.INSTANCE, decode("""{"schema_version": "2.0", "pages": []}"""))
        // null fields are left out unless the format asks for defaults
        assertEquals(
            """{"path":"/cart","reload_on_apply":true}""",
            Json.encodeToString(CheckoutPage.serializer(), CheckoutPage(path = "/cart", reloadOnApply = true))
        )
    }
}
