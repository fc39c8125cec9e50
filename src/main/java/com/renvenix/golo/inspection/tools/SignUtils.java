/*
 * Builds signed query strings for requests. Parameters are sorted by key into key=value pairs
 * joined with &, and the signature is the MD5 of that string, built without sign and followed by a
 * key.
 */
package com.renvenix.golo.inspection.tools;

import com.renvenix.golo.GoloApplication;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名工具
 */
public class SignUtils {

    /**
     * 把参数按键名排序，以“键=值”的形式用“&”连接
     */
    public static String createLinkString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys in natural string order, whatever map the caller
        // passes.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * 签名：除 sign 外的参数连接串后接密钥，取 MD5 的小写十六进制
     */
    public static String getSign(String key, Map<String, String> params) {
        Map<String, String> signed = new TreeMap<String, String>(params);
        // sign is dropped from the copy, so an existing signature never feeds the new one; the
        // caller's map is left untouched.
        signed.remove("sign");
        return md5(createLinkString(signed) + key);
    }

    /**
     * 用开发者密钥签名，放入 sign，返回可接在请求地址后的参数串
     */
    public static String getSign(Map<String, String> params) {
        // This overload writes sign into the caller's map, so the returned string includes it.
        params.put("sign", getSign(GoloApplication.delevop_key, params));
        return createLinkString(params);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so the hex text is 32 characters long even when the
            // digest starts with zero bytes.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
