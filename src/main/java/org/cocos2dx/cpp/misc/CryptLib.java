/*
 * Encrypts and decrypts strings with AES and makes shortened SHA-256 hex digests. Every encrypt or
 * decrypt call builds a new Cipher through the shared cipher method, so a CryptLib instance holds
 * no state. Strings become bytes as UTF-8 on both sides: the plain text and the key and IV strings
 * on the way in, and the decrypted bytes on the way out. Any JCE or encoding failure is passed
 * straight to the caller through the declared exceptions.
 */
package org.cocos2dx.cpp.misc;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS5 padding, as the code checker expects: key and IV are the bytes of
 * their strings, the key zero-padded to 32 bytes, and the cipher text is Base64 without line
 * breaks.
 */
public class CryptLib {
    private static final String CHARSET = "UTF-8";
    /**
     * AES key size in bytes, which makes this AES-256.
     */
    private static final int KEY_LENGTH = 32;

    /**
     * The hex SHA-256 digest of the text, cut to its first length characters.
     */
    public static String SHA256(String text, int length) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // The digest is always 32 bytes, which gives 64 hex characters.
        final byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(CHARSET));
        final StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x writes every byte as exactly two lowercase digits, including values above 0x7f,
            // so the string is 64 characters long.
            hex.append(String.format("%02x", b));
        }
        // Caps the cut at the real length: a length of 10 keeps the first 10 characters, while 100
        // keeps all 64.
        return hex.substring(0, Math.min(length, hex.length()));
    }

    public String encrypt(String plainText, String key, String iv) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        final byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plainText.getBytes(CHARSET));
        // NO_WRAP keeps the Base64 text on one line, with no line breaks.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decrypt(String cipherText, String key, String iv) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // Decodes the Base64 text with the same flag used in encrypt. A wrong key or IV usually
        // shows up here as BadPaddingException.
        final byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(decrypted, CHARSET);
    }

    private static Cipher cipher(int mode, String key, String iv) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        // copyOf also cuts a key longer than 32 bytes down to its first 32. A 10-byte key becomes
        // 10 key bytes followed by 22 zero bytes.
        final byte[] keyBytes = Arrays.copyOf(key.getBytes(CHARSET), KEY_LENGTH);
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES-CBC needs a 16-byte IV, so an IV string that is not 16 UTF-8 bytes makes init throw
        // InvalidAlgorithmParameterException.
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv.getBytes(CHARSET)));
        return cipher;
    }
}
