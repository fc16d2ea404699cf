/*
 * Callback for coupon updates; the list arrives raw, with unchecked element types.
 */
package app.coupons.sync;

import java.util.List;

public interface CouponsUpdateListener {
    void onCouponsUpdated(List coupons);
}
