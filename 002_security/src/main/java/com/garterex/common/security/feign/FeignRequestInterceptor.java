/*
 * Copies the current thread's token onto every outgoing Feign request as a header of the same
 * name, so the called service receives the caller's identity.
 */
package com.garterex.common.security.feign;

import com.garterex.common.core.context.SecurityContextHolder;
import com.garterex.common.core.utils.StringUtils;

import feign.RequestInterceptor;
import feign.RequestTemplate;

/**
 * feign 请求拦截器，传递当前令牌
 */
public class FeignRequestInterceptor implements RequestInterceptor
{
    @Override
    public void apply(RequestTemplate requestTemplate)
    {
        String token = SecurityContextHolder.getToken();
        // A null or empty token adds no header; a call made on a thread whose context holds no
        // token therefore goes out without one.
        if (StringUtils.isNotEmpty(token))
        {
            requestTemplate.header(SecurityContextHolder.TOKEN, token);
        }
    }
}
