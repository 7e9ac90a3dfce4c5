/*
 * Searches for 跟团 products, opens one result and follows the bottom recommended-product links of
 * its detail page, asserting they reach a page that shows the product-title element.
 */
package com.cynerix.test.cases.group;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 类说明：跟团游产品详情页，底部推荐产品链接有效<br>
 */
public class Group013 extends TestBase {
	@BeforeClass
	public void setUp() {
		// Stores the simple class name in the shared Data holder before any test method runs.
		Data.currentClassName = getClass().getSimpleName();
	}

	/**
	 * 脚本说明：跟团游产品详情页，底部推荐产品链接有效<br>
	 * 验证点：<br>
	 * 使用产品关键字：跟团<br>
	 * 是否可以连接打开<br>
	 * 预期：可以跳转<br>
	 */
	@Test(retryAnalyzer = TestngRetry.class)
	public void group013() {
		start("http://www.travel-site.example");
		action.searchProduct("跟团", 30);
		action.selectOneProduct();
		locator.waitForPageLoad();
		String[] linkUrl = locator.elementsAttribute("产品详情页", "底部推荐产品链接", "href");
		// Passes the whole href array in one call and asserts the single boolean it returns.
		checkPoint.equals(locator.linkAndCheckPage(linkUrl, "产品详情页", "产品标题"), true);
		checkPoint.result("跟团游产品详情页，" + linkUrl.length + "个底部推荐产品链接正常");

	}

}
