package app.data.dao

import androidx.room.CoroutinesRoom
import app.data.entity.DemandEntity

public suspend fun replaceDemands(dao: DemandDaoImpl, demands: List<DemandEntity>) {
  // Each execute runs in its own transaction: delete first, then insert.
  CoroutinesRoom.execute(dao.__db, true, DeleteDemandCallable(dao))
  CoroutinesRoom.execute(dao.__db, true, InsertDemandCallable(dao, demands))
}
