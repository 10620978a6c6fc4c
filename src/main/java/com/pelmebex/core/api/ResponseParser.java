/*
 * Turns decoded response content into the object given to a request's callback.
 */
package com.pelmebex.core.api;

import java.io.IOException;

import org.json.JSONException;

public interface ResponseParser {
    public Object parse(Object data) throws IOException, JSONException;
}
