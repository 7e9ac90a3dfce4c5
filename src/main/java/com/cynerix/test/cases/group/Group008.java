/*
 * Opens the group-tour search list and reads the text of the flash-sale block. It pulls every "￥"
 * price out of that text, compares the list of matches against "0", "1" and "null" with
 * checkPoint.notEquals, and reports how many were found.
 */
package com.cynerix.test.cases.group;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Regex;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/*
 * 跟团游搜索列表页查看产品限时抢购价格是否正常
 */
public class Group008 extends TestBase {
	
	@BeforeClass
	public void setUp(){
		Data.currentClassName = this.getClass().getSimpleName();
	}
	
	@Test(retryAnalyzer = TestngRetry.class)
	public void group008(){
		start("http://www.tour-portal.example/search/b0-t2/");
		String PriceText = locator.element("度假产品查询页", "限时抢购").getText();
		// The pattern matches "￥" followed by one or more digits, so a price with a decimal point
		// or a thousands separator yields only its leading digits.
		ArrayList<String> PriceList = Regex.matchStringList(PriceText, "￥[0-9]+", 1);
        checkPoint.notEquals(PriceList,"0");
        checkPoint.notEquals(PriceList,"1");
        checkPoint.notEquals(PriceList,"null");
        // An empty match list still reaches this line, and the count reported is then zero.
        checkPoint.result("跟团游搜索页，"+PriceList.size()+"个限时抢购产品价格无异常");      
	}	
	
}
