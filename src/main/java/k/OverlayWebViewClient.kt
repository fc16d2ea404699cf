/*
 * Logs page loads in the overlay webview. When each page finishes loading, it rebuilds the element
 * map by clearing jsCallbacks and then asking the webview to collect buttons again.
 */
package k

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import app.quabeza.sdk.internal.ui.OverlayWebview

internal class OverlayWebViewClient(val webview: OverlayWebview) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Log.i("[SLC]", "onPageStarted: $url")
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        Log.i("[SLC]", "onPageFinished: $url")
        // Clearing first is needed because every key has a time-based id: entries from the
        // previous page would never be overwritten and would pile up.
        webview.jsCallbacks.clear()
        webview.collectButtons()
    }
}
