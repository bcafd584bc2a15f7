/*
 * Carries a user's code and mobile, with point and balance figures held as Int.
 */
package com.qualador.ace.entiry

data class UserAccountPurseTransferModel(
    var pendingPoints: Int,
    var userCode: String,
    var mobile: String,
    var availableBalance: Int,
    var ahsBalance: Int
)
