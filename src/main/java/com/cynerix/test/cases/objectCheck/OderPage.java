/*
 * Opens the home page in setup, then inside the test logs in with a fixed account, loads the order
 * list address and runs objectCheck over the "会员中心" group, which must return 0.
 */
package com.cynerix.test.cases.objectCheck;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.ObjectSpy;
import com.cynerix.test.base.TestBase;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class OderPage extends TestBase {
	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
		start("http://www.travel-site.example");
	}

	@Test
	public void oderPage() {
		ObjectSpy objectSpy = new ObjectSpy();
		// Login runs before the order list is loaded, so that page opens with whatever session
		// login1 leaves in the browser.
		action.login1("13800000000", "PASSWORD_PLACEHOLDER");
		getUrl("http://my.travel-site.example/Order/OrderList");
		int flag = objectSpy.objectCheck("会员中心");
		checkPoint.equals(flag, 0);
		checkPoint.result("【页面对象检查器】：【会员中心页】【success】");
	}
}
