/*
 * Boots the example service as a Spring Boot application, scanning its package.
 */
package com.garterex.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例服务：引入日志与安全模块
 */
@SpringBootApplication
public class ExampleApplication
{
    public static void main(String[] args)
    {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
