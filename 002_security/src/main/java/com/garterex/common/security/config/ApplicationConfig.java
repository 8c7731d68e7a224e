/*
 * Enables async methods, scans com.garterex.system.api for Feign clients, and makes Jackson
 * serialize dates in the JVM's default time zone.
 */
package com.garterex.common.security.config;

import java.util.TimeZone;

import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * 程序注解配置
 * 
 */
@EnableAsync
@EnableFeignClients(basePackages = "com.garterex.system.api")
public class ApplicationConfig
{
    @Bean
    public Jackson2ObjectMapperBuilderCustomizer jacksonObjectMapperCustomization()
    {
        // TimeZone.getDefault is read each time a builder is customized, not when this bean is
        // created.
        return jacksonObjectMapperBuilder -> jacksonObjectMapperBuilder.timeZone(TimeZone.getDefault());
    }
}
