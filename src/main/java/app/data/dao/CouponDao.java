package app.data.dao;

/**
 * This interface declares no methods, so it exposes no queries.
 */
public interface CouponDao {
}
