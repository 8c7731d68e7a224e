package com.garterex.common.security.config;

import com.garterex.common.security.interceptor.HeaderInterceptor;
import com.garterex.common.security.interceptor.ParamSecureHandler;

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
        registry.addInterceptor(getHeaderInterceptor()).addPathPatterns("/**").excludePathPatterns(EXCLUDE_URLS).order(-10);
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
