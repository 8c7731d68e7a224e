/*
 * Keeps the request's token and user name in a per-thread map. HeaderInterceptor fills it when a
 * request starts and calls remove when it ends, and FeignRequestInterceptor reads the token from
 * it; another thread sees only its own map.
 */
package com.garterex.common.core.context;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取当前线程变量中的 令牌、用户名称
 */
public class SecurityContextHolder
{
    /** 令牌请求头 */
    public static final String TOKEN = "token";

    public static final String USER_NAME = "username";

    /**
     * withInitial gives each thread its own empty HashMap on first use, so the getters return null
     * rather than failing before anything is set.
     */
    private static final ThreadLocal<Map<String, String>> THREAD_LOCAL = ThreadLocal.withInitial(HashMap::new);

    public static String getToken()
    {
        return THREAD_LOCAL.get().get(TOKEN);
    }

    public static void setToken(String token)
    {
        THREAD_LOCAL.get().put(TOKEN, token);
    }

    public static String getUserName()
    {
        return THREAD_LOCAL.get().get(USER_NAME);
    }

    public static void setUserName(String userName)
    {
        THREAD_LOCAL.get().put(USER_NAME, userName);
    }

    public static void remove()
    {
        // Drops the whole map, so a pooled thread does not carry one request's values into the
        // next; a later get starts again from an empty map.
        THREAD_LOCAL.remove();
    }
}
