/*
 * Logs in and orders one fixed 多机多酒 product page at its last price. Only a nonzero fill-in total
 * leads to comparing fill-in page details with the payment page and then cancelling. Any exception
 * during that stage triggers a cancellation attempt and a failure naming the product URL.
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
 * 覆盖区域：多机多酒产品
 * 通过标准：多机多酒产品可以正常预定
 */
public class Independent002 extends TestBase{

    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(dataProvider = "getData",retryAnalyzer = TestngRetry.class)
    public void independent002(Map<String,String> data){

        start("http://www.tour-shop.example");

        //登录
        action.login1(data.get("用户名"),data.get("密码"));

        //直接取一个多机多酒的连接下单
        getUrl("http://www.tour-shop.example/domesticpackage/p39204i2");
        // The last price must be selected before fillInTheOrder, which returns product number,
        // title, total and contract text in positions 0–3.
        action.selectTheLastPrice();
        String[] proDetil = action.fillInTheOrder(data.get("联系人"),data.get("姓名"),data.get("证件类型"),data.get("证件号"),data.get("手机号"),data.get("出生日期"));

        // Only a nonzero total goes on to checkout checks. A "0" total fails the case.
        if(proDetil [2] != null && !proDetil [2].equals("0")){

            try {
                //取支付页订单实际详情
                String[] payDetil = action.getOrderPayInfo();
                // Positions 0–2 must match the payment page one for one. payDetil[3] holds the
                // order number, checked separately below.
                checkPoint.equals(proDetil[0],payDetil[0],"产品编号错误");
                checkPoint.equals(proDetil[1],payDetil[1],"产品标题错误");
                checkPoint.equals(proDetil[2],payDetil[2],"产品总金额错误");
                checkPoint.notEquals(proDetil[3],"","合同内容为空");
                checkPoint.notEquals(payDetil[3],null,"获取订单号失败");
                checkPoint.equals(action.cancelTheOrder("http://my.tour-shop.example/Order/OrderList"),true);
                checkPoint.result("多机多酒产品下单成功,订单号："+payDetil[3]+"。订单已成功取消！");
            } catch (Exception e) {
                action.cancelTheOrder("http://my.tour-shop.example/Order/OrderList");
                checkPoint.isFaild("多机多酒产品下单失败:http://www.tour-shop.example/domesticpackage/p39204i2");
            }
        }else{
            // A null or "0" total skips the payment stage entirely, so no cancellation is
            // attempted here.
            Log.logError("填单页金额为0");
            checkPoint.isFaild("填单页金额为0");
        }

    }
}
