/*
 * Example endpoints that pass user lookups and log saves on to AsyncLogService. Both depend on the
 * token context that HeaderInterceptor sets on the request thread.
 */
package com.garterex.example;

import com.garterex.common.core.context.SecurityContextHolder;
import com.garterex.common.log.service.AsyncLogService;
import com.garterex.system.api.domain.SysOperLog;
import com.garterex.system.api.domain.decision.SysUserVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例接口
 */
@RestController
@RequestMapping("/demo")
public class DemoController
{
    /**
     * Field injection; the test shows the service saving logs off the caller's thread.
     */
    @Autowired
    private AsyncLogService asyncLogService;

    /**
     * 查询用户，未找到时返回空
     */
    @GetMapping("/user")
    public SysUserVo user(String userId)
    {
        // When the lookup returns null, as for an unknown ID, Spring answers 200 with an empty
        // body.
        return asyncLogService.queryUserInfo(userId);
    }

    /**
     * 以当前用户为操作人保存日志
     */
    @PostMapping("/logs")
    public void logs(@RequestBody SysOperLog sysOperLog)
    {
        // Read here on the request thread; the context would be empty on the thread that saves the
        // log.
        sysOperLog.setOperName(SecurityContextHolder.getUserName());
        asyncLogService.saveSysLog(sysOperLog);
    }
}
