// Stand-in for the Weibo SDK's error (com.sina.weibo.sdk.d.c_2); the stand-in sign-in never fails, so nothing throws one.
package com.sina.weibo.sdk.d;

public class c_2 extends RuntimeException {
}
