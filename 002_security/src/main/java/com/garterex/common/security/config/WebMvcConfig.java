/*
 * Registers two request interceptors on every path except EXCLUDE_URLS, plus a filter that wraps
 * every request in XssRequestWrapper. The header interceptor runs first, then ParamSecureHandler.
 * Both come from @Bean methods, so Spring injects their autowired fields.
 */
package com.garterex.common.security.config;

import com.garterex.common.security.interceptor.HeaderInterceptor;
import com.garterex.common.security.interceptor.ParamSecureHandler;
import com.garterex.common.security.utils.XssRequestWrapper;

import javax.servlet.Filter;
import javax.servlet.http.HttpServletRequest;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 通用配置
 * 
 */
@Configuration
@Component
public class WebMvcConfig implements WebMvcConfigurer
{
    /** 不需要拦截地址 */
    public static final String[] EXCLUDE_URLS =
    { "/login", "/logout", "/refresh","/getUserTicket","/sys/logs/saveLogs","/error","/api/ballrisk/findBallGb","/api/ballrisk/getDeviceState","/api/ballrisk/findDeviceStatus"};

    /**
     * 自定义拦截规则
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry)
    {
        // Order -10 is lower than the default of 0, so this interceptor's preHandle runs before
        // ParamSecureHandler's.
        registry.addInterceptor(getHeaderInterceptor()).addPathPatterns("/**").excludePathPatterns(EXCLUDE_URLS).order(-10);
        // Calling a @Bean method inside a @Configuration class returns the container's instance,
        // so the interceptor's autowired RemoteLogService is set.
        registry.addInterceptor(getParamSecureInterceptor()).addPathPatterns("/**").excludePathPatterns(EXCLUDE_URLS);
    }

    /**
     * 包装请求，拦截器读取过的请求体仍可交给控制器
     */
    @Bean
    public Filter xssRequestFilter()
    {
        // The cast assumes an HTTP request; the filter covers every request, including the URLs
        // excluded from the interceptors.
        return (request, response, chain) -> chain.doFilter(new XssRequestWrapper((HttpServletRequest) request), response);
    }

    /**
     * 自定义请求头拦截器
     */
    @Bean
    public HeaderInterceptor getHeaderInterceptor()
    {
        return new HeaderInterceptor();
    }
    
    @Bean
    public ParamSecureHandler getParamSecureInterceptor() {
    	return new ParamSecureHandler();
    }
}
