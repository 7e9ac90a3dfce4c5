/*
 * Books a single-item outbound holiday product end to end and then cancels the order. It logs in,
 * searches 巴厘岛 with departure 30 days out and follows the 其他 link. It opens a random result and
 * steps through the booking pages with data from the map. Finally it compares the captured product
 * name, unit price and contract text with the order confirmation page.
 */
package com.cynerix.test.cases.single;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.exception.ProductNotFoundException;
import com.cynerix.test.functions.HandleDate;
import com.cynerix.test.util.Config;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.TestngRetry;

import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

//测试单项出境产品提交订单-测试单项
public class Single001 extends TestBase {
	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
	}

	/**
	 * Each row from the getData provider is a map whose keys (用户名, 密码, 邮箱, 手机号, 联系人, 姓名, 身份证) are
	 * read below; the same 手机号 value fills both the contact phone field and the traveller phone
	 * field.
	 */
	@Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
	public void single001(Map<String, String> data) {
		// 打开度假产品查询页
		start("http://www.travelsite.example/search/b0");
		action.login1(data.get("用户名"), data.get("密码"));
		locator.element("度假产品查询页", "目的地").clear();
		// 搜索目的地
		locator.element("度假产品查询页", "目的地").sendKeys("balidao");
		// 点击提示条目中的相关目的地“巴厘岛”
		locator.element("度假产品查询页", "相关目的地").click();
		// 选择出发时间，时间为当前30天后
		locator.removeReadOnly("度假产品查询页", "最早出发");
		// removeReadOnly must run before clear and sendKeys, which act on the same 最早出发 field.
		locator.element("度假产品查询页", "最早出发").clear();
		locator.element("度假产品查询页", "最早出发").sendKeys(
				HandleDate.getForwardDayString(HandleDate.getNowDayString(), 30));
		locator.element("度假产品查询页", "去度假").click();
		locator.waitForPageLoad();
		//选择搜索目的地相关的出境非一线的国家或地区，点击其他链接
		if (locator.elementExist(false, "度假产品查询页", "其他")) {
			locator.element("度假产品查询页", "其他").click();
			//休眠3s，等待页面加载完毕
			locator.sleep(3);
			//查询页所有首页搜索产品链接的个数
			int size = locator.elements("度假产品查询页", "首页搜索产品链接").size();
			// With zero product links there is nothing to book, so only a warning is logged and
			// the test ends without a checkpoint result.
			if (size != 0) {
				//随机点击其中一个
				int index = (int) (Math.random() * size);
				// Math.random() is in [0,1), so index runs from 0 to size-1 (size 5 gives 0 to 4).
				//等待页面加载完毕
				locator.waitForPageLoad();
				//打开单项页
				String href = locator.elements("度假产品查询页","首页搜索产品链接").get(index).getAttribute("href");
				getUrl(href);
				//人数输入1
				locator.element("单项页", "人数").sendKeys("1");
				locator.element("单项页", "立即预定").click();
				//等待页面加载完毕
				locator.waitForPageLoad();
				//输入联系人信息
				locator.element("单项页", "邮箱").sendKeys(data.get("邮箱"));
				locator.element("单项页", "联系人手机号").sendKeys(data.get("手机号"));
				locator.element("单项页", "联系人姓名").sendKeys(data.get("联系人"));
				locator.element("单项页", "姓名").sendKeys(data.get("姓名"));
				locator.element("单项页", "手机号").sendKeys(data.get("手机号"));
				//如果存在身份证，输入参数data存储的身份证信息
				if(locator.elementExist(false, "单项页", "身份证")){
					locator.element("单项页", "身份证").sendKeys(data.get("身份证"));
					locator.element("单项页", "确认").click();
				}
				//点击下一步
				locator.element("单项页", "下一步").click();
				//输入参数data存储的密码
				locator.element("单项页", "密码").sendKeys(data.get("密码"));
				locator.sleep(3);
				//点击下一步
				locator.element("单项页", "下一步").click();
				//休眠3s
				locator.sleep(3);
				locator.element("单项页", "下一步").click();
				// These three values are read before 下一步2 submits the order, because the
				// confirmation page that follows is where they are compared.
				String productExpected = locator.element("单项页", "产品名称").getText();
				String priceExpected = locator.element("单项页", "产品单价").getText();
				String contract = locator.element("单项页", "合同内容").getText();
				locator.element("单项页", "下一步2").click();
				//等待页面加载完毕
				locator.waitForPageLoad();
				//如果存在订单号说明订单成功提交
				if (locator.elementExist(false, "单项页", "订单号")) {
					//得到订单总价和订单名称
					String price = locator.element("单项页", "订单总价").getText()
							.substring(1);
					String productActual = locator.element("单项页", "订单名称").getText();
					// The total price had its first character dropped by substring(1). Because 人数
					// was set to 1, the check expects the total to equal the unit price text.
					checkPoint.equals(priceExpected, price, "产品总金额错误");
					checkPoint.contains(productExpected, productActual,"产品名称错误");
					checkPoint.notEquals(contract, "", "合同内容为空");
					checkPoint.equals(action.cancelTheOrder("http://my.travelsite.example/Order/OrderList/4"), true);
					checkPoint.result("单项产品下单成功,订单已成功取消！");
				} else {
					// Cancellation is still attempted when no order number appears, and the
					// failure message includes the product href for tracing.
					action.cancelTheOrder("http://my.travelsite.example/Order/OrderList/4");
					checkPoint.isFaild("单项产品下单失败" + href);
					}
			} else {
				Log.logWarn(Config.siteName + "当前30天后出发，无单项产品");
			}

		} else {
			// A missing 其他 link after the search means no related product was found for the
			// destination, so the test aborts with an exception instead of a failed checkpoint.
			throw new ProductNotFoundException("【巴厘岛】未搜索到目的地服务相关产品！");
		}

	}
}
