/*
 * Opens the group-tour search page from the home page and pulls every ￥-prefixed price from the
 * raw page source with a regular expression. The matches are asserted against 0, 1 and null, and
 * the match count goes into the pass message.
 */
package com.cynerix.test.cases.group;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Regex;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 类说明：新版跟团游搜索页，产品价格检查
 */
public class Group015 extends TestBase {
	@BeforeClass
	public void setUp() {
		Data.currentClassName = getClass().getSimpleName();
	}

	/**
	 * 脚本说明：新版跟团游搜索页，产品价格检查<br>
	 * 验证点：<br>
	 * 检查，价格是否不等于0，1，空null<br>
	 * 预期：不等于0,1，<br>
	 */
	@Test(retryAnalyzer = TestngRetry.class)
	public void group015() {
		start("http://www.travel-site.example");
		locator.waitForPageLoad();
		locator.element("首页", "跟团").click();
		locator.waitForPageLoad();
		String s = "￥[0-9]+";
		// Scans the whole page source, so prices anywhere in the markup are matched, not only
		// those inside one located element.
		String lines = Data.theDriver.getPageSource();

		ArrayList<String> results = Regex.matchStringList(lines, s, 1);

		checkPoint.notEquals(results, "0");
		checkPoint.notEquals(results, "1");
		checkPoint.notEquals(results, "null");
		checkPoint.result("新版跟团游搜索页，" + results.size() + "个产品价格无异常");
	}

}
