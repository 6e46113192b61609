package com.torsaza.driver.api;

import android.util.Base64;

import com.torsaza.driver.utils.ToolUtilts;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/Base64 changes request and response data
 */
public class DesJsonCodec {
	

    private static final String secretKey = ToolUtilts.getkeKey();;

	private static byte[] iv = { (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 };

	/** converting a bean to json and encrypting it using DES and filling in the startup code */
	public static String toEncryptedJson(Object body, Class<?> clazz) throws Exception {
		String json = new com.google.gson.Gson().toJson(body, clazz);
		return "0" + desEncrypt(json);
	}

	/** bringing json to body based on startup code and decrypting it using DES */
	public static <T> T fromEncryptedJson(String bodyJson, Class<T> clazz) throws Exception {
		bodyJson = desDecrypt(bodyJson.substring(1, bodyJson.length()));
		return new com.google.gson.Gson().fromJson(bodyJson, clazz);
	}
	
	/**
     * Encrypt begins with 0. If it starts with something else you have to change it.
     */
    public static String encryptWithPrefix(String json) throws Exception {
        return "0" + desEncrypt(json);
    }

    /**
     * Decryption, drops the one-character prefix before decrypting
     */
    public static String decryptWithPrefix(String json) throws Exception {
        return desDecrypt(json.substring(1, json.length()));
    }

	/** des encryption */
	public static String desEncrypt(String des) throws Exception {
		String result = "";
		IvParameterSpec zeroIv = new IvParameterSpec(iv);
		SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES");
		// "DES" is DES/ECB/PKCS5Padding, which takes no IV (Android ignored it; this JVM rejects it)
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] encryptedData = cipher.doFinal((des.getBytes()));
		result = Base64.encodeToString(encryptedData, Base64.NO_PADDING);

		return result;
	}

	/** des decryption */
	public static String desDecrypt(String result) throws Exception {
		IvParameterSpec zeroIv = new IvParameterSpec(iv);
		SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key);
		byte[] decryptedData = cipher.doFinal(Base64.decode(result, Base64.NO_PADDING));
		return new String(decryptedData);
	}

	  
}
