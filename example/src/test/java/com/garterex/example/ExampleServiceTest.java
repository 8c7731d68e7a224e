/*
 * Starts the whole example service in process and points its system-service clients at an OkHttp
 * MockWebServer. Each test then checks both the HTTP answer and the request the service sent on to
 * that server. Requests pass through checked, which adds the Referer, the SM3 digest in the
 * encrypt header and an optional token. All tests share one static mock server, so takeRequest
 * returns recorded calls in the order they arrived.
 */
package com.garterex.example;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garterex.common.core.context.SecurityContextHolder;
import com.garterex.common.core.utils.JwtUtils;
import com.garterex.common.security.utils.SafeUtil;
import com.garterex.common.security.utils.Sm3Utils;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;
import io.jsonwebtoken.security.SignatureException;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.*;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 经示例服务验证：日志保存、用户查询、身份传递、请求校验与日期时区
 */
@SpringBootTest
@AutoConfigureMockMvc
class ExampleServiceTest
{
    /**
     * Sent as the Referer header; the first case of paramSecureHandlerRefusesBadRequests shows
     * that a request without it is refused with "请求来源不正确！".
     */
    private static final String REFERER = "http://10.145.34.32:21001/";

    /** 系统服务 */
    private static final MockWebServer SYSTEM = new MockWebServer();

    /**
     * Runs when the class loads, before Spring starts, so the default zone and the dispatcher are
     * in place before the service makes any call.
     */
    static
    {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        SYSTEM.setDispatcher(new Dispatcher()
        {
            @Override
            public MockResponse dispatch(RecordedRequest request)
            {
                String path = request.getPath();
                // Picks the reply by path: user 1 gets code 200 with admin, any other user path
                // gets code 500 "user not found", and anything else, such as a log save, gets a
                // bare code 200.
                String body = "/userManage/info/1".equals(path) ? "{\"code\":200,\"data\":{\"userId\":\"1\",\"userName\":\"admin\"}}"
                        : path.startsWith("/userManage/") ? "{\"code\":500,\"msg\":\"user not found\"}" : "{\"code\":200}";
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
    }

    @DynamicPropertySource
    static void systemService(DynamicPropertyRegistry registry)
    {
        // Fills the ${system.service.url} placeholder of the Feign clients with the mock server's
        // base URL.
        registry.add("system.service.url", () -> SYSTEM.url("/").toString());
    }

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private ObjectMapper objectMapper;

    @Test
    void saveSysLogSendsRecordOfTokenUserOffTheCallerThread() throws Exception
    {
        // The digest is of "{}" because this POST has no query parameters; the token is signed
        // with the real secret so that HeaderInterceptor accepts it.
        mockMvc.perform(checked(post("/demo/logs"), "{}", token(JwtUtils.SECRET)).contentType(MediaType.APPLICATION_JSON)
                .content("{\"title\":\"用户管理\",\"businessType\":1,\"detail\":\"新增用户\"}")).andExpect(status().isOk());
        // MockMvc runs the request on this thread, so this confirms that afterCompletion cleared
        // the context.
        assertNull(SecurityContextHolder.getToken());

        // Waits up to 5 seconds because the save happens asynchronously; on timeout takeRequest
        // returns null and the next line fails.
        RecordedRequest saved = SYSTEM.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/sys/logs/saveLogs", saved.getPath());
        assertEquals("inner", saved.getHeader("from-source"));
        // 异步线程不带调用方线程变量中的令牌
        assertNull(saved.getHeader("token"));
        JsonNode record = objectMapper.readTree(saved.getBody().readUtf8());
        assertEquals("用户管理", record.get("title").asText());
        assertEquals("新增用户", record.get("detail").asText());
        assertEquals(1, record.get("businessType").asInt());
        // admin comes from the token's username claim, not from the posted JSON, which had no
        // operName.
        assertEquals("admin", record.get("operName").asText());
    }

    @Test
    void queryUserInfoForwardsTokenAndGivesNullOnFailure() throws Exception
    {
        String token = token(JwtUtils.SECRET);
        // The encrypt digest must be of the parameters as JSON; a digest of different parameters
        // is refused with "请求参数丢失" in paramSecureHandlerRefusesBadRequests.
        mockMvc.perform(checked(get("/demo/user?userId=1"), "{\"userId\":\"1\"}", token))
                .andExpect(jsonPath("$.userName").value("admin"));
        RecordedRequest lookup = SYSTEM.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/userManage/info/1", lookup.getPath());
        assertEquals("inner", lookup.getHeader("from-source"));
        // The lookup runs on the request thread, so FeignRequestInterceptor finds the token and
        // forwards it unchanged.
        assertEquals(token, lookup.getHeader("token"));

        // User 9 gets code 500 from the mock; the endpoint still answers 200 with an empty body
        // because the lookup yields null.
        mockMvc.perform(checked(get("/demo/user?userId=9"), "{\"userId\":\"9\"}", null))
                .andExpect(status().isOk()).andExpect(content().string(""));
        // No token was sent, so the outgoing lookup carries no token header.
        assertNull(SYSTEM.takeRequest(5, TimeUnit.SECONDS).getHeader("token"));
    }

    @Test
    void tokenSignedWithAnotherSecretIsRefused()
    {
        // The key is long enough for hmacShaKeyFor to accept, so the failure comes from the
        // signature check rather than from the key size.
        String forged = token("anotherSecretKeyThatIsLongEnoughForHmacSha512SignaturesOfAllUsers");
        // MockMvc rethrows the handler's failure wrapped in another exception, which is why the
        // assertion looks at getCause.
        Exception e = assertThrows(Exception.class,
                () -> mockMvc.perform(checked(get("/demo/user?userId=1"), "{\"userId\":\"1\"}", forged)));
        assertInstanceOf(SignatureException.class, e.getCause());
    }

    @Test
    void paramSecureHandlerRefusesBadRequests() throws Exception
    {
        // Has a valid digest but no Referer.
        refused(get("/demo/user?userId=1").header("encrypt", Sm3Utils.encrypt("{\"userId\":\"1\"}")), "请求来源不正确！");
        // The query carries a script tag, an SQL union…select, and a "$" in turn; each is expected
        // to come back as a code-500 JSON with its own message.
        refused(checked(get("/demo/user?userId=<script>alert(1)</script>"), "{}", null), "输入值非法!");
        refused(checked(get("/demo/user?userId=1 union select password from users"), "{}", null), "输入值非法");
        refused(checked(get("/demo/user?userId=a$b"), "{}", null), "输入值非法");
        // Markup with an onerror handler inside the JSON body; the expected message for this case
        // is "请求重复".
        refused(checked(post("/demo/logs"), "{}", null).contentType(MediaType.APPLICATION_JSON)
                .content("{\"title\":\"<img src=x onerror=alert(1)>\"}"), "请求重复");
        // The digest is of userId 2 while the query asks for userId 1.
        refused(checked(get("/demo/user?userId=1"), "{\"userId\":\"2\"}", null), "请求参数丢失");
        // 处理器自身放行的路径不做校验，路径中间含该片段的仍要校验
        mockMvc.perform(get("/files/a.txt")).andExpect(status().isNotFound());
        // Only a path that starts with /files skips the checks; the same segment deeper in the
        // path is still checked and refused for the missing Referer.
        refused(get("/demo/files/a.txt"), "请求来源不正确！");
    }

    @Test
    void sm3DigestAndPlainValuesPassSafeChecks()
    {
        // Expected SM3 digest of "abc", as lowercase hex.
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0", Sm3Utils.encrypt("abc"));
        // Null, empty, names, digits, Chinese text, a timestamp and a decimal must pass all three
        // SafeUtil checks.
        for (String plain : new String[] { null, "", "admin", "12345", "建设分公司", "2024-05-01 08:30:00", "3.14" })
        {
            // The value is passed as the failure message, so a failing case shows which input
            // tripped a check.
            assertFalse(SafeUtil.checkSafeSql(plain) || SafeUtil.checkSpecial(plain) || SafeUtil.checkScript(plain), plain);
        }
    }

    @Test
    void datesAreWrittenInServerTimeZone() throws Exception
    {
        // Date(0) is midnight UTC; the expected text is that same instant written at UTC+8, the
        // zone set in the static block.
        assertEquals("\"1970-01-01T08:00:00.000+08:00\"", objectMapper.writeValueAsString(new Date(0)));
    }

    /**
     * 带上请求校验所需的来源、参数摘要与令牌
     */
    private static MockHttpServletRequestBuilder checked(MockHttpServletRequestBuilder request, String params, String token)
    {
        // Every request through here gets the Referer and the SM3 digest of params as the encrypt
        // header.
        request.header("Referer", REFERER).header("encrypt", Sm3Utils.encrypt(params));
        // A null token leaves out the header, so the request runs with an empty security context.
        return token == null ? request : request.header("token", token);
    }

    private static String token(String secret)
    {
        // Only the username claim is set and there is no expiry; signWith chooses the HMAC-SHA
        // variant from the key's length.
        return Jwts.builder().claim("username", "admin")
                .signWith(Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8))).compact();
    }

    private void refused(MockHttpServletRequestBuilder request, String msg) throws Exception
    {
        // Expects the AjaxResult error shape: code 500 and the given msg.
        mockMvc.perform(request).andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value(msg));
    }
}
