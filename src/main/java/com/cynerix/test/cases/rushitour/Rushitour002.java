/*
 * Opens the outdoor-travel page by following the home page entry's href and reads the visible text
 * of every 价格 element there. It checks that array against "0", "1" and "null"; the reported count
 * is the number of price elements read.
 */
package com.cynerix.test.cases.rushitour;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Rushitour002 extends TestBase {
	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();

	}

	@Test(retryAnalyzer = TestngRetry.class)
	public void rushitour002() {
		// 打开页面
		start("http://www.travelsite.example");
		String url = locator.element("首页", "户外旅行").getAttribute("href");
		getUrl(url);
		locator.waitForPageLoad();
		String[] text = locator.elementsText("如是户外页", "价格");
		checkPoint.notEquals(text, "0");
		checkPoint.notEquals(text, "1");
	    checkPoint.notEquals(text, "null");
		checkPoint.result("户外旅行搜索页，" + text.length + "个产品价格无异常");
		
	}
}
