/*
 * Checks SignUtils against its own MD5 helper. The link string is sorted by key and still holds
 * sign, while the signature leaves sign out and appends the key.
 */
package com.renvenix.golo.inspection.tools;

import static org.junit.Assert.assertEquals;

import com.renvenix.golo.GoloApplication;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SignUtilsTest {

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signsTheSortedParamsWithoutSignFollowedByTheKey() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("time", "100");
        params.put("action", "a.b");
        params.put("serial_no", "9694");
        params.put("sign", "old");
        // HashMap order is arbitrary, yet the string comes out in key order.
        assertEquals("action=a.b&serial_no=9694&sign=old&time=100", SignUtils.createLinkString(params));
        // The expected input drops sign=old, so an old signature never feeds the new one.
        assertEquals(md5("action=a.b&serial_no=9694&time=100" + "k1"), SignUtils.getSign("k1", params));
    }

    @Test
    public void signingWithTheDeveloperKeyReturnsTheLinkString() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "develop.reg_user");
        // The one-argument overload signs with GoloApplication.delevop_key.
        String sign = md5("action=develop.reg_user" + GoloApplication.delevop_key);
        assertEquals("action=develop.reg_user&sign=" + sign, SignUtils.getSign(params));
        // The overload also stores the signature in the caller's map.
        assertEquals(sign, params.get("sign"));
    }
}
