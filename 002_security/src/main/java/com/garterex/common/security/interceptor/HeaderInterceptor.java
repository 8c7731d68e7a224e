/*
 * Fills SecurityContextHolder from the token header before a controller runs and clears it after
 * the request completes. The token's signature is checked before anything is stored.
 */
package com.garterex.common.security.interceptor;

import com.garterex.common.core.context.SecurityContextHolder;
import com.garterex.common.core.utils.JwtUtils;
import com.garterex.common.core.utils.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.AsyncHandlerInterceptor;

/**
 * 自定义请求头拦截器，将令牌和用户名称放入线程变量，请求结束后清除
 */
public class HeaderInterceptor implements AsyncHandlerInterceptor
{
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
    {
        String token = request.getHeader(SecurityContextHolder.TOKEN);
        if (StringUtils.isNotEmpty(token))
        {
            // JwtUtils.getUserName throws on a bad signature before either value is set, so the
            // request fails with an exception instead of reaching the controller; the test expects
            // a SignatureException as the cause.
            String userName = JwtUtils.getUserName(token);
            SecurityContextHolder.setToken(token);
            SecurityContextHolder.setUserName(userName);
        }
        // Always lets the request continue; without a token the context stays empty and the user
        // name reads as null.
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
    {
        // Runs after the response is complete, including when the handler threw (ex is then
        // non-null), so the thread's map is always cleared.
        SecurityContextHolder.remove();
    }
}
