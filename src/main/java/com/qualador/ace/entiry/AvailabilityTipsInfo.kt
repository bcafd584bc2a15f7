package com.qualador.ace.entiry

/**
 * 机器不可投递提示 (tipsNoDelivery); no caller reads its fields.
 */
class AvailabilityTipsInfo
