/*
 * Formats the current local date and time in the server's default zone.
 */
package com.garterex.common.core.utils.aes;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * 时间工具类
 */
public class DateTimeHelper
{
    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowTime()
    {
        // HH is the 24-hour clock, so half past two in the afternoon comes out as 14:30.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
