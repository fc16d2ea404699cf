/*
 * Identifies a page element by its id, text, aria label and title.
 */
package k

import java.time.Instant

data class HtmlElementKey(
    val generatedId: Int,
    val id:String?,
    val text:String?,
    val ariaLabel:String?,
    val title:String?
) {
    /**
     * generatedId takes the nanosecond part of the current time, so equal fields rarely make equal
     * keys.
     */
    constructor(id:String?,text:String?,ariaLabel:String?,title:String?) : this(
        generatedId = Instant.now().nano,
        id = id,
        text = text,
        ariaLabel = ariaLabel,
        title = title
    )
}
