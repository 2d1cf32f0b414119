/*
 * Checks CryptLib's formats against the JDK: SHA256 returns the first n lowercase hex digits of
 * the digest, and encrypt returns one-line Base64 that both a plain JDK AES/CBC/PKCS5 cipher and
 * CryptLib.decrypt turn back into the plaintext.
 */
package org.cocos2dx.cpp.misc;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CryptLibTest {

    @Test
    public void shaIsCutHexAndCipherIsAesCbcWithZeroPaddedKeyInOneLineOfBase64() throws Exception {
        // A length of 63 keeps every digit of the 64-digit digest of "abc" except the last.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015a", CryptLib.SHA256("abc", 63));
        assertEquals("ba7816bf8f", CryptLib.SHA256("abc", 10));

        final String key = CryptLib.SHA256(HCCode.KEY, 31);
        // 17 + 64 = 81 characters, so after padding the ciphertext spans six 16-byte blocks.
        final String plain = "OWL-2120,3,a1b2c3" + "0123456789abcdef".repeat(4);
        final String encrypted = new CryptLib().encrypt(plain, key, HCCode.IV);
        assertFalse(encrypted.contains("\n"));

        final Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Arrays.copyOf pads the 31 key bytes with one zero byte, giving the 32-byte key of
        // AES-256.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 32), "AES"),
                new IvParameterSpec(HCCode.IV.getBytes(StandardCharsets.UTF_8)));
        assertEquals(plain, new String(aes.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8));
        assertEquals(plain, new CryptLib().decrypt(encrypted, key, HCCode.IV));
    }
}
