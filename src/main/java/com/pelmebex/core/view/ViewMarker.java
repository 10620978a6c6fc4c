/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.pelmebex.core.view;

interface ViewMarker {}
