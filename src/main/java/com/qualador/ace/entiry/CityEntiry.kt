/*
 * Pairs a name string with a cityid string, both declared non-null.
 */
package com.qualador.ace.entiry

data class CityEntiry(val name:String,val cityid:String)
