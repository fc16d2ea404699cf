package app.coupons.model;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class RetentionPeriods {

    /**
     * Both values are Kotlin Duration values in their raw long encoding, not plain day counts.
     */
    public static final long shortRetention = DurationKt.toDuration(14, DurationUnit.DAYS);

    public static final long longRetention = DurationKt.toDuration(90, DurationUnit.DAYS);
}
