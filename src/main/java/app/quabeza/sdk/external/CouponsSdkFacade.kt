/*
 * Gives the host one object to start the SDK, to check whether accessibility is enabled for the
 * app and to open the accessibility settings. start stores the application context and the
 * credentials synchronously, then runs the slower startup in a supervised IO scope whose failures
 * go to RepoExceptionHandler.
 */
package app.quabeza.sdk.external

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.coupons.sync.RepoExceptionHandler
import data.DynamicConfig
import di.ServiceLocator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.ApiServiceLazy
import network.LocationFinderLazy
import network.SyncServiceLazy
import tracking.TrackingIdGenerator

/**
 * The host app's entry to the SDK.
 */
object CouponsSdkFacade {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + RepoExceptionHandler(CoroutineExceptionHandler))

    /**
     * Starts the SDK for the host's client; logoRes is the drawable shown in the coupon popup.
     * Everything after the settings runs off the main thread, and a failure ends that run.
     */
    fun start(context: Context, clientId: String, authToken: String, logoRes: Int? = null): Job {
        // The application context is stored rather than the given one, so a passed Activity is not
        // held by the SDK.
        ServiceLocator.context = context.applicationContext
        val settings = ServiceLocator.getUserSettings()
        settings.clientId = clientId
        settings.authToken = authToken
        settings.logoRes = logoRes
        return scope.launch {
            TrackingIdGenerator(settings).generate()
            LocationFinderLazy().requestLocation()
            // KEEP leaves an already scheduled location_sync in place, so calling start again does
            // not reset its period.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "location_sync",
                ExistingPeriodicWorkPolicy.KEEP,
                ServiceLocator.locationSyncRequest.value as PeriodicWorkRequest
            )
            // The dynamic config is stored before the sync because the sync's requests use its
            // campaign.
            val config = ApiServiceLazy().fetchConfig().config
            settings.dynamicConfig =
                DynamicConfig(config.campaignId, config.dataRefreshPeriodMillis, config.popupSnoozeTimeMillis)
            SyncServiceLazy().sync().join()
        }
    }

    /**
     * ACCESSIBILITY is unmet while no accessibility service of this app is enabled.
     */
    fun unmetRequirements(): List<SdkRequirement> {
        val context = ServiceLocator.context
        // The setting is a colon-separated list of package/service names and may be null; for
        // app.pkg/.Svc:other/.X the first entry matches when packageName is app.pkg.
        val enabledServices = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ).orEmpty()
        val accessibilityEnabled = enabledServices.split(':')
            .any { it.substringBefore('/') == context.packageName }
        return if (accessibilityEnabled) emptyList() else listOf(SdkRequirement.ACCESSIBILITY)
    }

    fun goToAccessibilitySettings(context: Context) {
        // NEW_TASK is needed when the context is not an Activity, such as the application context.
        context.startActivity(
            Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
