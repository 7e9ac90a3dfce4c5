/*
 * Opens a product page, reads the href of every bottom recommendation link and passes them all to
 * linkAndCheckPage, which must return true. The "产品标题" element is named as the thing to look for
 * on each page.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class IndependentSelfGuided006 extends TestBase {

	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
	}

	@Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
	public void independentSelfGuided006(Map<String, String> data) {
		start(data.get("平台自由行产品链接"));
		locator.waitForPageLoad();

		String[] linkUrl = locator.elementsAttribute("产品详情页", "底部推荐产品链接", "href");

		checkPoint.equals(locator.linkAndCheckPage(linkUrl, "产品详情页", "产品标题"), true);
		// The count is the number of hrefs read, duplicates included.
		checkPoint.result("平台自由行产品详情页，" + linkUrl.length + "个底部推荐产品链接正常");
	}
}
