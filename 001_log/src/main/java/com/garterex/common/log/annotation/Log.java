package com.garterex.common.log.annotation;

import com.garterex.common.log.enums.BusinessType;
import com.garterex.common.log.enums.OperationType;
import com.garterex.common.log.enums.OperatorType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义日志注解
 */
@Target({ ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Log
{
    /**
     * 模块 
     */
    String title() default "";

    /**
     * 操作类型（对应日志的级别）
     */
    OperationType grade() default OperationType.QUERY_BUSINESS;

    /**
     * 功能（对应日志关联的菜单）
     */
    String menu() default "";

    /**
     * 业务类型（对应日志的动作）
     */
    BusinessType businessType() default BusinessType.QUERY;

    /**
     * 日志内容描述
     */
    String details() default "";

    /**
     * 操作人类别
     */
    OperatorType operatorType() default OperatorType.MANAGE;

    /**
     * 是否保存请求的参数
     */
    boolean isSaveRequestData() default true;

    /**
     * 是否保存响应的参数
     */
    boolean isSaveResponseData() default true;

    /**
     * 日志分类
     */
    String type() default "业务日志";
}
