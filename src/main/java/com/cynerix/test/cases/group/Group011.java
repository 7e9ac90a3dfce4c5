/*
 * Searches group tours, opens one product and reads the lowest price of each calendar date through
 * getAllPrices. It compares that list against "0", "1" and "null" with checkPoint.notEquals, then
 * reports the number of prices.
 */
package com.cynerix.test.cases.group;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/*
 * 跟团游产品详情页日历价格是否正常
 */
public class Group011 extends TestBase {
	
	@BeforeClass
	public void setUp(){
		Data.currentClassName = this.getClass().getSimpleName();
	}
	
	@Test(retryAnalyzer = TestngRetry.class)
	public void group011(){
		start("http://www.tour-portal.example");
		action.searchProduct("跟团",30);
		// Each run may land on a different product, depending on what search and selectOneProduct
		// return.
		action.selectOneProduct();	
		//等待详情页加载
		locator.waitForPageLoad();
		//获取所有日期的价格
		ArrayList<String> priceList = action.getAllPrices(); //存放各个日期的最低价格
		//判断日历价格是否正常
		checkPoint.notEquals(priceList,"0");
        checkPoint.notEquals(priceList,"1");
        checkPoint.notEquals(priceList,"null");
        // The count in the message is the size of the calendar price list.
        checkPoint.result("跟团游产品详情页，"+priceList.size()+"个日历价格无异常");  
	}	
	
}
