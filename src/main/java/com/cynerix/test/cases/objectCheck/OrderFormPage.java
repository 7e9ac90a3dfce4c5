/*
 * Opens the home page in setup, then logs in, opens a fixed product page and calls
 * selectTheLastPrice. Only then does it run objectCheck over the "填单页" group, which must return 0.
 * Each step works on the page left by the one before.
 */
package com.cynerix.test.cases.objectCheck;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.ObjectSpy;
import com.cynerix.test.base.TestBase;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class OrderFormPage extends TestBase {
	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
		start("http://www.travel-site.example");
	}

	@Test
	public void orderFormPage() {
		ObjectSpy objectSpy = new ObjectSpy();
		action.login1("13800000000", "PASSWORD_PLACEHOLDER");	
		getUrl("http://www.travel-site.example/DomesticPackage/P50739i1");
		// objectCheck inspects whatever page this call leaves open, so the call must come before
		// it.
		action.selectTheLastPrice();
		int flag = objectSpy.objectCheck("填单页");
		checkPoint.equals(flag, 0);
		checkPoint.result("【页面对象检查器】：【填单页】【success】");
	}
}
