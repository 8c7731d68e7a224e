package com.garterex.system.api;

import com.garterex.common.core.domain.Result;
import com.garterex.system.api.domain.SysOperLog;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * 日志服务
 */
@FeignClient(contextId = "remoteLogService", value = "system", url = "${system.service.url}")
public interface RemoteLogService
{
    /**
     * 保存系统日志
     *
     * @param sysOperLog 日志实体
     * @param source 请求来源
     */
    @PostMapping("/sys/logs/saveLogs")
    Result<Boolean> saveLogs(@RequestBody SysOperLog sysOperLog, @RequestHeader("from-source") String source);
}
