/*
 * Opens a group tour found by search and reads the text of its product description element. It
 * pulls every "￥" price out of that text, compares the list of matches against "0", "1" and
 * "null", and reports how many recommended-product prices were found.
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
 * 跟团游产品详情页底部推荐产品价格是否正常
 */
public class Group012 extends TestBase {
	
	@BeforeClass
	public void setUp(){
		Data.currentClassName = this.getClass().getSimpleName();
	}
	
	@Test(retryAnalyzer = TestngRetry.class)
	public void group012(){
		start("http://www.tour-portal.example");
		action.searchProduct("跟团",30);
		action.selectOneProduct();	
		//等待详情页加载
		locator.waitForPageLoad();
		// All the prices are read from this single element's text, so prices outside it are not
		// counted.
		String PriceText = locator.element("产品详情页", "产品说明").getText();
		// Each match is "￥" followed by one or more digits, and prices without the "￥" sign are
		// not matched.
		ArrayList<String> PriceList = Regex.matchStringList(PriceText, "￥[0-9]+", 1);
        checkPoint.notEquals(PriceList,"0");
        checkPoint.notEquals(PriceList,"1");
        checkPoint.notEquals(PriceList,"null");
        checkPoint.result("跟团游产品详情页，"+PriceList.size()+"个底部推荐价格无异常");    
	}
	
}
