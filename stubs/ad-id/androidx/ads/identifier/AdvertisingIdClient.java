/*
 * Stand-in for androidx.ads.identifier's AdvertisingIdClient, an ad-id service that no registry
 * serves: it has only the two calls TrackingIdGenerator makes, and it reports no provider.
 */
package androidx.ads.identifier;

import android.content.Context;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class AdvertisingIdClient {

    private AdvertisingIdClient() {}

    /** No advertising id provider is installed. */
    public static boolean isAdvertisingIdProviderAvailable(Context context) {
        return false;
    }

    /** Without a provider the id can't be had: the future fails. */
    public static Future<Info> getAdvertisingIdInfo(Context context) {
        CompletableFuture<Info> future = new CompletableFuture<>();
        future.completeExceptionally(new IllegalStateException("No advertising id provider"));
        return future;
    }

    /** An advertising id as a provider reports it. */
    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
