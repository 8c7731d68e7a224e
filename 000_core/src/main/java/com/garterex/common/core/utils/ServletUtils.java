/*
 * Gets the HTTP request bound to the current thread by Spring.
 */
package com.garterex.common.core.utils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 客户端工具类
 */
public class ServletUtils
{
    /**
     * 获取当前请求
     */
    public static HttpServletRequest getRequest()
    {
        // currentRequestAttributes throws IllegalStateException when no request is bound, for
        // example on a thread that Spring did not start for a request.
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }
}
