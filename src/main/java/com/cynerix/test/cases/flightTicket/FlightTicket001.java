/*
 * Runs a logged-in flight booking from start to finish. It searches from the home page for a fixed
 * city pair on a date 50 days ahead, keeps one airline's flights and books one of them. It then
 * fills the passenger form and submits the order. On the payment page it checks that the name and
 * total match those read on the form page, and then it cancels the order. Each row from the
 * "getData" provider supplies the credentials and passenger fields by Chinese key, and TestngRetry
 * decides whether a failed run is retried.
 */
package com.cynerix.test.cases.flightTicket;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.exception.ProductNotFoundException;
import com.cynerix.test.functions.HandleDate;
import com.cynerix.test.util.TestngRetry;

import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class FlightTicket001 extends TestBase {
	
	@BeforeClass
	public void setUp(){
		// The class name goes into the shared Data field before any test method of this class
		// runs.
		Data.currentClassName = this.getClass().getSimpleName();
	}
	
	@Test(dataProvider= "getData",retryAnalyzer = TestngRetry.class)
	public void flightTicket001(Map<String, String> map){
		start("http://www.tour-portal.example");
		//正式服用户登陆
		action.login1(map.get("用户名"), map.get("密码"));
		//在首页进入到机票页面
		locator.element("首页", "机票旅游").click();
		//首先修改出发城市
		locator.element("首页", "出发城市").clear();
		locator.element("首页", "出发城市").sendKeys("成都");
		//修改到达城市
		locator.element("首页", "到达城市").clear();
		locator.element("首页", "到达城市").sendKeys("北京");
		//修改出发时间
		locator.removeReadOnly("首页", "出发时间");
		locator.element("首页", "出发时间").clear();
		// The departure date is today's date string moved forward 50 days by HandleDate.
		locator.element("首页", "出发时间").sendKeys(HandleDate.getForwardDayString(HandleDate.getNowDayString(),50));
		//进入机票搜索
		locator.element("首页", "机票旅游").click();
		locator.element("首页", "机票搜索").click();
		locator.waitForPageLoad();
		// There are three outcomes here. If the airline checkbox shows at once, it is clicked.
		// Otherwise, if the expand control exists, it is clicked, and the checkbox is clicked only
		// if it then appears. If neither exists, ProductNotFoundException ends the case before any
		// booking.
		if(locator.elementExist(true, "机票页","川航复选框")){
			locator.element("机票页", "川航复选框").click();
		}else if(locator.elementExist(false, "机票页","展开")){
			locator.element("机票页", "展开").click();
			if(locator.elementExist(false, "机票页","川航复选框")){
				locator.element("机票页", "川航复选框").click();
			}
		}else{
			throw new ProductNotFoundException("没有川航的航班,无法下单");
		}
		//点击预定
		locator.element("机票页", "预定").click();
		//在填单页输入资料联系人姓名
		locator.element("机票填单页","乘机人姓名").sendKeys(map.get("姓名"));
		locator.element("机票填单页","证件类型").click();
		locator.element("机票填单页","军官证").click();
		locator.element("机票填单页","证件号码").sendKeys(map.get("证件号"));
		locator.element("机票填单页","出生日期").clear();
		locator.element("机票填单页","出生日期").sendKeys(map.get("出生日期"));
		locator.element("机票填单页","联系人姓名").sendKeys(map.get("联系人"));
		locator.element("机票填单页","下一步").click();
		// The page load is awaited so that the flight summary and total are read from the
		// filled-in form page.
		locator.waitForPageLoad();
		//在填单页获取机票产品信息
		String proName = locator.element("机票填单页", "机票信息").getText().trim().replaceAll("（", "(").replaceAll("）", ")").
				replaceAll(" ", "");
		//在填单页获取产品总金额信息
		String proTotalPrice = locator.element("机票填单页", "合计").getText();
		//在填单页提交订单
		locator.element("机票填单页", "提交订单").click();
		locator.waitForPageLoad();
		//在机票页面等到图标消失
		locator.waitElementToBeNonDisplayed(locator.element("机票页", "等待图标"));
		// The fixed pause of 5 comes after the waiting icon has gone and before the order number
		// is looked for.
		locator.sleep(5);
		if(locator.elementExist(false, "机票支付页", "订单号")){
			//在支付页面获取支付信息
			String proNameInPay = locator.element("机票支付页", "产品名称").getText().trim().replaceAll(" ", "");
			// substring(1) drops the first character of the amount, so the rest can be compared as
			// text with the form-page total, which is taken unchanged.
			String proTotalPriceInPay = locator.element("机票支付页", "待支付").getText().substring(1).trim();
			checkPoint.equals(proTotalPrice,proTotalPriceInPay,"产品总金额错误:"+proTotalPrice+"--"+proTotalPriceInPay);
			checkPoint.contains(proName, proNameInPay,"产品名称错误:"+proName+"--"+proNameInPay);
			checkPoint.equals(action.cancelTheOrder("http://my.tour-portal.example/Order/AirOrderList"), true);	
		}else{
			//取消订单
			action.cancelTheOrder("http://my.tour-portal.example/Order/AirOrderList");
			checkPoint.isFaild("机票下单失败!");	
		}
		checkPoint.result("机票下单成功,订单已成功取消！");			
	}
	
}
