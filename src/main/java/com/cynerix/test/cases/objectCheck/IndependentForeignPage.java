/*
 * Opens the outbound package page once in class setup, then runs objectCheck over the "出境自由行页"
 * locator group and requires a result of 0 before reporting success.
 */
package com.cynerix.test.cases.objectCheck;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.ObjectSpy;
import com.cynerix.test.base.TestBase;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class IndependentForeignPage extends TestBase {
	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
		start("http://www.travel-site.example/OutboundPackage/");
	}

	@Test
	public void independentForeignPage() {
		ObjectSpy objectSpy = new ObjectSpy();
		int flag = objectSpy.objectCheck("出境自由行页");
		// The page was loaded in setUp, so this test inspects it as the setup left it.
		checkPoint.equals(flag, 0);
		checkPoint.result("【页面对象检查器】：【出境自由行页】【success】");
	}
}
