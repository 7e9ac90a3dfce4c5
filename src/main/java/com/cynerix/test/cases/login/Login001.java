/*
 * Opens the login form from the home page header and reads the hrefs of the "忘记密码" and "注册" links.
 * It then follows each with linkAndCheckPage, which must return true for the "找回密码" and "立即注册"
 * elements respectively.
 */
package com.cynerix.test.cases.login;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Login001 extends TestBase {

	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
	}

	@Test(retryAnalyzer = TestngRetry.class)
	public void login001() {
		start("http://www.travel-site.example");

		// 打开头部登录
		locator.element("首页", "登录").click();
		// 找回密码a标签链接
		String linkUrl = locator.element("登陆页", "忘记密码").getAttribute("href");
		// 立即注册a标签链接
		String linkUrl1 = locator.element("登陆页", "注册").getAttribute("href");

		// Both hrefs are read before either link is followed, so each address is taken from the
		// login page itself.
		checkPoint.equals(locator.linkAndCheckPage(linkUrl, "登陆页", "找回密码"), true, "找回密码链接异常!");
		checkPoint.equals(locator.linkAndCheckPage(linkUrl1, "登陆页", "立即注册"), true, "免费注册链接异常!");
		checkPoint.result("登陆页，所有链接正常");
	}
}
