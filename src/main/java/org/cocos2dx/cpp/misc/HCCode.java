/*
 * Encrypts a code string together with an integer and the device id, and decrypts replies. Both
 * directions go through CryptLib with the same derived key and IV. The two exception types report
 * a code that is invalid or already used.
 */
package org.cocos2dx.cpp.misc;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.cocos2dx.cpp.dependencyinjection.CocosApplication;

public class HCCode {

    public static final String KEY = "YOUR_ENCRYPTION_KEY";
    public static final String IV = "sdkf,jreo98549g,";

    public static String encrypt(String code, int character) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, InvalidKeyException {
        final CryptLib _crypt = new CryptLib();
        // The key is CryptLib.SHA256 of KEY with 31. decryptResponse repeats this derivation, and
        // the two must stay identical for replies to decrypt.
        String key = CryptLib.SHA256(KEY, 31);
        String uniqueId = CocosApplication.getUniqueDeviceId();
        // Locale.US keeps the integer in ASCII digits whatever the device locale; code "A7" with 5
        // gives "A7,5," followed by the device id.
        String toEncrypt =  String.format(Locale.US, "%s,%d,%s", code, character, uniqueId);
        return _crypt.encrypt(toEncrypt, key, IV);
    }

    public static String decryptResponse(String encrypted) throws NoSuchPaddingException, NoSuchAlgorithmException, UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, InvalidKeyException {
        final CryptLib _crypt = new CryptLib();
        String key = CryptLib.SHA256(KEY, 31);
       // A new CryptLib is made on each call, so no state is shared between calls.
       return _crypt.decrypt(encrypted, key, IV);
    }

    public static class InvalidCodeException extends Exception {
        public InvalidCodeException() {
            super("This code is invalid");
        }
    }

    public static class CodeAlreadyUsedException extends Exception {
        public CodeAlreadyUsedException() {
            super("This code is already used");
        }
    }
}
