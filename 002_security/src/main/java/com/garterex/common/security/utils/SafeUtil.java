/*
 * Three regex checks on input, each returning true when the value looks unsafe and false for null.
 * The checks use find, so a match anywhere in the string counts.
 */
package com.garterex.common.security.utils;

import java.util.regex.Pattern;

/**
 * 参数安全校验，返回 true 表示不安全
 */
public class SafeUtil
{
    /** SQL 注入 */
    private static final Pattern SQL = Pattern.compile("'|--|/\\*|;|\\b(and|or)\\b\\s+\\S+\\s*(=|<|>|\\blike\\b)"
            + "|\\bunion\\b.+\\bselect\\b|\\bselect\\b.+\\bfrom\\b|\\binsert\\s+into\\b|\\bdelete\\s+from\\b"
            + "|\\bupdate\\b.+\\bset\\b|\\b(drop|truncate|alter)\\s+(table|database)\\b|\\b(exec|execute|sleep|benchmark)\\b\\s*\\(",
            Pattern.CASE_INSENSITIVE);

    /** 特殊字符 */
    private static final Pattern SPECIAL = Pattern.compile("[<>\"'\\\\;|`$%&*(){}\\[\\]=+]");

    /** 脚本、HTML 标签与事件 */
    private static final Pattern SCRIPT = Pattern.compile("<\\s*/?\\s*[a-z!][^>]*>|(javascript|vbscript)\\s*:"
            + "|[\\s\"'/]on[a-z]+\\s*=|\\b(eval|expression)\\s*\\(", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public static boolean checkSafeSql(String value)
    {
        // For example, "1 union select password from users" matches union…select, and "x or 1=1"
        // matches the and/or comparison branch; a quote, "--" or ";" matches on its own.
        return value != null && SQL.matcher(value).find();
    }

    public static boolean checkSpecial(String value)
    {
        // One listed character is enough, so "a$b" is true while "admin" or "3.14" is false.
        return value != null && SPECIAL.matcher(value).find();
    }

    public static boolean checkScript(String value)
    {
        // Matches tags such as "<script>", "javascript:" and handlers such as " onerror=" in "<img
        // src=x onerror=alert(1)>"; an empty string is false.
        return value != null && SCRIPT.matcher(value).find();
    }
}
