/*
 * Holds a single flag for whether the user has delivered.
 */
package com.qualador.ace.entiry

data class UserHasDeliverEntry(val hasDelivered: Boolean)
