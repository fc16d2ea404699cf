package app.data.dao

import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import app.data.entity.DemandEntity

public suspend fun replaceDemands(dao: DemandDaoImpl, demands: List<DemandEntity>) {
  // Delete first, then insert, in one transaction: a failed insert rolls the delete back.
  dao.__db.withTransaction {
    CoroutinesRoom.execute(dao.__db, true, DeleteDemandCallable(dao))
    CoroutinesRoom.execute(dao.__db, true, InsertDemandCallable(dao, demands))
  }
}
