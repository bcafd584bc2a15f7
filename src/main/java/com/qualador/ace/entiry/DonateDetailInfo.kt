/*
 * Holds one donation activity's details and the user's own donation records, with counts, progress
 * and dates all kept as strings.
 */
package com.qualador.ace.entiry

/**
 * Generated equality covers both lists, but the records in them compare by identity since
 * MineDonateRecord is not a data class.
 */
data class DonateDetailInfo(var activityNo: String, var activityName: String, var activityStatus: String, var activityImage: String,
                            var donateUserCount: String, var donateUserTimes: String, var mineDonateTimes: String, var raiseProgress: String,
                            var activityRegion: String, var startDate: String, var implementDate: String, var completeDate: String,
                            var activityIntroduce: String, var tanksForUser: String, var styleImages: List<String>,
                            var mineDonateRecords: List<MineDonateRecord>) {

    /**
     * Being inner, each record can only be built through an existing DonateDetailInfo, as
     * info.MineDonateRecord(...).
     */
    inner class MineDonateRecord(var donateTime: String, var donatePoints: String, var orderCode: String)
}
