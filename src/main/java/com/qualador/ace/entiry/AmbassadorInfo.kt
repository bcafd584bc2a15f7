package com.qualador.ace.entiry

/**
 * 是否社区大使
 */
data class AmbassadorInfo(val isAmbassador: Boolean)
