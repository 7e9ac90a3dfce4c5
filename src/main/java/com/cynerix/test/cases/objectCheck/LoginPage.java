/*
 * Opens the passport site once in class setup, then runs objectCheck over the "登陆页" locator group
 * and requires a result of 0 before reporting success.
 */
package com.cynerix.test.cases.objectCheck;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.ObjectSpy;
import com.cynerix.test.base.TestBase;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class LoginPage extends TestBase {
	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
		start("https://passport.travel-site.example/");
	}

	@Test
	public void loginPage() {
		ObjectSpy objectSpy = new ObjectSpy();
		int flag = objectSpy.objectCheck("登陆页");
		// Any flag other than 0 fails this check.
		checkPoint.equals(flag, 0);
		checkPoint.result("【页面对象检查器】：【登陆页】【success】");
	}
}
