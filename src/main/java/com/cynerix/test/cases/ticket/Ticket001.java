/*
 * Runs an end-to-end ticket order check with each row from the "getData" provider. It logs in,
 * searches the ticket channel, opens a randomly chosen bookable product, fills in the date and
 * contact fields, and submits. It then checks that the amount on the payment page matches the
 * total read before submitting, and cancels the order. If the search returns no bookable products,
 * it only logs a warning and checks nothing.
 */
package com.cynerix.test.cases.ticket;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Config;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.TestngRetry;

import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 门票下单测试
 */
public class Ticket001 extends TestBase {

    @BeforeClass
    public void setUp() {
        // This runs once before the class's tests, so shared code reading Data.currentClassName
        // sees this class.
        Data.currentClassName = getClass().getSimpleName();
    }

    @Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
    public void ticket001(Map<String, String> data) {
        start("http://www.tour-portal.example");
        action.login1(data.get("用户名"), data.get("密码"));
        locator.element("首页", "门票").click();
        locator.waitForPageLoad();
        locator.element("门票页", "景点").sendKeys("北京");
        locator.element("门票页", "搜索").click();
        locator.waitForPageLoad();
        int size = locator.elements("门票页", "预定").size();
        if (size != 0) {
            // 随机选择一个可预定的门票产品
            int index = (int) (Math.random() * size);
            // The href is also kept for the failure message, so a failed run names the exact
            // product.
            String href = locator.elements("门票页", "预定").get(index).getAttribute("href");
            getUrl(href);
            locator.element("门票页", "使用日期").click();
            // This always takes the last date option the locator matches.
            locator.theLastElement("门票页", "选择日期").click();
            locator.element("门票页", "姓名").sendKeys(data.get("姓名"));
            locator.element("门票页", "手机号").sendKeys(data.get("手机号"));
            // The total is read before submitting because the order page is left behind once
            // payment starts.
            String total = locator.element("门票页", "合计").getText();
            locator.element("门票页", "去支付").click();
            locator.waitForPageLoad();
            // The order number showing on the payment page is what separates a placed order from a
            // failed one.
            if (locator.elementExist(false, "门票支付页", "订单编号")) {
                String totalPay = locator.element("门票支付页", "待支付").getText();
                checkPoint.equals(total, totalPay, "产品总金额错误");
                checkPoint.equals(action.cancelTheOrderForTicket("http://my.tour-portal.example/Order/TicketOrderList"), true);
                checkPoint.result("门票下单成功,订单已成功取消！");
            } else {
                // This cancels any order that may have been created even when no order number
                // appeared. Its result is not checked here.
                action.cancelTheOrderForTicket("http://my.tour-portal.example/Order/TicketOrderList");
                checkPoint.isFaild("门票产品下单失败" + href);
            }
        } else {
            Log.logWarn(Config.siteName + "当前30天后出发，无门票产品");
        }
    }
}
