package com.garterex.system.api;

import com.garterex.common.core.domain.Result;
import com.garterex.system.api.domain.decision.SysUserVo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * 用户服务
 */
@FeignClient(contextId = "remoteUserService", value = "system", url = "${system.service.url}")
public interface RemoteUserService
{
    /**
     * 通过用户ID查询用户信息
     *
     * @param userId 用户ID
     * @param source 请求来源
     */
    @GetMapping("/userManage/info/{userId}")
    Result<SysUserVo> getUserById(@PathVariable("userId") String userId, @RequestHeader("from-source") String source);
}
