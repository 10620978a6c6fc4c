/*
 * An empty final class with no fields or methods of its own.
 */
package com.pelmebex.core;

public final class ReservedIds {}
