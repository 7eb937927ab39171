/*
 * Converts text to and from Base64 text of AES-CBC ciphertext with PKCS5 padding, using one key
 * and one IV built into the class. dencryptString trims, Base64-decodes without line wrapping,
 * decrypts and reads the bytes as UTF-8; encryptString does the reverse. Both return null on any
 * failure, including bad Base64, wrong padding or a null input.
 */
package com.ixderex.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 切割文件的加解密：AES/CBC/PKCS5Padding，固定密钥和IV，密文为Base64文本（无换行）
 */
public class EasyAES {

	private static final String CIPHER = "AES/CBC/PKCS5Padding";
	/**
	 * Both are 16 ASCII bytes, which gives AES-128 and the 16-byte IV that CBC needs.
	 */
	private static final byte[] KEY = "MagicCasePltKey1".getBytes(StandardCharsets.US_ASCII);
	private static final byte[] IV = "MagicCasePltIv01".getBytes(StandardCharsets.US_ASCII);

	// 服务器发来的密文 -> 明文PLT，失败返回null
	public static String dencryptString(String data) {
		try {
			// A new Cipher per call, so concurrent callers share no cipher state.
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
			byte[] plain = cipher.doFinal(Base64.decode(data.trim(), Base64.NO_WRAP));
			return new String(plain, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// 明文 -> 密文（服务器端加密用）
	public static String encryptString(String data) {
		try {
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
			return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
