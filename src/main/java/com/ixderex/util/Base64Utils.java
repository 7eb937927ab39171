/*
 * Converts strings to and from Base64 text, using GBK as the character encoding and NO_WRAP so the
 * output is one line with no newlines. If GBK is not supported, each method logs the trace and
 * returns an empty string.
 */
package com.ixderex.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64编码工具类
 * 用来转base64
 */

public class Base64Utils {
    /**
     * 以base64编码的方式对字符串进行编码
     */
    public static String encodeToString(String str) {
        String encodestr = "";
        try {
            byte[] data = str.getBytes("GBK");
            encodestr = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodestr;
    }

    /**
     * 以base64解码的方式，对字符串进行解码
     */
    public static String decodeToString(String encoderstr) {
        String decoderstr = "";
        try {
            // Base64 text is plain ASCII, so GBK only matters when the decoded bytes are turned
            // back into a string.
            byte[] data = Base64.decode(encoderstr.getBytes("GBK"), Base64.NO_WRAP);
            decoderstr = new String(data, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoderstr;
    }
}
