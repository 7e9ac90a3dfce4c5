/*
 * Books a random cruise product. It logs in, searches holiday products departing 30 days from
 * today, filters to cruises, and opens the booking link of one random result. It then picks a
 * cruise option, fills the order form, compares the product number, title, total and contract with
 * the payment page, and cancels the order. With no results it only logs a warning.
 */
package com.cynerix.test.cases.cruise;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleDate;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.TestngRetry;

import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Cruise001 extends TestBase {
    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
    public void cruise001(Map<String, String> data) {

        // 打开首页
        start("http://www.travel-shop.example");
        //登录
        action.login1(data.get("用户名"), data.get("密码"));
        //去搜索页
        getUrl("http://www.travel-shop.example/search/b1-t1/");
        // The read-only flag is removed first, otherwise clear and sendKeys could not change the
        // date field.
        locator.removeReadOnly("度假产品查询页", "最早出发");
        locator.element("度假产品查询页", "最早出发").clear();
        // The date string is today's date moved forward by 30 days.
        locator.element("度假产品查询页", "最早出发").sendKeys(HandleDate.getForwardDayString(HandleDate.getNowDayString(), 30));
        locator.element("度假产品查询页", "去度假").click();
        locator.waitForPageLoad();
        locator.element("度假产品查询页", "邮轮").click();
        locator.waitForPageLoad();
        //下单
        int size = locator.elements("度假产品查询页", "立即预定").size();
        if (size != 0) {
        	// Math.random() is below 1, so the index stays in range; e.g. size 5 gives an index
        	// from 0 to 4.
        	int index = (int)(Math.random()*(size));
        	// The elements are looked up again here, so the list must still have the same order as
        	// when size was taken.
        	String href = locator.elements("度假产品查询页", "立即预定").get(index).getAttribute("href");
        	getUrl(href);
            //详细页
            locator.waitForPageLoad();
            locator.sleep(5);
            if (locator.elementExist(false, "产品详情页", "邮轮选择框")) {
                locator.action().moveToElement(locator.element("产品详情页", "邮轮选择框")).perform();
                // The click has no target, so it lands where the previous action left the pointer,
                // on the cruise selector.
                locator.action().click().perform();
                locator.sleep(2);
                locator.element("产品详情页", "立即预定").click();
                // 填单页
                locator.waitForPageLoad();
                locator.element("填单页", "下一步").click();
                String[] proDetil = action.fillInTheOrder(data.get("联系人"),
                        data.get("姓名"),
                        data.get("证件类型"),
                        data.get("证件号"),
                        data.get("手机号"),
                        data.get("出生日期"));
                // Index 2 of the form details is the total amount; a missing value or "0" fails
                // the case.
                if(proDetil[2] == null || proDetil[2].equals("0")){
                	Log.logError("填单页金额为0");
                	checkPoint.isFaild("填单页金额为0");//当填单页金额获取失败或者为0的话，该用例失败
                }
                if (locator.elementExist(false, "支付页", "订单号")) {

                    //payDetilCheck
                    String[] payDetil = action.getOrderPayInfo();
                    // Indexes 0 to 2 of both arrays hold the product number, title and total.
                    // Index 3 is the contract text on the form side and the order number on the
                    // payment side.
                    checkPoint.equals(proDetil[0], payDetil[0], "产品编号错误");
                    checkPoint.equals(proDetil[1], payDetil[1], "产品标题错误");
                    checkPoint.equals(proDetil[2], payDetil[2], "产品总金额错误");
                    checkPoint.notEquals(proDetil[3], "", "合同内容为空");
                    checkPoint.notEquals(payDetil[3], null, "获取订单号失败");

                    checkPoint.equals(action.cancelTheOrder("http://my.travel-shop.example/Order/OrderList/3"), true);
                    checkPoint.result("邮轮产品下单成功,订单号："+payDetil[3]+"。订单已成功取消！");
                } else {
                    action.cancelTheOrder("http://my.travel-shop.example/Order/OrderList/3");
                    checkPoint.isFaild("邮轮产品下单失败"+href);
                }
            } else {
                // When the product page has no cruise selector, the whole test runs again with the
                // same data. It reopens the home page and picks a new random product, nesting one
                // call per retry.
                cruise001(data);

            }
        } else {
            // The warning recomputes the same start date used in the search.
            Log.logWarn("起始日期："+HandleDate.getForwardDayString(HandleDate.getNowDayString(), 30)+"无邮轮产品");
        }
    }
}
