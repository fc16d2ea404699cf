/*
 * Turns a JSON array describing page elements into entries of the webview's jsCallbacks map. Each
 * array object gives an id, text, title and aria label. Objects with text become a HtmlElementKey,
 * paired with node info built by OverlayWebview.createNodeInfo.
 */
package k

import android.util.Log
import app.quabeza.sdk.internal.ui.OverlayWebview
import org.json.JSONArray

class DomJsonParser(
    val json: String?,
    val webview: OverlayWebview
) {
    fun parse() {

        // Null or empty input returns at once and leaves jsCallbacks unchanged.
        if(json.isNullOrEmpty())
            return

        try {
            // Strip the surrounding quotes and backslash escapes before parsing
            val jsonString = json
                .replace("^\"(.*)\"$".toRegex(), "$1")
                .replace("\\\\(.)".toRegex(), "$1")
                .trim()

            if(jsonString.isEmpty())
                return

            // For example, the quoted input "[{\"text\":\"Go\"}]" has become [{"text":"Go"}] by
            // this point. A non-array top level, or an element that is not an object, throws and
            // lands in the catch.
            val domArray = JSONArray(jsonString)
            (0 until domArray.length()).forEach { i ->
                domArray.getJSONObject(i).apply {
                    // isNull is true for both a missing key and a JSON null, so absent fields
                    // become Kotlin null rather than throwing.
                    val id = if (isNull("id")) null else getString("id")
                    val text = if (isNull("text")) null else getString("text")
                    val title = if (isNull("title")) null else getString("title")
                    val ariaLabel = if (isNull("ariaLabel")) null else getString("ariaLabel")
                    val normalizedText = text?.replace("\n", " ")
                    // Elements whose text is null, empty, or made only of newlines (which become
                    // spaces, so not empty) are handled here; only the first two are skipped.
                    if (normalizedText.isNullOrEmpty()) {
                        return@forEach
                    }

                    // Each key gets its own time-based generatedId, so entries are added rather
                    // than replacing earlier ones with the same fields.
                    val key = HtmlElementKey(id, normalizedText, ariaLabel, title)
                    val nodeInfo = OverlayWebview.createNodeInfo(webview, id, normalizedText)
                    webview.jsCallbacks[key] = nodeInfo
                }
            }
            Log.i("[SLC]","mapped: ${webview.jsCallbacks.keys}")
        } catch (e: Exception) {
            Log.e("[SLC]","something went wrong while parsing dom: $json", e)
        }
    }
}
