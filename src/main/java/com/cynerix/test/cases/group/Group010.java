/*
 * Opens a group tour found by search and gathers the lowest price of each calendar date, sorted in
 * ascending order. It compares the first, smallest value with the product's displayed price. The
 * displayed price is taken from the market-price element if present, otherwise from the "遨游价2"
 * element, and the case fails with ProductCanNotOrder if neither is found.
 */
package com.cynerix.test.cases.group;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.exception.ProductCanNotOrder;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/*
 * 在跟团游产品详情页检查日历最低价与产品展示价是否一致
 */
public class Group010 extends TestBase {
	
	@BeforeClass
	public void setUp(){
		Data.currentClassName = this.getClass().getSimpleName();
	}
	
	@Test(retryAnalyzer = TestngRetry.class)
	public void group010(){
		start("http://www.tour-portal.example");
		action.searchProduct("跟团",30);
		action.selectOneProduct();	
		//等待详情页加载
		locator.waitForPageLoad();
		String fromPrice = null; 
		//获取所有日期的价格
		ArrayList<String> priceList = action.getAllPrices(); //存放各个日期的最低价格
		//对价格进行升序排序
		Collections.sort(priceList,new Comparator<String>(){
		public int compare(String obj1, String obj2) {
			return new Integer(obj1).compareTo(new Integer(obj2));
		}});	
		//获取产品展示价
		if(locator.elementExist(false, "产品详情页", "市场价")){
			// substring(1) drops the first character of the market price text before the
			// comparison.
			fromPrice = locator.element("产品详情页", "市场价").getText().substring(1);
		}else if(locator.elementExist(false, "产品详情页", "遨游价")){
			// The existence check uses the "遨游价" key, but the text is read from the "遨游价2"
			// element, and unlike the market-price branch it is taken whole.
			fromPrice = locator.element("产品详情页", "遨游价2").getText();
		}
		else{
			throw new ProductCanNotOrder("随机选择的产品已售罄!");
		}
		// get(0) is the smallest price after sorting. An empty price list throws
		// IndexOutOfBoundsException here.
		checkPoint.equals(priceList.get(0), fromPrice,"最低价不相等!");
		checkPoint.result("跟团游产品详情页，最低价格无异常");
	}
	
}
