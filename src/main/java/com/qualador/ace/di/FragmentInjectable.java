package com.qualador.ace.di;

/**
 * Marker interface for all fragment's that use android dependency injection
 */
public interface FragmentInjectable {
}
