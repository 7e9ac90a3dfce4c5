/*
 * Opens a fixed product page once in class setup, then runs objectCheck over the "产品详情页" locator
 * group and requires a result of 0 before reporting success.
 */
package com.cynerix.test.cases.objectCheck;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.ObjectSpy;
import com.cynerix.test.base.TestBase;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class ProductInfoPage extends TestBase {
	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
		start("http://www.travel-site.example/DomesticPackage/P50739i1");
	}

	@Test
	public void productInfoPage() {
		ObjectSpy objectSpy = new ObjectSpy();
		int flag = objectSpy.objectCheck("产品详情页");
		// The page was loaded in setUp, so this test inspects it as the setup left it.
		checkPoint.equals(flag, 0);
		checkPoint.result("【页面对象检查器】：【产品详情页】【success】");
	}
}
