/*
 * Supplies a FeignRequestInterceptor bean, which Spring Cloud OpenFeign applies to outgoing Feign
 * client requests.
 */
package com.garterex.common.security.feign;

import feign.RequestInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FeignAutoConfiguration
{
    @Bean
    public RequestInterceptor requestInterceptor()
    {
        return new FeignRequestInterceptor();
    }
}
