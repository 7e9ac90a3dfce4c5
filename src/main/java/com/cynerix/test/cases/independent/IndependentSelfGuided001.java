/*
 * Logs in, opens a self-guided product from the test data, picks the last price and fills in the
 * order. It then compares the order-form details with the payment page and cancels the order. The
 * arrays from fillInTheOrder and getOrderPayInfo are read by position: 0 product number, 1 title,
 * 2 amount, and 3 the contract text on the form side and the order number on the payment side.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.TestngRetry;

import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 平台自由行产品下单，核对支付页信息后取消订单
 */
public class IndependentSelfGuided001 extends TestBase {

    @BeforeClass
    public void setUp(){
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
    public void independentSelfGuided001(Map<String,String> data){
        start("http://www.travel.example");
        action.login1(data.get("用户名"), data.get("密码"));
        getUrl(data.get("平台自由行产品链接"));
        locator.waitForPageLoad();
        action.selectTheLastPrice();
        String[] proDetil = action.fillInTheOrder(data.get("联系人"), data.get("姓名"),
                data.get("证件类型"), data.get("证件号"), data.get("手机号"), data.get("出生日期"));
        // A zero or missing amount fails this case.
        if (proDetil[2] == null || proDetil[2].equals("0")) {
            // Reached when the amount is null or exactly "0"; because null is tested first, equals
            // is never called on null.
            Log.logError("填单页金额为0");
            checkPoint.isFaild("填单页金额为0");
        }
        if (locator.elementExist(false, "支付页", "订单号")) {
            String[] payDetil = action.getOrderPayInfo();
            // 核对下单填单页的产品编号与支付页产品编号；核对下单填单页的产品标题与支付页产品标题；核对下单填单页的产品价格与支付页产品价格；核对支付页订单号不为空
            checkPoint.equals(proDetil[0], payDetil[0], "产品编号错误");
            checkPoint.equals(proDetil[1], payDetil[1], "产品标题错误");
            checkPoint.equals(proDetil[2], payDetil[2], "产品总金额错误");
            checkPoint.notEquals(proDetil[3], "", "合同内容为空");
            checkPoint.notEquals(payDetil[3], null, "获取订单号失败");
            //取消订单，订单列表页
            checkPoint.equals(action.cancelTheOrder("http://my.travel.example/Order/OrderList"), true);
            checkPoint.result("平台自由行产品下单成功,订单号：" + payDetil[3] + "。订单已成功取消！");
        } else {
            //取消订单，订单列表页
            action.cancelTheOrder("http://my.travel.example/Order/OrderList");
            checkPoint.isFaild("平台自由行产品下单失败：" + data.get("平台自由行产品链接"));
        }
    }
}
