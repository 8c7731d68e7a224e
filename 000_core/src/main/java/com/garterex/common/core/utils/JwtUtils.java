/*
 * Checks a JWT's signature against the shared secret and reads the username claim;
 * HeaderInterceptor calls it for every request that carries a token.
 */
package com.garterex.common.core.utils;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;

/**
 * Jwt工具类
 */
public class JwtUtils
{
    /** 令牌秘钥 */
    public static final String SECRET = "garterexSecurityTokenSecretKeyForHmacSha512SignaturesOfAllTheUsers";

    /**
     * 校验令牌签名并获取用户名，签名不符时抛出异常
     *
     * @param token 令牌
     * @return 用户名
     */
    public static String getUserName(String token)
    {
        // hmacShaKeyFor takes the UTF-8 bytes of the secret as the HMAC key. parseClaimsJws throws
        // a SignatureException when the token was signed with another key. The result is null when
        // the username claim is missing.
        return Jwts.parserBuilder().setSigningKey(Keys.hmacShaKeyFor(SECRET.getBytes(StandardCharsets.UTF_8))).build()
                .parseClaimsJws(token).getBody().get("username", String.class);
    }
}
