/*
 * Sends operation-log records to the remote log service on a separate thread through Spring's
 * @Async, and fetches a user from the remote user service, passing "inner" as the second argument
 * on both calls.
 */
package com.garterex.common.log.service;

import com.garterex.common.core.domain.Result;
import com.garterex.system.api.RemoteLogService;
import com.garterex.system.api.RemoteUserService;
import com.garterex.system.api.domain.SysOperLog;
import com.garterex.system.api.domain.decision.SysUserVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class AsyncLogService {

    @Autowired
    private RemoteLogService remoteLogService;

    @Autowired
    private RemoteUserService remoteUserService;

    /**
     * 保存系统日志记录
     */
    @Async
    public void saveSysLog(SysOperLog sysOperLog)
    {
        remoteLogService.saveLogs(sysOperLog, "inner");
    }

    public SysUserVo queryUserInfo(String userId) {
        Result<SysUserVo> userEntityR=remoteUserService.getUserById(userId,"inner");
        // Any code other than Result.SUCCESS yields null rather than an exception, so callers must
        // check the returned user for null.
        if(Result.SUCCESS == userEntityR.getCode())
            return userEntityR.getData();
        else
            return null;
    }
}
