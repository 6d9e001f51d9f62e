/*
 * Turns config-format text back into its plain string with a key, the reverse of
 * UpdateServer.encrypt, which uses the same digest, cipher and IV.
 */
package net.alrolin.openvpn.Utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppRate {

    /**
     * Reads the config format: Base64 of AES/CBC/PKCS5Padding cipher text, the AES key being the
     * SHA-256 of the key string's UTF-8 bytes and the IV 16 zero bytes. Text that is not Base64
     * fails like text that does not decrypt with this key.
     */
    public static String decrypt(String key, String text) throws GeneralSecurityException {
        // SHA-256 always yields 32 bytes, so this is AES-256 whatever the key string's length.
        byte[] keyHash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyHash, "AES"), new IvParameterSpec(new byte[16]));
        byte[] cipherText;
        try {
            cipherText = Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Wrapping keeps a single checked exception type for callers, whichever step fails.
            throw new GeneralSecurityException("config is not Base64", e);
        }
        // A wrong key usually fails the padding check here with BadPaddingException, but now and
        // then it passes and gives garbled text instead of an error.
        return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
    }
}
