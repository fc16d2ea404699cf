package app.checkout.automation;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Browser registry.
 */
public abstract class BrowserRegistry {

    /** Browser package names mapped to their matchers. */
    public static final Map<String, NewTabMenuMatcher> browsers = MapsKt.mutableMapOf(
            TuplesKt.to("com.android.chrome", new NewTabMenuMatcher())
    );

}
