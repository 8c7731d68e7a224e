/*
 * Screens each request before its controller runs and rejects it by writing a JSON error when a
 * check fails. After letting a few upload, user-info and file paths through, preHandle requires an
 * exact Referer, a passing XssRequestWrapper, parameter values that SafeUtil accepts, an unseen
 * rnd value, an accepted body and an encrypt header equal to the Sm3Utils result for the
 * parameters. checkParameterMap must run before checkSameUrl, because it stores rnd in the field
 * that checkSameUrl reads. Seen rnd values are kept per session under the requestLogMap attribute.
 */
package com.garterex.common.security.interceptor;

import com.alibaba.fastjson2.JSON;
import com.garterex.common.core.context.SecurityContextHolder;
import com.garterex.common.core.utils.JwtUtils;
import com.garterex.common.core.utils.ServletUtils;
import com.garterex.common.core.utils.StringUtils;
import com.garterex.common.core.utils.aes.DateTimeHelper;
import com.garterex.common.core.utils.ip.IpUtils;
import com.garterex.common.core.web.domain.AjaxResult;
import com.garterex.common.security.enums.UrlEnums;
import com.garterex.common.security.utils.SafeUtil;
import com.garterex.common.security.utils.Sm3Utils;
import com.garterex.common.security.utils.XssRequestWrapper;
import com.garterex.system.api.RemoteLogService;
import com.garterex.system.api.domain.SysOperLog;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.AntPathMatcher;
import org.springframework.util.PathMatcher;
import org.springframework.web.servlet.AsyncHandlerInterceptor;

/**
 * 防止接口被恶意请求
 */
public class ParamSecureHandler implements AsyncHandlerInterceptor {

	private static final Logger log = LoggerFactory.getLogger(ParamSecureHandler.class);
	@Autowired
	private final PathMatcher pathMatcher = new AntPathMatcher();

	/**
	 * Set by checkParameterMap from the rnd parameter and read by checkSameUrl for the same
	 * request.
	 */
	private String rnd = null;

	/**
	 * Expected Referer value; preHandle compares it with equals, so only an exact match, including
	 * the trailing slash, is accepted.
	 */
	private final String whiteURL = "http://10.145.34.32:21001/";
	@Autowired
	private RemoteLogService remoteLogService;

	/**
	 * Maps each duplicate-check key to every rnd value already seen for it; checkSameUrl loads it
	 * from the session, updates it and stores it back.
	 */
	private   static Map<String, List<Double>> requestLogMap = null;
	String importExcelUrl="/pot/superStatistics/importExcel";

	String uploadNoticeVioUrl="/pot/todayTask/uploadNoticeVio";

	String userInfoUrl="/userManage/info/";

	String filesUrl="/files/";



	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
			throws Exception {
		System.out.println("进入了拦截器");
		System.err.println(request.getRequestURI());
		// These paths skip every check: the two upload URIs must match exactly, while the
		// user-info path matches by prefix, e.g. /userManage/info/5.
		if(Objects.equals(importExcelUrl,request.getRequestURI())||Objects.equals(uploadNoticeVioUrl,request.getRequestURI())||request.getRequestURI().startsWith(userInfoUrl)){
			return true;
		}
		if(StringUtils.isNotBlank(request.getRequestURI())&&request.getRequestURI().startsWith(filesUrl)){
			return true;
		}
		// The later checks read the query parameters, the body text and the isChecked result from
		// this wrapper.
		XssRequestWrapper requestWrapper = new XssRequestWrapper(request);
		String requestUrl = requestWrapper.getRequestURI();

		//不允许为空
		String referUrl = request.getHeader("Referer");
		// A missing Referer gives null, which never equals the expected value, so such requests
		// are refused.
		if(!this.whiteURL.equals(referUrl)) {
			returnJson(response, "请求来源不正确！", 500);
			return false;
		}
		if (!requestWrapper.isChecked()) {
			log.error("输入值非法{}", requestWrapper.getQueryString());
			returnJson(response, "输入值非法!", 500);
			return false;
		}

		System.err.println(JSON.toJSONString(request.getParameterMap()));
		Map<String, String[]> map  = requestWrapper.getParameterMap();
		// Besides checking values, this call records rnd in the field, which the duplicate check
		// below depends on.
		boolean checkParameterMap = this.checkParameterMap(map, requestUrl);

		if(!checkParameterMap){
			returnJson(response, "输入值非法", 500);
			return false;
		}
		// The key combines the client address, the path and the ckval header, e.g.
		// host:/a?ckval=k; a missing header becomes the text null.
		String ckval = request.getHeader("ckval");
		//组装防重复请求的参数
		String currentRequest = request.getRemoteAddr() + ":" + requestUrl + "?ckval=" + ckval;
		if(!this.checkSameUrl(currentRequest, requestWrapper)){
			returnJson(response, "请求重复", 500);
			return false;
		}

		String readerParam = requestWrapper.getReaderParam();
		// Any URL containing uploadFile or uploadImage skips the body check.
		if(!requestUrl.contains("uploadFile")&&!requestUrl.contains("uploadImage")) {
			boolean checkReader = this.checkReader(readerParam, requestUrl);
			if (!checkReader) {
				returnJson(response, "请求重复", 500);
				return false;
			}
		}
		// Runs last and reads the original request's parameters rather than the wrapper's.
		boolean sm3Check=this.sm3Check(request);
		if(!sm3Check){
			returnJson(response, "请求参数丢失", 500);
			return false;
		}

		return true;
	}

	/**
	 * Writes an AjaxResult error as JSON; the HTTP status is left unchanged, so the given code
	 * travels only inside the AjaxResult.
	 */
	private void returnJson(HttpServletResponse response, String msg, int code)  {
		PrintWriter writer = null;
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/json;charset=utf-8");
		AjaxResult ajaxResult = AjaxResult.error(code,msg);
		String res = JSON.toJSONString(ajaxResult);
		try{
			writer = response.getWriter();
			writer.println(res);
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	private void addExceedsAccessLog(String url, String token) {
		SysOperLog sysOperLog=new SysOperLog();
		sysOperLog.setGrade("越权访问");
		sysOperLog.setOperName(JwtUtils.getUserName(token));
		sysOperLog.setTimes(DateTimeHelper.getNowTime());
		sysOperLog.setRoleName("示例管理员");
		sysOperLog.setDeptName("建设分公司");
		sysOperLog.setOperIp(IpUtils.getIpAddr(ServletUtils.getRequest()));
		for(UrlEnums anEnum:UrlEnums.values()){
			if(url.startsWith(anEnum.getUrl())){
				sysOperLog.setTitle(anEnum.getInfo());
			}
		}
		if(StringUtils.isEmpty(sysOperLog.getTitle())){
			sysOperLog.setTitle("系统管理");
		}
		sysOperLog.setRequestMethod("");
		sysOperLog.setMethod("");
		sysOperLog.setBusinessType(1);
		sysOperLog.setOperUrl("");
		sysOperLog.setOperParam("");
		sysOperLog.setDetail("用户越权访问地址："+url);
		sysOperLog.setLogType("系统日志");
		sysOperLog.setSysMenu("");
		sysOperLog.setStatus(1);
		remoteLogService.saveLogs(sysOperLog,"inner");
	}
	private boolean sm3Check(HttpServletRequest request) {
		// LinkedHashMap keeps the parameter map's iteration order, so the JSON text, and with it
		// the compared value, depends on that order. token is left out and multiple values are
		// joined with a space, e.g. a=1, b=[x,y] gives {"a":"1","b":"x y"}.
		Map<String,String> map=new LinkedHashMap<>();
		request.getParameterMap().forEach((key,value)->{
			if(!Objects.equals(key,"token")) {
				map.put(key, String.join(" ", value));
			}
		});
		String header = request.getHeader("encrypt");
		String  json = JSON.toJSONString(map);
		String str = Sm3Utils.encrypt(json);
		// A missing encrypt header is null, for which equalsIgnoreCase returns false; letter case
		// in the header does not matter.
		return str.equalsIgnoreCase(header);
	}


	/**
	 * 检查请求是否有非法字符
	 * @param map
	 * @param requestUrl
	 */
	private boolean checkParameterMap(Map<String, String[]> map, String requestUrl){
		// Clearing rnd first stops a request without an rnd parameter from reusing the value of an
		// earlier request.
		this.rnd = null;
		if(null != map && 0 < map.size()){
			Iterator<Map.Entry<String, String[]>> iterator = map.entrySet().iterator();
			String pname = null;
			String value="";
			while(iterator.hasNext()){
				value="";
				Map.Entry<String, String[]> entry = iterator.next();
				pname = entry.getKey();
				// token is skipped here, just as sm3Check leaves it out.
				if(Objects.equals("token",pname)){
					continue;
				}
				String[] values = entry.getValue();
				if(null == values ){
					value = "";
				}else{
					// Values are joined with commas before checking, e.g. [x, y] becomes x,y; an
					// empty array leaves an empty string.
					for(String s : values){
						value += s + ",";
					}
					if(value.length() > 0){
						value = value.substring(0, value.length() - 1);
					}
				}

				if("rnd".equals(pname)){
					this.rnd = value;
				}
				if(SafeUtil.checkSafeSql(value)) {
					log.info("请求失败,当前请求参数不安全!请求地址：\n" + requestUrl + "\n不安全参数：" + pname + ":" + value);
					return false;
				}
				if(SafeUtil.checkSpecial(value)) {
					log.info("请求失败,当前请求参数包含特殊字符!请求地址：\n" + requestUrl + "\n特殊字符参数：" + pname + ":" + value);
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * 检查当前请求是否是重复请求
	 * @param currentRequest
	 * @param requestWrapper
	 */
	private boolean checkSameUrl(String currentRequest, XssRequestWrapper requestWrapper){
		if(null == this.rnd || 0 >= this.rnd.length()){
			log.info("请求失败,rnd参数不存在!请重新登录！您的请求地址：\n" + currentRequest);
			return true;
		}
		List<Double> list = null;
		try {
			// rnd must parse as a double; text such as abc ends in the NumberFormatException
			// branch, and the request is refused.
			double newRnd = Double.parseDouble(this.rnd);

			// getSession() creates a session when none exists, so the first request starts with a
			// new empty map of initial capacity 100.
			HttpSession session = requestWrapper.getSession();
			Object obj = session.getAttribute("requestLogMap");
			if(null == obj){
				requestLogMap = new HashMap<String, List<Double>>(100);
			}else{
				requestLogMap = (Map<String, List<Double>>) obj;
			}
			//检查上次请求，key:当前浏览器访问的地址 + ":" + 当前请求的URL
			list = requestLogMap.get(currentRequest);
			if(null == list){
				list = new ArrayList<>();
			}else{
				Iterator<Double> it = list.iterator();
				double oldRnd = 0;
				// Values are compared as doubles, so rnd 0.5 and 0.50 count as the same value, and
				// the second request is refused.
				while(it.hasNext()){
					oldRnd = it.next();
					if(oldRnd == newRnd){
						log.info("请求失败,当前请求已过期!请重新登录！您的请求地址：\n" + currentRequest);
						return false;
					}
				}
			}
			// Every accepted rnd is appended, so the list for a key holds all the values it has
			// seen during the session.
			list.add(newRnd);
			requestLogMap.put(currentRequest, list);

			if(session.getAttribute("requestLogMap") != null){
				session.removeAttribute("requestLogMap");
			}
			// Writing the map back under the same attribute name keeps the session copy current.
			session.setAttribute("requestLogMap", requestLogMap);
			return true;
		} catch(NumberFormatException e) {
			log.info("rnd参数格式化错误 请检查");
			return false;
		}
	}

	/**
	 * 检查数据流
	 * @param readerParam
	 * @param requestUrl
	 */
	private boolean checkReader(String readerParam, String requestUrl){
		// Rejects the request when SafeUtil.checkScript flags the body text.
		if(SafeUtil.checkScript(readerParam)) {
			log.info("请求失败,当前请求参数不安全!请求地址：\n" + requestUrl + "\n不安全参数：数据流:" + readerParam);
			return false;
		}
		return true;
	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
			throws Exception {
		// Spring calls this only when preHandle returned true, so SecurityContextHolder is cleared
		// after each request that passed every check.
		SecurityContextHolder.remove();
	}

}
