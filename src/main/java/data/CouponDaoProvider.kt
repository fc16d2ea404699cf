/*
 * Function object that builds a new CouponDaoImpl over the given database on every invoke call.
 */
package data

import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl
import app.data.dao.CouponDaoImpl

class CouponDaoProvider(private val database: SaversLeagueDatabase_Impl) : () -> CouponDaoImpl {
    override fun invoke(): CouponDaoImpl {
        return CouponDaoImpl(database)
    }
}
