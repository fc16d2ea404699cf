package di;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import tracking.UserSettings;

/**
 * Holds the application context and shared instances.
 *
 * The instances use Kotlin lazy delegation, so each one is
 * created once, thread-safely, on first access.
 */
public abstract class ServiceLocator {

    /**
     * Application context reference.
     */
    public static Context context;

    // ---------------------------------------------------------------------
    // Lazy Service Instances
    // ---------------------------------------------------------------------

    public static final Lazy locationFinder =
            LazyKt.lazy(LocationFinderProvider.INSTANCE);

    /**
     * Each Lazy created by LazyKt.lazy with no mode is synchronized, so its initializer runs at
     * most once even under concurrent first access.
     */
    public static final Lazy userSettings =
            LazyKt.lazy(SdkConfigFactory.INSTANCE);

    public static final Lazy couponCache =
            LazyKt.lazy(CouponsRepositoryProvider.INSTANCE);

    public static final Lazy apiClient =
            LazyKt.lazy(ApiClientProvider.INSTANCE);

    public static final Lazy locationSyncRequest =
            LazyKt.lazy(LocationSyncRequestFactory.INSTANCE);

    // ---------------------------------------------------------------------
    // Public Accessors
    // ---------------------------------------------------------------------

    /**
     * Returns the value held by userSettings, creating it on first access.
     *
     * @return UserSettings instance
     */
    public static UserSettings getUserSettings() {

        // The cast is checked on every call, so an initializer result that is not a UserSettings
        // throws ClassCastException here.
        return (UserSettings) userSettings.getValue();

    }

}
