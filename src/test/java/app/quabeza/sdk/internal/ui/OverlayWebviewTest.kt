package app.quabeza.sdk.internal.ui

import android.os.Looper
import k.DomJsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OverlayWebviewTest {
    private val webview = OverlayWebview(RuntimeEnvironment.getApplication(), null)

    // What evaluateJavascript hands back for the string the page script returns: JSON, quoted and escaped
    private val result = "\"[{\\\"id\\\":\\\"buy\\\",\\\"text\\\":\\\"Buy\\\\nnow\\\",\\\"ariaLabel\\\":null,\\\"title\\\":\\\"Checkout\\\"}," +
        "{\\\"id\\\":null,\\\"text\\\":\\\"Apply coupon\\\",\\\"ariaLabel\\\":\\\"apply\\\",\\\"title\\\":null}," +
        "{\\\"id\\\":\\\"icon\\\",\\\"text\\\":null,\\\"ariaLabel\\\":null,\\\"title\\\":null}]\""

    private fun loadPage() {
        shadowOf(webview).performSuccessfulPageLoadClientCallbacks()
        webview.loadUrl("https://shop.example/cart")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun finishedPageMapsItsButtons() {
        loadPage()
        shadowOf(webview).lastEvaluatedJavascriptCallback.onReceiveValue(result)
        val deadline = System.currentTimeMillis() + 10_000
        while (webview.jsCallbacks.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)

        val byText = webview.jsCallbacks.entries.associate { it.key.text to it }
        assertEquals(setOf("Buy now", "Apply coupon"), byText.keys)
        val buy = byText.getValue("Buy now")
        assertEquals("buy", buy.key.id)
        assertEquals("Checkout", buy.key.title)
        assertEquals("Buy now", buy.value.text.toString())
        assertEquals("buy", buy.value.viewIdResourceName)
        assertEquals("apply", byText.getValue("Apply coupon").key.ariaLabel)

        // the next finished page starts from an empty map
        loadPage()
        assertTrue(webview.jsCallbacks.isEmpty())
    }

    @Test
    fun emptyOrMalformedResultsLeaveTheMapAlone() {
        DomJsonParser(result, webview).parse()
        val mapped = webview.jsCallbacks.toMap()
        for (input in listOf(null, "", "\"\"", "null", "\"[{\\\"text\\\":\"")) {
            DomJsonParser(input, webview).parse()
            assertEquals(mapped, webview.jsCallbacks.toMap())
        }
    }
}
