/*
 * Opens the group-tour search list and gathers every product price through getAllProductPrice. It
 * compares the list against "0", "1" and "null" with checkPoint.notEquals, then reports how many
 * prices were read.
 */
package com.cynerix.test.cases.group;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/*
 * 跟团游搜索列表页查看产品价格是否正常
 */
public class Group007 extends TestBase {
	
	@BeforeClass
	public void setUp(){
		Data.currentClassName = this.getClass().getSimpleName();
	}
	
	@Test(retryAnalyzer = TestngRetry.class)
	public void group007(){
		
		start("http://www.tour-portal.example/search/b0-t2/");
		// The "跟团" argument picks the group-tour product kind whose prices are collected.
		List<String> priceList = action.getAllProductPrice("跟团");
		checkPoint.notEquals(priceList,"0");
        checkPoint.notEquals(priceList,"1");
        checkPoint.notEquals(priceList,"null");
        // The count reported is the size of the price list, not a number of checks.
        checkPoint.result("跟团游搜索页，"+priceList.size()+"个价格无异常");      
	}
	
}
