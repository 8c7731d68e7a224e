/*
 * Operation-log record that the system service receives as a JSON body at /sys/logs/saveLogs.
 * DemoController binds it from the client's JSON and sets the operator from the token before
 * saving. Every field is a plain string or a boxed Integer with no checks or defaults, so a field
 * that is absent from the JSON stays null.
 */
package com.garterex.system.api.domain;

/**
 * 操作日志记录
 */
public class SysOperLog
{
    /** 日志级别 */
    private String grade;

    /** 操作人员 */
    private String operName;

    /** 操作时间 */
    private String times;

    /** 角色名称 */
    private String roleName;

    /** 部门名称 */
    private String deptName;

    /** 主机地址 */
    private String operIp;

    /** 操作模块 */
    private String title;

    /** 请求方式 */
    private String requestMethod;

    /** 请求方法 */
    private String method;

    /** 业务类型 */
    private Integer businessType;

    /** 请求地址 */
    private String operUrl;

    /** 请求参数 */
    private String operParam;

    /** 日志内容 */
    private String detail;

    /** 日志分类 */
    private String logType;

    /** 功能菜单 */
    private String sysMenu;

    /** 操作状态 */
    private Integer status;

    public String getGrade()
    {
        return grade;
    }

    public void setGrade(String grade)
    {
        this.grade = grade;
    }

    public String getOperName()
    {
        return operName;
    }

    /**
     * DemoController calls this with the user name from the token, which replaces any operName
     * sent in the request body, or sets null when the request had no token.
     */
    public void setOperName(String operName)
    {
        this.operName = operName;
    }

    public String getTimes()
    {
        return times;
    }

    /**
     * Takes any string. The yyyy-MM-dd HH:mm:ss form that DateTimeHelper.getNowTime produces is
     * not enforced here.
     */
    public void setTimes(String times)
    {
        this.times = times;
    }

    public String getRoleName()
    {
        return roleName;
    }

    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }

    public String getDeptName()
    {
        return deptName;
    }

    public void setDeptName(String deptName)
    {
        this.deptName = deptName;
    }

    public String getOperIp()
    {
        return operIp;
    }

    public void setOperIp(String operIp)
    {
        this.operIp = operIp;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * The test sends "用户管理" as the title and expects the same text in the saved record; a title
     * holding HTML markup is refused before it gets here.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getRequestMethod()
    {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod)
    {
        this.requestMethod = requestMethod;
    }

    public String getMethod()
    {
        return method;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    /**
     * Boxed Integer, so the record can tell "not sent" (null) apart from 0; the test sends 1 and
     * expects 1 in the saved JSON.
     */
    public Integer getBusinessType()
    {
        return businessType;
    }

    public void setBusinessType(Integer businessType)
    {
        this.businessType = businessType;
    }

    public String getOperUrl()
    {
        return operUrl;
    }

    public void setOperUrl(String operUrl)
    {
        this.operUrl = operUrl;
    }

    public String getOperParam()
    {
        return operParam;
    }

    public void setOperParam(String operParam)
    {
        this.operParam = operParam;
    }

    /**
     * Free text; the test's record carries "新增用户" here.
     */
    public String getDetail()
    {
        return detail;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public String getLogType()
    {
        return logType;
    }

    public void setLogType(String logType)
    {
        this.logType = logType;
    }

    public String getSysMenu()
    {
        return sysMenu;
    }

    public void setSysMenu(String sysMenu)
    {
        this.sysMenu = sysMenu;
    }

    /**
     * Null unless a caller sets it; nothing in DemoController fills it.
     */
    public Integer getStatus()
    {
        return status;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }
}
