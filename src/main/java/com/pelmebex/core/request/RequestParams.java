package com.pelmebex.core.request;

import com.android.volley.Request;
import com.pelmebex.core.api.ResponseParser;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.model.UserSession;

import java.util.HashMap;

public class RequestParams {
    public int requestCode;

    /**
     * Request.Method.*
     */
    public int method = Request.Method.GET;

    public HashMap params;

    // 1 String, 2 byte[], 3 JSONObject（默认）
    public int responseType = 3;

    public byte[] body;

    /**
     * JsonCallback$onSuccess receives type specified by responseType
     */
    public JsonCallback callback;

    /**
     * Used instead of callback by PredictionApi's requests
     */
    public ResultCallback resultCallback;

    public String url;

    public ResponseParser parser = IDENTITY_PARSER;

    /**
     * Specifying this field implies signing the request.
     */
    public UserSession signer;

    public int encryptMode = 0;

    public boolean encrypted = false;

    public Object tag;

    public static final ResponseParser IDENTITY_PARSER = new IdentityParser();

    public static final ResponseParser DELAY_PARSER = new DelayParser();
}
