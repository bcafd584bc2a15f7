/*
 * Enumerates three outcome states, with no fields or behavior beyond the constants.
 */
package com.qualador.ace.repository;

public enum ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
