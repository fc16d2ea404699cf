package k

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.quabeza.sdk.R
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import di.ServiceLocator
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopupWindowManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager get() = host.popupManager
    private lateinit var host: OverlayHost
    private val appIcon = ColorDrawable(0xFF00FF00.toInt())

    @Before
    fun setUp() {
        ServiceLocator.context = context
        // Android starts Picasso's provider at app start; Robolectric leaves that to the host
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // the host app's icon, which Robolectric does not make up
        shadowOf(context.packageManager).setApplicationIcon(context.packageName, appIcon)
        host = OverlayHost(context)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showBindsThePopupAndItsButtonsRunTheTasks() {
        val png = ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/brand.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { o -> o.write(png) } }
            start()
        }
        try {
            var activated = 0
            var closed = 0
            manager.show("Shop deal", "10% off", "Apply", "http://127.0.0.1:${server.address.port}/brand.png", true,
                { activated++ }, { closed++ })
            val view = manager.popupView!!
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(view.isAttachedToWindow)
            assertEquals("Shop deal", view.text(R.id.title_textView))
            assertEquals("10% off", view.text(R.id.description_textView))
            assertEquals("Apply", view.text(R.id.action_button))
            val brand = view.findViewById<ImageView>(R.id.brand_imageView)
            assertEquals(ContextCompat.getColor(context, R.color.sdk_outline), (brand.drawable as ColorDrawable).color)
            val deadline = System.currentTimeMillis() + 10_000
            while (brand.drawable !is BitmapDrawable && System.currentTimeMillis() < deadline) {
                // Picasso batches its results for 200 ms of the device's clock
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                Thread.sleep(20)
            }
            assertTrue(brand.drawable is BitmapDrawable)

            // a second show while one is shown is ignored
            manager.show("Other", null, "Go", null, false, { }, { })
            assertSame(view, manager.popupView)

            view.findViewById<Button>(R.id.action_button).performClick()
            assertEquals(View.GONE, view.findViewById<Button>(R.id.action_button).visibility)
            assertEquals("Applying coupons…", view.text(R.id.description_textView))
            assertEquals(1, activated)

            view.findViewById<View>(R.id.close_imageView).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(view.isAttachedToWindow)
            assertNull(manager.popupView)
            assertEquals(1, closed)
            // hide with nothing shown does nothing
            manager.hide()
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun emptyDescriptionNoBrandAndTheLogo() {
        ServiceLocator.getUserSettings().logoRes = R.drawable.access_2
        manager.show("Deal", "", "Go", null, false, { }, { })
        var view = manager.popupView!!
        assertEquals(View.GONE, view.findViewById<View>(R.id.description_textView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.brand_imageView).visibility)
        val logo = view.findViewById<ImageView>(R.id.logo_imageView).drawable
        assertEquals(R.drawable.access_2, shadowOf(logo).createdFromResId)
        view.findViewById<Button>(R.id.action_button).performClick()
        assertEquals("Applying your selection…", view.text(R.id.description_textView))
        manager.hide()

        // a logo id that can't be loaded gives the app's icon
        ServiceLocator.getUserSettings().logoRes = 0x7f0fffff
        manager.show("Deal", null, "Go", null, false, { }, { })
        view = manager.popupView!!
        assertSame(appIcon, view.findViewById<ImageView>(R.id.logo_imageView).drawable)
        manager.hide()
    }
}
