/*
 * Function object that builds a new DemandDaoImpl over the given database on every invoke call.
 */
package data

import app.quabeza.sdk.internal.data.local.SaversLeagueDatabase_Impl
import app.data.dao.DemandDaoImpl

class DemandDaoProvider(private val database: SaversLeagueDatabase_Impl) : () -> DemandDaoImpl {
    override fun invoke(): DemandDaoImpl {
        return DemandDaoImpl(database)
    }
}
