/*
 * Books a group tour as a logged-in user. It searches group products, opens one, picks the lowest
 * price of the first date and fills the order from the data row. On the payment page it compares
 * the form-page data with the payment data and then cancels the order. fillInTheOrder returns an
 * array read by index: product number, title, total and contract text. getOrderPayInfo gives the
 * first three in the same order and the order number at index 3.
 */
package com.cynerix.test.cases.group;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.TestngRetry;

import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/*
 * 在搜索条件页搜索产品，选择最低价格进行预订,批量下单
 */
public class Group001 extends TestBase {
	
	@BeforeClass
	public void setUp(){
		Data.currentClassName = this.getClass().getSimpleName();
	}
	
	@Test(dataProvider= "getData",retryAnalyzer = TestngRetry.class)
	public void group001(Map<String, String> map){
		start("http://www.tour-portal.example");
		//正式服用户登陆
		action.login1(map.get("用户名"), map.get("密码"));	
		// Searching first lands on a result list, which selectOneProduct then picks from.
		action.searchProduct("跟团",30);
		// The chosen product's address is kept so a failed booking can report it.
		action.selectOneProduct();
		String productUrl = driver.getCurrentUrl();
		//选择第一个日期的最低价格,点击“立即预订”。
		action.selectTheLastPrice();
		//进入预定页，等待预定页面
		locator.waitForPageLoad();
		String fillInfo[] = action.fillInTheOrder(map.get("联系人"),map.get("姓名"),map.get("证件类型"),map.get("证件号"),map.get("手机号"),map.get("出生日期"));
		// A missing or "0" total fails the case. No order is cancelled.
		if(fillInfo[2] == null||fillInfo[2].equals("0")){
			Log.logError("填单页金额为0");
			checkPoint.isFaild("填单页金额为0");
		}
		//在支付页获取支付信息
		if(locator.elementExist(false, "支付页", "订单号")){
			String[] payInfo = action.getOrderPayInfo();	
			checkPoint.equals(fillInfo[0], payInfo[0],"产品编号错误");
	    	checkPoint.equals(fillInfo[1], payInfo[1],"产品标题错误");
	    	checkPoint.equals(fillInfo[2], payInfo[2],"产品总金额错误");
	    	// The contract text, at index 3 of the form data, must not be empty, while the payment
	    	// side's index 3 must not be null.
	    	checkPoint.notEquals(fillInfo[3], "","合同内容为空");
			checkPoint.notEquals(payInfo[3], null,"获取订单号失败");
			checkPoint.equals(action.cancelTheOrder("http://my.tour-portal.example/Order/OrderList/2"), true);
			checkPoint.result("跟团游下单成功,订单号："+payInfo[3]);
		}else{
			//取消订单
			action.cancelTheOrder("http://my.tour-portal.example/Order/OrderList/2");
			// The failure message ends with the product address, so the product that failed can be
			// opened again by hand.
			checkPoint.isFaild("跟团游下单失败"+productUrl);
		}
		
	}
}
