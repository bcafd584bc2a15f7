/*
 * Carries a delivery session id string together with an integer page-type value.
 */
package com.qualador.ace.entiry.dto

data class DeliverId (
        //投递单号
        val machineDeliverSessionId: String,
        val jumpPageType: Int
)
