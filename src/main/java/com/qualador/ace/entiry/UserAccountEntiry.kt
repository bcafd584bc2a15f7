/*
 * Holds a user's point and amount account figures, plus nested withdrawal limit and method
 * records, all as mutable non-null properties.
 */
package com.qualador.ace.entiry

/**
 * The generated equals, hashCode and copy cover all eighteen constructor properties, so changing
 * any var also changes the hash.
 */
data class UserAccountEntiry constructor(
    var addNum: Double,
    var consumeNum: Double,
    var consumePoints: Double,
    var maxAmount: Double,
    var maxPoints: Double,
    var minAmount: Double,
    var minPoints: Double,
    var openid: String,
    var pendingPoints: Double,
    var pointAccount: String,
    var rate: Double,
    var totalPoints: Double,
    var userCode: String,
    var validAmount: Double,
    var validPoints: Double,
    var withdrawNum: Double,
    var withdrawLimit: WithdrawLimitModel,
    var withdrawMethod: WithdrawMethod
)
{

    /**
     * This is not a data class, so its equality is by identity.
     */
    inner class  WithdrawLimitModel(
        var experienceAmount: Double,
        var forceCheckUserNamePoints: Double,
        var hasExperienceRight: Double,
        var maxPoints: Double,
        var minPoints: Double,
        var rate: Double
    )

    inner class WithdrawMethod(
        var withdrawBankCard: WithdrawBankCard
    )

}
