/*
 * User details that the system service returns inside Result.data for a lookup by ID. The fields
 * map one to one to JSON keys, and a key the response leaves out stays null.
 */
package com.garterex.system.api.domain.decision;

/**
 * 用户信息
 */
public class SysUserVo
{
    /** 用户ID */
    private String userId;

    /** 用户名称 */
    private String userName;

    /** 角色名称 */
    private String roleName;

    /** 部门名称 */
    private String deptName;

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * Null when the response omits roleName, as the test's mock does; it returns only userId and
     * userName.
     */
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
}
