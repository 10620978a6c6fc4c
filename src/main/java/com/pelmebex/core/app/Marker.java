package com.pelmebex.core.app;

/**
 * Declares no methods; implementing it only tags a class with this type.
 */
public interface Marker {
}
