package app.quabeza.sdk.external

import app.checkout.automation.BrowserRegistry
import app.checkout.automation.NewTabMenuMatcher
import app.coupons.model.RetentionPeriods
import kotlin.time.Duration.Companion.days
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PublicHelpersTest {

    @Test
    fun helpersAndModels() {
        assertEquals(96286, HashUtils.combineHash("ab", 1, 31))

        val coupon = ExternalCoupon("1", "Spring", "SPRING10", "10% off", "shop.example", "https://shop.example/r", null)
        val json = Json.encodeToString(ExternalCoupon.serializer(), coupon)
        assertEquals(
            setOf("id", "name", "code", "description", "baseDomain", "redirectUrl", "thumbnailUrl"),
            Json.parseToJsonElement(json).jsonObject.keys
        )
        assertEquals(coupon, Json.decodeFromString(ExternalCoupon.serializer(), json))

        assertEquals(setOf("com.android.chrome"), BrowserRegistry.browsers.keys)
        assertTrue(BrowserRegistry.browsers.getValue("com.android.chrome") is NewTabMenuMatcher)

        assertEquals(14.days, RetentionPeriods.shortRetention)
        assertEquals(90.days, RetentionPeriods.longRetention)
    }
}
