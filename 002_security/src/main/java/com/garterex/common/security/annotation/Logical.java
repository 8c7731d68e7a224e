package com.garterex.common.security.annotation;

/**
 * 角色的数据与
 *
 */
public enum Logical
{
    /**
     * 必须具有所有的角色
     */
    AND,

    /**
     * 只需具有其中一个角色
     */
    OR;
}
