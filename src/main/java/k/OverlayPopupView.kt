/*
 * Fills an inflated popup layout with a title, action label, optional description, logo and brand
 * image, and wires its two buttons. bind must run first, because the view fields and click
 * handlers are only set there. A tap on the action button shows progress text and then calls the
 * activate action. A tap on the close button runs the dismiss action.
 */
package k

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.quabeza.sdk.R
import com.squareup.picasso.Picasso
import tracking.UserSettings

internal class OverlayPopupView {

    /**
     * These stay null until bind finds them in the overlay. A missing id leaves its field null,
     * and the safe calls below then skip that view.
     */
    var titleView: TextView? = null
    var descriptionView: TextView? = null
    var actionButton: Button? = null
    var closeButton: View? = null
    var brandImage: ImageView? = null
    var logoImage: ImageView? = null
    /**
     * Resolved through UserSettingsProvider on first bind.
     */
    val config = lazy(UserSettingsProvider)

    /**
     * The overlay is expected to contain the title, action, close, brand, logo and description ids
     * from the popup layout.
     */
    fun bind(
        overlay: View,
        name: String,
        actionName: String,
        description: String?,
        applyingCoupons: Boolean,
        brandSrc: String?,
        onDismiss: DismissAndNotifyAction,
        onApply: ActivateAction
    ) {
        with(overlay) {
            titleView = findViewById(R.id.title_textView)
            actionButton = findViewById(R.id.action_button)
            closeButton = findViewById(R.id.close_imageView)
            brandImage = findViewById(R.id.brand_imageView)
            logoImage = findViewById(R.id.logo_imageView)
            descriptionView = findViewById(R.id.description_textView)

            (config.value as UserSettings).logoRes?.let {
                // logoRes is used as a drawable id; if the lookup throws, the app's own
                // icon is shown. With no logoRes the layout's logo is left as is.
                val packageManager = overlay.context.packageManager
                // The app icon is looked up even when the drawable later loads, because it is the
                // fallback for getOrDefault.
                val defaultIcon = packageManager.getApplicationIcon(overlay.context.packageName)
                // Only a thrown exception falls back to the app icon. If getDrawable returns null,
                // the logo is cleared instead.
                val drawable = runCatching {
                    ContextCompat.getDrawable(overlay.context, it)
                }.getOrDefault(defaultIcon)
                logoImage?.setImageDrawable(drawable)
            }

            // A null or empty description hides the view, so no blank gap is left in the layout.
            if(!description.isNullOrEmpty()) {
                descriptionView?.visibility = VISIBLE
                descriptionView?.text = description
            } else {
                descriptionView?.visibility = GONE
            }


            titleView?.text = name
            // The dismiss action hides the popup window before it notifies the close listener.
            closeButton?.setOnClickListener { dismissClick(onDismiss, it) }
            actionButton?.text = actionName
            // The popup passes itself in, so applyClick can reach the button and description views
            // found above.
            actionButton?.setOnClickListener {
                applyClick(this@OverlayPopupView, overlay, applyingCoupons, onApply, it)
            }
        }

        // A non-null brandSrc is loaded asynchronously by Picasso, and an outline-coloured
        // placeholder is shown until the image arrives.
        if(brandSrc == null) {
            brandImage?.visibility = GONE
        } else {
            brandImage?.visibility = VISIBLE
            Picasso
                .get()
                .load(brandSrc)
                .placeholder(ColorDrawable(ContextCompat.getColor(overlay.context, R.color.sdk_outline)))
                .into(brandImage)
        }

    }

    private fun dismissClick(onDismiss: () -> Unit, view: View) {
        onDismiss()
    }

    /**
     * The popup is not closed here. Only the action button is hidden, so the overlay stays up
     * until something calls hide.
     */
    private fun applyClick(
        popup: OverlayPopupView,
        overlay: View,
        applyingCoupons: Boolean,
        onApply: () -> Unit,
        view: View
    ) {
        with(overlay) {
            // The button is hidden after one tap, and the description shows progress text
            // before onApply runs.
            popup.actionButton?.visibility = GONE
            popup.descriptionView?.visibility = VISIBLE
            // For example, true shows the applying_coupons string and false shows
            // applying_selection.
            if(applyingCoupons)
                popup.descriptionView?.text = context.getString(R.string.applying_coupons)
            else
                popup.descriptionView?.text = context.getString(R.string.applying_selection)
            onApply()
        }
    }
}
