/*
 * Mutable holder for one string: reassigning ticket changes its equals and hashCode results.
 */
package com.qualador.ace.entiry

data class TicketModel(var ticket : String)
