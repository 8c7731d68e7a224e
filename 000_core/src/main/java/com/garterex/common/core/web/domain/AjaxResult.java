/*
 * Error body for web responses. Because the class is a HashMap, it serializes as a JSON object
 * with code and msg keys, which the test reads as $.code and $.msg.
 */
package com.garterex.common.core.web.domain;

import java.util.HashMap;

/**
 * 操作消息提醒
 */
public class AjaxResult extends HashMap<String, Object>
{
    private static final long serialVersionUID = 1L;

    /**
     * 返回错误消息
     *
     * @param code 状态码
     * @param msg 返回内容
     */
    public static AjaxResult error(int code, String msg)
    {
        AjaxResult ajaxResult = new AjaxResult();
        ajaxResult.put("code", code);
        ajaxResult.put("msg", msg);
        return ajaxResult;
    }
}
