/*
 * Bundles four required strings: the _api_key, userKey, appKey and pwd values.
 */
package com.qualador.ace.entiry.dto

data class PgyAppUpdateDto (
        val _api_key:String,
        val userKey:String,
        val appKey:String,
        val pwd:String

)
