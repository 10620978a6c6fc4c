package com.pelmebex.core.api;

import com.android.volley.VolleyError;

/**
 * The server answered with a status other than "0"; the message carries the status and the server's text.
 */
public class SettingsException extends VolleyError {
    public SettingsException(String message) {
        super(message);
    }
}
