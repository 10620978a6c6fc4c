/*
 * Mutable pair of public strings. The fields start empty, but the constructor assigns whatever it
 * is given, including null.
 */
package com.pelmebex.core.app;

public class KeyValue {
    public String key = "";
    public String value = "";

    public KeyValue(String k, String v) {
        key = k;
        value = v;
    }

}
