/*
 * Turns strings into Base64 AES ciphertext and back, using a fixed key and the provider's default
 * AES mode and padding. Both methods convert text with the platform default charset and use Base64
 * without padding. On failure, Encypt returns null and Decypt returns its input unchanged.
 */
package melrera.essentialword.tools;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Encypt {

	Cipher cipher;
	Key aesKey;
	
	private static final String ALGORITHM = "AES";
	private static final byte[] keyValue = "YOUR_AES_KEY_16B".getBytes();
	static String key = "YOUR_AES_KEY_16B";

	public static String Encypt(String inputString) {
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);

			// The key bytes come from the static key string, which must be 16, 24 or 32 bytes long
			// for AES.
			Key aesKey = new SecretKeySpec(key.getBytes(), "AES");

			cipher.init(Cipher.ENCRYPT_MODE, aesKey);

			String encrpyedValue= Base64.encodeToString(cipher.doFinal(inputString.getBytes()),Base64.NO_PADDING);
			
			return encrpyedValue;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Removes one layer of Encypt. Input that is not valid ciphertext is returned unchanged, so
	 * writing the result back keeps the stored text.
	 */
	public static String Decypt(String inputString) {
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);

			Key aesKey = new SecretKeySpec(key.getBytes(), "AES");

			cipher.init(Cipher.DECRYPT_MODE, aesKey);
			byte[] decodedValue = Base64.decode(inputString,Base64.NO_PADDING);
			byte[] encrypted = cipher.doFinal(decodedValue);
			return new String(encrypted);

		} catch (Exception e) {
			e.printStackTrace();
			return inputString;
		}
	}
}
