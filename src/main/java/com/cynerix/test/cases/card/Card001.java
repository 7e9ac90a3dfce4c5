/*
 * Buys a card product end to end: it logs in, fills the purchase form from the data map, and
 * submits payment. It then compares the total shown before paying with the pending amount on the
 * order page and cancels the order. If the order page does not appear, it still cancels and marks
 * the case failed.
 */
package com.cynerix.test.cases.card;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Card001 extends TestBase {
    @BeforeClass
    public void setUp() {
        // Set before any test in the class runs; the field is shared, so each class's setUp
        // overwrites the previous value.
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
    public void card001(Map<String, String> data) {

        // 打开网址
        start("http://gift.travel-shop.example/");
        //登录
        action.login1(data.get("用户名"), data.get("密码"));
        //购卡
        locator.element("互通卡页","数量").sendKeys("1");//选择数量
        locator.element("互通卡页", "立即购买").click();//购卡

        locator.waitForPageLoad();

        locator.element("互通卡页", "购卡种类").click();//选择套餐
        locator.element("互通卡页", "联系人姓名").sendKeys(data.get("联系人"));
        locator.element("互通卡页", "身份证").sendKeys(data.get("身份证"));
        locator.element("互通卡页", "收卡人姓名").sendKeys(data.get("姓名"));
        locator.element("互通卡页", "手机号").sendKeys(data.get("手机号"));
        locator.element("互通卡页", "收卡地址").sendKeys(data.get("收卡地址"));
        locator.element("互通卡页", "邮编").sendKeys(data.get("邮编"));
        locator.element("互通卡页", "确认").click();
        // The total is read before paying so it can be compared with the order page afterwards.
        String text1 = locator.element("互通卡页", "合计").getText();
        locator.element("互通卡页","立即支付").click();
        //detilCheck
        locator.waitForPageLoad();
        if (locator.elementExist(false, "互通卡页", "订单编号")) {
            // substring(1) drops the first character of the pending amount so the rest can match
            // the earlier total text.
            String text2 = locator.element("互通卡页", "待支付").getText().substring(1);
            checkPoint.equals(text1, text2, "产品总金额错误");
            checkPoint.equals(action.cancelTheOrder("http://my.travel-shop.example/Order/HutongCardOrderList"), true);
            checkPoint.result("互通卡产品下单成功,订单已成功取消！");
        } else {
            // Cancels even on failure, so that an order created despite the missing order number
            // is not left open.
            action.cancelTheOrder("http://my.travel-shop.example/Order/HutongCardOrderList");
           checkPoint.isFaild("互通卡产品下单失败");
        }
    }
}
