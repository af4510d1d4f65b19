/*
 * Builds one opaque request string. buildSignedParams puts the app, user, currency and product
 * values, the current time and the secret into a table and may add a separately encrypted
 * quantity. It then adds a signature from buildSignBase, joins every pair with joinQuery and
 * encrypts the joined string through TextCipher with a random nonce, so only that final ciphertext
 * leaves the method.
 */
package com.valderen.wall.crypto;

import com.valderen.wall.utils.HashUtils;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Builds the signed and encrypted parameter string for server requests.
 */
public final class RequestSigner {

    /**
     * These are the keys whose values feed the signature, in the order they are concatenated.
     * codeType 2 or 3 selects the second array, which inserts qty before ti.
     */
    private static String[] signFieldsBase = {"bi", "ud", "cur", "tpn", "ti"};
    private static String[] signFieldsWithQty = {"bi", "ud", "cur", "tpn", "qty", "ti"};

    public static String buildSignedParams(
            final int codeType,
            final int currency,
            final String baseId,
            final String appName,
            final String appId,
            final int sdkVer,
            final String osVer,
            final String userId,
            final int quantity,
            final String productName,
            final String secretKey) throws UnsupportedEncodingException {

        // Hashtable rejects null values with a NullPointerException, so every String argument must
        // be non-null for the puts below to succeed.
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("bi", baseId);
        ht.put("an", appName);
        ht.put("aid", appId);
        ht.put("sy", Integer.toString(sdkVer));
        ht.put("ov", osVer);
        ht.put("ud", userId);
        // The current time in whole seconds, truncated to int. Because it feeds the signature,
        // identical arguments in different seconds give different "to" values.
        ht.put("ti", Integer.toString((int) (System.currentTimeMillis() / 1000L)));
        ht.put("cur", Integer.toString(currency));
        ht.put("tpn", productName);
        ht.put("sec", secretKey);

        if (2 == codeType || 3 == codeType) {
            // The quantity is encrypted on its own with a fresh nonce before it goes into the
            // table, so the signature covers this ciphertext rather than the plain number.
            ht.put("qty", TextCipher.encrypt(randomPadding(), Integer.toString(quantity), TextCipher.permutationA));
        }

        // Signature is computed only over designated fields + secret
        ht.put("to", buildSignBase(codeType, ht));

        String query = joinQuery(ht);
        int maskSeed = randomPadding();
        return TextCipher.encrypt(maskSeed, query, TextCipher.permutationA);
    }

    /** Builds the "to" value: hash of the designated fields followed by the secret. */
    private static String buildSignBase(final int codeType, final Hashtable<String, String> ht) {

        String secret = ht.get("sec");
        if (secret != null) {
            String[] sigFields = signFieldsBase;
            if (3 == codeType || 2 == codeType) {
                sigFields = signFieldsWithQty;
            }
            StringBuilder sb = new StringBuilder();
            // Keys missing from the table are skipped. For any codeType other than 2 or 3, the
            // values of bi, ud, cur, tpn and ti are joined in that order, the secret is appended
            // and the whole string goes to HashUtils.hash.
            for (String key : sigFields) {
                if (ht.containsKey(key)) {
                    sb.append(ht.get(key));
                }
            }
            sb.append(secret);
            return HashUtils.hash(sb.toString());
        }
        return null;
    }

    private static String joinQuery(final Hashtable<String, String> ht) {
        StringBuilder sb = new StringBuilder();
        // Pairs come out in the Hashtable's key enumeration order, not insertion order. '&' goes
        // only between pairs, never before the first.
        for (Enumeration<String> e = ht.keys(); e.hasMoreElements(); ) {
            String k = e.nextElement();
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(k);
            sb.append('=');
            sb.append(ht.get(k));
        }
        return sb.toString();
    }

    private static int randomPadding() {
        // Math.random() lies in [0, 1), so the product lies in [0, 240), truncates to 0..239 and
        // plus 10 gives 10..249. For example, 0.5 gives 120 + 10 = 130.
        return (int) (Math.random() * 240.0) + 10;
    }
}
