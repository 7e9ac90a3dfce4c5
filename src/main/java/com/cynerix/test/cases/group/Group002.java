/*
 * Runs the same logged-in booking and cancel flow as the other group case. Here the search passes
 * the extra "riben" argument, and the success text names the trip as outbound. Values from the
 * form page and the payment page are compared index by index in the two returned arrays. The order
 * is cancelled whether or not an order number was found.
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
 * 出境批量跟团游产品下单，从列表页直接选择最低价格的产品点击“立即预定”,用户登录后直接进入填单页
 */
public class Group002 extends TestBase {
	
	@BeforeClass
	public void setUp(){
		Data.currentClassName = this.getClass().getSimpleName();
	}
	
	@Test(dataProvider= "getData",retryAnalyzer = TestngRetry.class)
	public void group002(Map<String, String> map){
		start("http://www.tour-portal.example");
		//正式服用户登陆
		action.login1(map.get("用户名"), map.get("密码"));
		//出境
		action.searchProduct("跟团","riben",30);
		action.selectOneProduct();
		// The address is read straight after the product opens, before price selection leaves the
		// page. It is used only in the failure message.
		String productUrl = driver.getCurrentUrl();
		//选择第一个日期的最低价格,点击“立即预订”。
		action.selectTheLastPrice();
		//进入预定页，等待预定页面
		locator.waitForPageLoad();
		//填写订单
		String fillInfo[] = action.fillInTheOrder(map.get("联系人"),map.get("姓名"),map.get("证件类型"),map.get("证件号"),map.get("手机号"),map.get("出生日期"));
		// A missing or "0" total fails the case, and cancels nothing.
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
	    	checkPoint.notEquals(fillInfo[3], "","合同内容为空");
	    	// The order number at index 3 of payInfo must be present before the case counts as
	    	// passed.
	    	checkPoint.notEquals(payInfo[3], null,"获取订单号失败");
			checkPoint.equals(action.cancelTheOrder("http://my.tour-portal.example/Order/OrderList/2"), true);
			checkPoint.result("出境跟团游下单成功,订单号："+payInfo[3]);
		}else{
			//取消订单
			action.cancelTheOrder("http://my.tour-portal.example/Order/OrderList/2");
			// The failure is reported after the cancel attempt, so a half-created order is not
			// left open.
			checkPoint.isFaild("出境跟团游下单失败"+productUrl);
		}
	}
	
}
