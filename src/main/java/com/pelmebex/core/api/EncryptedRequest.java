/*
 * A Volley request that carries a RequestParams config, decrypts the response body when the config
 * asks for it, converts it according to responseType, and hands it to the config's parser.
 * parseNetworkResponse produces either a success with cache headers or an error. deliverResponse
 * passes the parsed result to config.resultCallback together with its requestCode. Errors go
 * through RequestErrorListener to the same callback's handleError. The config field is assigned
 * right after the superclass constructor, and every later step reads it.
 */
package com.pelmebex.core.api;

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

import com.pelmebex.core.app.DataCodec;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.request.RequestParams;

public class EncryptedRequest
  extends com.android.volley.Request
{
  private com.android.volley.Response.ErrorListener errorListener = new RequestErrorListener(this);
  RequestParams config;

  public EncryptedRequest(RequestParams config)
  {
    super(config.method, config.url, null);
    this.config = config;
  }

  // Volley's Request takes its error listener only in the constructor, before this field exists;
  // errors are handed to it here instead.
  @Override
  public void deliverError(com.android.volley.VolleyError error)
  {
    this.errorListener.onErrorResponse(error);
  }

  private static final byte[] decryptIfNeeded(byte[] data, RequestParams config)
    throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    // Plain responses pass through unchanged when config.encrypted is false.
    return config.encrypted ? decrypt(data) : data;
  }

  // Layout: key seed (long), a short, a length-prefixed block that is skipped,
  // then the long-prefixed cipher text, which is decrypted and unpacked.
  public static final byte[] decrypt(byte[] data)
    throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
    long keySeed = in.readLong();
    in.readShort();
    int skippedLength = in.readUnsignedShort();
    in.read(new byte[skippedLength], 0, skippedLength);
    long cipherLength = in.readLong();
    // The length is checked before the cast to int and the allocation. A declared length of 5000
    // with only 4000 bytes left throws IOException instead of producing a short buffer.
    if ((cipherLength < 0L) || (cipherLength > in.available()))
      throw new IOException("Invalid data length: " + cipherLength);
    int length = (int)cipherLength;
    byte[] cipherText = new byte[length];
    in.read(cipherText, 0, length);
    // The key seed's decimal text is the key string passed to desDecrypt. Its output is then
    // gunzipped to give the plain bytes.
    return DataCodec.gunzip(DataCodec.desDecrypt(cipherText, Long.toString(keySeed)));
  }

  @Override
  protected com.android.volley.Response parseNetworkResponse(com.android.volley.NetworkResponse response)
  {
    com.android.volley.VolleyError error = null;
    byte[] data = response.data;
    if ((data != null) && (data.length != 0))
    {
      Object result = null;
      try
      {
        byte[] plain = decryptIfNeeded(data, this.config);
        Object content = null;
        // Type 1 gives text and type 2 gives the raw bytes. Type 3 gives a JSON object whose
        // "status" must be "0", with a missing status also counting as "0". Any other type leaves
        // content null, so nothing is parsed and the generic error follows.
        switch (this.config.responseType)
        {
        case 1:
          content = new String(plain);
          break;
        case 2:
          content = plain;
          break;
        case 3:
          {
            JSONObject json = new JSONObject(new String(plain));
            String status = json.optString("status", "0");
            if ("0".equals(status))
              content = json;
            else
              error = new SettingsException("(" + status + ") " + json.optString("msg", "对不起，出错了。请检查您是否升级到最新版本或检查网络后再试。"));
            break;
          }
        default:
          break;
        }
        if (content != null)
          result = this.config.parser.parse(content);
      }
      catch (Throwable t)
      {
        t.printStackTrace();
        error = new com.android.volley.VolleyError(t);
        result = null;
      }
      // A parser that returns null also falls through to the error path.
      if (result != null)
        return com.android.volley.Response.success(result, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
    }
    // An empty body, or a null result with no more specific error, gets the generic message.
    if (error == null)
      error = new com.android.volley.VolleyError("对不起，出错了。请检查您是否升级到最新版本或检查网络后再试。");
    return com.android.volley.Response.error(error);
  }

  @Override
  public byte[] getBody()
  {
    // A body is sent only for POST with a non-empty config.body; otherwise the request has none.
    if ((this.config != null) && (this.config.method == com.android.volley.Request.Method.POST) && (this.config.body != null) && (this.config.body.length != 0))
      return this.config.body;
    return null;
  }

  @Override
  protected void deliverResponse(Object result)
  {
    // Exceptions thrown by the callback are logged and swallowed, so they do not propagate into
    // Volley's delivery.
    if (this.config.resultCallback != null)
    {
      try
      {
        this.config.resultCallback.onSuccess(this.config.requestCode, result);
      }
      catch (Throwable t)
      {
        DebugLog.logException("error", t);
      }
    }
  }
}
