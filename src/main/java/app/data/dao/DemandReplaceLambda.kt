/*
 * Wraps replaceDemands so its delete-then-insert transaction can run as an invokable object.
 */
package app.data.dao

import app.data.entity.DemandEntity

public class DemandReplaceLambda(
    private val dao: DemandDaoImpl,
    private val demands: List<DemandEntity>,
) {
    public suspend operator fun invoke(): Unit {
        replaceDemands(dao, demands)
    }
}
