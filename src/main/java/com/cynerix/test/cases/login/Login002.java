/*
 * Logs in with the data row's username and password, captures the welcome text, clicks logout,
 * then captures the login link text. The welcome text must contain "您好，" and the login text must
 * equal "请登录".
 */
package com.cynerix.test.cases.login;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Login002 extends TestBase {

	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
	}

	@Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
	public void login002(Map<String, String> data) {
		start("http://www.travel-site.example");
		action.login1(data.get("用户名"), data.get("密码"));
		String actual1 = locator.element("首页", "欢迎信息").getText();
		locator.element("首页", "退出").click();
		String actual2 = locator.element("首页", "登录").getText();
		// The logout click has already happened before any check runs, whatever the login result.
		checkPoint.contains(actual1, "您好，", "登录失败");
		checkPoint.equals(actual2, "请登录", "退出登录失败");
		checkPoint.result("首页，登录、退出功能正常");
	}
}
