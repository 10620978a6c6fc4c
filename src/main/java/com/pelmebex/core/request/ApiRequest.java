/*
 * A Volley request driven entirely by a RequestParams, which supplies the method, body, response
 * handling and callback. On the network side, parseNetworkResponse optionally decrypts the bytes
 * and then shapes them by responseType as text, raw bytes or a status-checked JSON object. It then
 * runs the configured parser on the result. Volley then calls deliverResponse or deliverError, and
 * both report to the configured JsonCallback. An exception thrown by the success callback is also
 * routed to handleErrorResult.
 */
package com.pelmebex.core.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.pelmebex.core.api.SettingsException;
import com.pelmebex.core.app.DataCodec;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public class ApiRequest extends Request {
    RequestParams config;

    public ApiRequest(final RequestParams config, final String url) {
        // config must be non-null, since its method is read before the field is assigned.
        super(config.method, url, null);
        this.config = config;
    }

    // Volley's Request takes its error listener only in the constructor, where the handler
    // cannot yet refer to this request; errors are handed to it here instead.
    @Override
    public void deliverError(VolleyError error) {
        new ErrorHandler(this).onErrorResponse(error);
    }

    @Override
    public byte[] getBody() {
        final byte[] body = config.body;
        // only POST requests carry a body
        if (getMethod() == Request.Method.POST && body != null && body.length != 0) {
            return body;
        }
        // Returning null makes Volley send no body; this covers non-POST methods and null or empty
        // arrays alike.
        return null;
    }

    @Override
    protected Response parseNetworkResponse(final NetworkResponse networkResponse) {
        VolleyError error = null;
        byte[] data = networkResponse.data;
        // A missing or empty payload skips all parsing and falls through to the generic error
        // below.
        if (data != null && data.length != 0) {
            Object result = null;
            try {
                // Decryption comes before shaping, so an encrypted JSON response is parsed from
                // the decrypted bytes.
                final byte[] decoded = this.decryptIfNeeded(data);
                Object content = null;
                switch(config.responseType) {
                    case 1:
                        // Decodes with the platform default charset.
                        content = new String(decoded);
                        break;
                    case 2:
                        content = decoded;
                        break;
                    case 3:
                        JSONObject json = new JSONObject(new String(decoded));
                        // A missing status counts as "0", success. Any other value becomes a
                        // SettingsException: status 5 with msg "x" gives "(5) x", and a missing
                        // msg uses a fixed fallback text.
                        String status = json.optString("status", "0");
                        if ("0".equals(status)) {
                            content = json;
                        } else {
                            error = new SettingsException("(" + status + ") " + json.optString("msg", "对不起，出错了。请检查您是否升级到最新版本或检查网络后再试。"));
                        }
                        break;
                    default:
                        // Unknown types leave content null, so the parser is skipped and the
                        // generic error is returned.
                        break;
                }

                if (content != null) {
                    // A parser returning null also counts as failure and ends in the generic
                    // error.
                    result = this.config.parser.parse(content);
                }

            } catch (Throwable t) {
                // Any throwable from decryption, decoding or the parser is wrapped in a
                // VolleyError and replaces any earlier result.
                t.printStackTrace();
                error = new VolleyError(t);
                result = null;
            }
            if (result != null) {
                // The cache entry is derived from the response headers.
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
        }

        // Reached on an empty body, null content without a status error, or a null parser result.
        if (error == null) {
            error = new VolleyError("对不起，出错了。请检查您是否升级到最新版本或检查网络后再试。");
        }

        return Response.error(error);

    }

    private byte[] decryptIfNeeded(byte[] data) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return this.config.encrypted ? decrypt(data) : data;
    }

    /**
     * Expects a big-endian layout: an 8-byte key seed, 2 ignored bytes, an unsigned 16-bit header
     * length, that many header bytes, an 8-byte payload length, then the payload. The payload is
     * DES-decrypted by DataCodec with the seed's decimal text as key, then gunzipped.
     */
    public static final byte[] decrypt(final byte[] array) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
        final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(array));
        final long keySeed = dataInputStream.readLong();
        dataInputStream.readShort();
        final int headerLength = dataInputStream.readUnsignedShort();
        // Both lengths are checked against the bytes still available, so a corrupt length throws
        // IOException instead of over-allocating or reading past the end.
        if (headerLength > dataInputStream.available()) {
            throw new IOException("header length out of range: " + headerLength);
        }
        final byte[] header = new byte[headerLength];
        dataInputStream.read(header, 0, headerLength);
        final long declaredLength = dataInputStream.readLong();
        if (declaredLength < 0 || declaredLength > dataInputStream.available()) {
            throw new IOException("payload length out of range: " + declaredLength);
        }
        // The check above bounds the length by available(), an int, so this cast cannot overflow.
        final int payloadLength = (int)declaredLength;
        final byte[] payload = new byte[payloadLength];
        dataInputStream.read(payload, 0, payloadLength);
        // Example: seed 12345 yields the key string "12345".
        return DataCodec.gunzip(DataCodec.desDecrypt(payload, Long.toString(keySeed)));
    }

    @Override
    protected void deliverResponse(final Object o) {
        // With no callback set, the parsed result is dropped.
        if (config.callback != null) {
            try {
                // Anything thrown by onSuccess, such as a JSONException, goes to handleErrorResult
                // with the throwable as the error. One callback may therefore see both calls for
                // the same request.
                config.callback.onSuccess(config.requestCode, o, config.tag);
            } catch (Throwable t) {
                config.callback.handleErrorResult(config.requestCode, t, config.tag);
            }
        }
    }
}
