/*
 * Envelope that the remote clients return: a status code, a message and a typed payload, mapped to
 * and from JSON through the getters and setters.
 */
package com.garterex.common.core.domain;

/**
 * 服务间调用的响应信息主体
 */
public class Result<T>
{
    /** 成功 */
    public static final int SUCCESS = 200;

    /**
     * SUCCESS (200) marks success; the test's mock system service answers code 500 with a msg for
     * an unknown user.
     */
    private int code;

    private String msg;

    private T data;

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public T getData()
    {
        return data;
    }

    public void setData(T data)
    {
        this.data = data;
    }
}
