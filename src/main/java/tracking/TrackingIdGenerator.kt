/*
 * Makes sure preferences hold a tracking id after generate runs. That id is an advertising id when
 * a provider exists, and otherwise a random UUID stored as the installation id. A stored non-empty
 * advertising id skips all work, and any exception is logged instead of thrown.
 */
package tracking

import android.util.Log
import androidx.ads.identifier.AdvertisingIdClient
import java.util.UUID

internal class TrackingIdGenerator(private val settings: UserSettings) {

    // Stores the advertising id, or a random installation id when no advertising id provider exists
    fun generate() = runCatching {
        val adId = settings.preferences.getString("ad_id", null)
        val installationId = settings.preferences.getString("installation_id", null)

        if (adId.isNullOrEmpty()) {
            if (AdvertisingIdClient.isAdvertisingIdProviderAvailable(settings.context)) {
                // get() blocks the calling thread until the lookup finishes. If the lookup fails,
                // it throws and the failure is logged.
                AdvertisingIdClient.getAdvertisingIdInfo(settings.context).get().let { adInfo ->
                    settings.preferences.edit()
                        .putString("ad_id", adInfo.id).apply()
                }
            } else if (installationId.isNullOrEmpty()) {
                settings.preferences.edit()
                    .putString("installation_id", UUID.randomUUID().toString()).apply()
            }
        }
    }.onFailure {
        Log.e("[SLC]", "something went wrong while generating tracking id")
    }
}
