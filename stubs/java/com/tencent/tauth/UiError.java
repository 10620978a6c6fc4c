// Stand-in for the QQ SDK's error value (com.tencent.tauth.UiError); the stand-in sign-in never fails, so nothing creates one.
package com.tencent.tauth;

public class UiError {
}
