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

  public EncryptedRequest(RequestParams paramRequestParams)
  {
    super(paramRequestParams.method, paramRequestParams.url, null);
    this.config = paramRequestParams;
  }

  // Volley's Request takes its error listener only in the constructor, before this field exists;
  // errors are handed to it here instead.
  @Override
  public void deliverError(com.android.volley.VolleyError paramError)
  {
    this.errorListener.onErrorResponse(paramError);
  }

  private static final byte[] decryptIfNeeded(byte[] paramArrayOfByte, RequestParams paramRequestParams)
    throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    return paramRequestParams.encrypted ? decrypt(paramArrayOfByte) : paramArrayOfByte;
  }

  // Layout: key seed (long), a short, a length-prefixed block that is skipped,
  // then the long-prefixed cipher text, which is decrypted and unpacked.
  public static final byte[] decrypt(byte[] paramArrayOfByte)
    throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    DataInputStream localDataInputStream = new DataInputStream(new ByteArrayInputStream(paramArrayOfByte));
    long l = localDataInputStream.readLong();
    localDataInputStream.readShort();
    int i = localDataInputStream.readUnsignedShort();
    localDataInputStream.read(new byte[i], 0, i);
    long k = localDataInputStream.readLong();
    if ((k < 0L) || (k > localDataInputStream.available()))
      throw new IOException("Invalid data length: " + k);
    int j = (int)k;
    byte[] arrayOfByte = new byte[j];
    localDataInputStream.read(arrayOfByte, 0, j);
    return DataCodec.gunzip(DataCodec.desDecrypt(arrayOfByte, Long.toString(l)));
  }

  @Override
  protected com.android.volley.Response parseNetworkResponse(com.android.volley.NetworkResponse paramResponse)
  {
    com.android.volley.VolleyError localError = null;
    byte[] arrayOfByte = paramResponse.data;
    if ((arrayOfByte != null) && (arrayOfByte.length != 0))
    {
      Object localResult = null;
      try
      {
        byte[] arrayOfByte1 = decryptIfNeeded(arrayOfByte, this.config);
        Object localContent = null;
        switch (this.config.responseType)
        {
        case 1:
          localContent = new String(arrayOfByte1);
          break;
        case 2:
          localContent = arrayOfByte1;
          break;
        case 3:
          {
            JSONObject localJSONObject = new JSONObject(new String(arrayOfByte1));
            String str = localJSONObject.optString("status", "0");
            if ("0".equals(str))
              localContent = localJSONObject;
            else
              localError = new SettingsException("(" + str + ") " + localJSONObject.optString("msg", "对不起，出错了。请检查您是否升级到最新版本或检查网络后再试。"));
            break;
          }
        default:
          break;
        }
        if (localContent != null)
          localResult = this.config.parser.parse(localContent);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
        localError = new com.android.volley.VolleyError(localThrowable);
        localResult = null;
      }
      if (localResult != null)
        return com.android.volley.Response.success(localResult, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(paramResponse));
    }
    if (localError == null)
      localError = new com.android.volley.VolleyError("对不起，出错了。请检查您是否升级到最新版本或检查网络后再试。");
    return com.android.volley.Response.error(localError);
  }

  @Override
  public byte[] getBody()
  {
    if ((this.config != null) && (this.config.method == 1) && (this.config.body != null) && (this.config.body.length != 0))
      return this.config.body;
    return null;
  }

  @Override
  protected void deliverResponse(Object paramObject)
  {
    if (this.config.resultCallback != null)
    {
      try
      {
        this.config.resultCallback.onSuccess(this.config.requestCode, paramObject);
      }
      catch (Throwable localThrowable)
      {
        DebugLog.logException("error", localThrowable);
      }
    }
  }
}
