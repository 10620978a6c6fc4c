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

public class EncryptedRequest
  extends com.android.volley.o
{
  private com.android.volley.t errorListener = new RequestErrorListener(this);
  RequestConfig config;

  public EncryptedRequest(RequestConfig paramRequestConfig)
  {
    super(paramRequestConfig.timeoutMs, paramRequestConfig.url, null);
    this.a = this.errorListener;
    this.config = paramRequestConfig;
  }

  private static final byte[] decryptIfNeeded(byte[] paramArrayOfByte, RequestConfig paramRequestConfig)
    throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    return paramRequestConfig.shouldCache ? decrypt(paramArrayOfByte) : paramArrayOfByte;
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
  protected com.android.volley.s a(com.android.volley.m paramResponse)
  {
    com.android.volley.y localError = null;
    byte[] arrayOfByte = paramResponse.b;
    if ((arrayOfByte != null) && (arrayOfByte.length != 0))
    {
      Object localResult = null;
      try
      {
        byte[] arrayOfByte1 = decryptIfNeeded(arrayOfByte, this.config);
        Object localContent = null;
        switch (this.config.retryCount)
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
        localError = new com.android.volley.y(localThrowable);
        localResult = null;
      }
      if (localResult != null)
        return com.android.volley.s.a(localResult, com.android.volley.toolbox.l.a(paramResponse));
    }
    if (localError == null)
      localError = new com.android.volley.y("对不起，出错了。请检查您是否升级到最新版本或检查网络后再试。");
    return com.android.volley.s.a(localError);
  }

  @Override
  public byte[] o()
  {
    if ((this.config != null) && (this.config.timeoutMs == 1) && (this.config.requestBody != null) && (this.config.requestBody.length != 0))
      return this.config.requestBody;
    return null;
  }

  @Override
  protected void b(Object paramObject)
  {
    if (this.config.callback != null)
    {
      try
      {
        this.config.callback.onSuccess(this.config.method, paramObject);
      }
      catch (Throwable localThrowable)
      {
        DebugLog.e("error", localThrowable);
      }
    }
  }
}
