/*
 * Keeps user settings: flags and ids persisted in the private sl_prefs preferences file, plus
 * in-memory values such as the dynamic config and credentials. The country code is read again from
 * the location finder on every access.
 */
package tracking

import android.content.Context
import android.content.SharedPreferences
import data.DynamicConfig
import location.LocationFinder

internal class UserSettings(
    val context: Context,
    private val localLocationProvider: LocationFinder
) {
    /**
     * The preferences file is opened on first use, not at construction.
     */
    private val prefs: Lazy<SharedPreferences> =
        lazy { context.getSharedPreferences("sl_prefs", Context.MODE_PRIVATE) }

    val countryCode: String?
        get() = localLocationProvider.getLastAddress()?.countryCode?.lowercase()

    var dynamicConfig: DynamicConfig? = null

    val preferences: SharedPreferences get() = prefs.value

    /**
     * The values start() sets live only in memory and are never written to preferences.
     */
    var logoRes: Int? = null

    var clientId: String = ""

    var authToken: String = ""

    fun enableAlwaysFollowDemands() {
        preferences.edit().putBoolean("always_follow_demands", true).apply()
    }

    fun setOnboardingFinished(finished: Boolean) {
        preferences.edit().putBoolean("onboarding_finished", finished).apply()
    }

}
