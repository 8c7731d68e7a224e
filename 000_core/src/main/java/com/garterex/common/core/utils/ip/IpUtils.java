/*
 * Finds the client address, preferring the proxy header over the socket's peer.
 */
package com.garterex.common.core.utils.ip;

import com.garterex.common.core.utils.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取IP方法
 */
public class IpUtils
{
    /**
     * 获取客户端IP：经过代理时取 X-Forwarded-For 的第一个地址
     */
    public static String getIpAddr(HttpServletRequest request)
    {
        String forwarded = request.getHeader("X-Forwarded-For");
        // isNotBlank makes a header of only spaces fall back to getRemoteAddr.
        if (StringUtils.isNotBlank(forwarded))
        {
            // Keeps only the first comma-separated entry, trimmed, so "a, b" gives "a".
            return forwarded.split(",")[0].trim();
        }
        return request.getRemoteAddr();
    }
}
