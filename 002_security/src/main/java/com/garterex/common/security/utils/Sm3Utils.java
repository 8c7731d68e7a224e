/*
 * Hashes a string with the SM3 digest from Bouncy Castle and returns it as hex; the test uses it
 * to build the encrypt header.
 */
package com.garterex.common.security.utils;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;

/**
 * SM3 摘要
 */
public class Sm3Utils
{
    /**
     * 计算字符串的 SM3 摘要，返回小写十六进制
     */
    public static String encrypt(String src)
    {
        // A null src throws NullPointerException here.
        byte[] bytes = src.getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(bytes, 0, bytes.length);
        // SM3 gives 32 bytes, so the result is always 64 hex characters.
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        return Hex.toHexString(hash);
    }
}
