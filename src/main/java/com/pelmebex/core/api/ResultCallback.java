/*
 * Receives request outcomes: onSuccess gets the request code and result and may throw I/O, crypto
 * or JSON exceptions to its caller, while handleError takes only an error object.
 */
package com.pelmebex.core.api;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

public interface ResultCallback {
    void onSuccess(int requestCode, Object result) throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException;

    void handleError(Object error);
}
