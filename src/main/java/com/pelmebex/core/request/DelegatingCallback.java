/*
 * Forwards both JsonCallback calls unchanged to a wrapped callback and returns its
 * handleErrorResult value. The delegate must be non-null, since every call goes straight to it.
 */
package com.pelmebex.core.request;

import org.json.JSONException;

public class DelegatingCallback implements JsonCallback {
    private JsonCallback delegate;

    public DelegatingCallback(JsonCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(int requestCode, Object data, Object tag) throws JSONException {
        delegate.onSuccess(requestCode, data, tag);
    }

    @Override
    public boolean handleErrorResult(int errorCode, Object data, Object tag) {
        return delegate.handleErrorResult(errorCode, data, tag);
    }
}
