package com.garterex.common.log.enums;

/**
 * 操作类型
 */
public enum OperationType {

    /** 增加系统数据 */
    ADD_SYS("增加系统数据"),
    /** 修改系统数据 */
    UPDATE_SYS("修改系统数据"),
    /** 删除系统数据 */
    DELETE_SYS("删除系统数据"),
    /** 查询系统数据 */
    QUERY_SYS("查询系统数据"),
    /** 备份日志 */
    COPY_LOG("备份日志"),
    /** 恢复日志 */
    RETURN_LOG("恢复日志"),
    /** 错误日志 */
    ERR_SYS("错误日志"),
    /** 越权访问 */
    EXCEEDS_ACCESS("越权访问"),
    /** 用户登录 */
    USER_LOGIN("用户登录"),
    /** 用户退出 */
    USER_LOGOUT("用户退出"),
    /** 告警日志 */
    WARNING_LOG("告警日志"),
    /** 会话超时 */
    SESSION_TIMEOUT("会话超时"),
    /** 链接超时 */
    CONNECT_TIMEOUT("链接超时"),
    /** 查询业务数据 */
    QUERY_BUSINESS("查询业务数据"),
    /** 增加业务数据 */
    ADD_BUSINESS("增加业务数据"),
    /** 删除业务数据 */
    DELETE_BUSINESS("删除业务数据"),
    /** 修改业务数据 */
    UPDATE_BUSINESS("修改业务数据"),
    /** 导出业务数据 */
    EXPORT_BUSINESS("导出业务数据"),
    /** 导入业务数据 */
    IMPORT_BUSINESS("导入业务数据"),
    /** 下载excel*/
    DOWNLOAD_BUSINESS("下载excel"),
    /** 系统启动*/
    START_PROJECT("系统启动");


    /**
     * Display text for each constant, fixed where the constant is declared and never changed
     * afterwards.
     */
    private final String info;

    OperationType(String info) {
        this.info = info;
    }

    /**
     * Returns that label, for example QUERY_BUSINESS gives 查询业务数据, the default grade in Log.
     */
    public String getInfo() {
        return info;
    }
}
