/*
 * Checks TextCipher and RequestSigner: a text encrypted with permutationA comes back through
 * decrypt with permutationB. The signed parameters are decrypted, split into a map by query(), and
 * their "to" field is compared with HashUtils.hash over set fields in a fixed order.
 */
package com.valderen.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.valderen.wall.crypto.RequestSigner;
import com.valderen.wall.crypto.TextCipher;
import com.valderen.wall.utils.HashUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CryptoTest {

    /**
     * Each pair is split at its first '=', so a value may itself contain '='; a pair with no '='
     * throws, because substring(0, -1) is out of range.
     */
    private static Map<String, String> query(String text) {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            map.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return map;
    }

    /** permutationB is the inverse of permutationA: text encrypted with A decrypts with B. */
    @Test
    public void encryptThenDecryptGivesTheTextBack() throws Exception {
        // One ASCII query string and one Chinese text, so the cipher is checked on characters
        // outside ASCII too.
        for (String text : new String[] {"bi=1&ud=user 42", "口袋里的积分"}) {
            String secret = TextCipher.encrypt(77, text, TextCipher.permutationA);
            assertNotEquals(text, secret);
            assertEquals(text, TextCipher.decrypt(secret, TextCipher.permutationB));
        }
    }

    @Test
    public void signedParamsCarryTheHashOfTheDesignatedFields() throws Exception {
        Map<String, String> q = query(TextCipher.decrypt(RequestSigner.buildSignedParams(
                1, 5, "b1", "app", "aid", 3, "4.4", "u9", 0, "coin", "s3"), TextCipher.permutationB));
        assertEquals("app", q.get("an"));
        assertEquals(HashUtils.hash("b1" + "u9" + "5" + "coin" + q.get("ti") + "s3"), q.get("to"));
        assertTrue(!q.containsKey("qty"));

        q = query(TextCipher.decrypt(RequestSigner.buildSignedParams(
                2, 5, "b1", "app", "aid", 3, "4.4", "u9", 30, "coin", "s3"), TextCipher.permutationB));
        // The quantity travels encrypted inside the query, and the hash takes that encrypted text,
        // placed just before "ti".
        assertEquals("30", TextCipher.decrypt(q.get("qty"), TextCipher.permutationB));
        assertEquals(HashUtils.hash("b1" + "u9" + "5" + "coin" + q.get("qty") + q.get("ti") + "s3"), q.get("to"));
    }
}
