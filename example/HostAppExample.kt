/*
 * Drives the SDK as a host app would, with Robolectric as the device: it starts the SDK, registers
 * a listener that prints each coupon, waits for the startup job, then opens the onboarding
 * activity and prints its title.
 */
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import app.coupons.model.Coupon
import app.coupons.sync.CouponsUpdateListener
import app.quabeza.sdk.R
import app.quabeza.sdk.external.CouponsSdkFacade
import app.quabeza.sdk.internal.ui.onboarding.OnboardingActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import network.SyncServiceLazy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The SDK run as a host app runs it, with Robolectric as the device (see the README):
 * mvn -B test -Dtest=HostAppExample -Dsdk.api.url=http://127.0.0.1:8089
 */
@RunWith(RobolectricTestRunner::class)
class HostAppExample {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Android's app start initializes WorkManager through its content provider
        WorkManager.initialize(app, Configuration.Builder().build())

        val started = CouponsSdkFacade.start(app, "demo-client", "demo-token")
        val listener = CouponsUpdateListener { coupons ->
            coupons.filterIsInstance<Coupon>().forEach { println("coupon ${it.code} at ${it.brandDomain}: ${it.description}") }
        }
        // The cache holds the listener only weakly, so the local val is what keeps it alive until
        // run returns.
        SyncServiceLazy().listener = WeakReference(listener)
        // The started job ends only after its own sync, so joining it waits for the config fetch
        // and the first coupon load.
        runBlocking { started.join() }

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        println("onboarding: " + onboarding.findViewById<TextView>(R.id.title_textView).text)
    }
}
