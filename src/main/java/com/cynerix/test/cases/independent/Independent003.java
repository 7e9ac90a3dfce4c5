/*
 * Logs in, orders one fixed ClubMed product page at its last price, and compares fill-in page
 * details with the payment page before cancelling the order. A zero total records a failure, but
 * the payment stage is not skipped. The order-number element alone decides between comparison and
 * the failure path. Both paths visit the order list to cancel.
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
 * 覆盖区域：ClubMed产品
 * 通过标准：ClubMed产品可以正常预定
 */
public class Independent003 extends TestBase{

    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(dataProvider = "getData",retryAnalyzer = TestngRetry.class)
    public void independent003(Map<String,String> data){

        start("http://www.tour-shop.example");

        //登录
        action.login1(data.get("用户名"),data.get("密码"));

        //直接取一个ClubMed产品的链接下单
        getUrl("http://www.tour-shop.example/domesticpackage/p23341i2");
        action.selectTheLastPrice();
        // proDetil holds product number, title, total and contract text in positions 0–3, matched
        // below against payDetil.
        String[] proDetil = action.fillInTheOrder(data.get("联系人"),data.get("姓名"),data.get("证件类型"),data.get("证件号"),data.get("手机号"),data.get("出生日期"));

        // A total of "0" fails this case.
        if(proDetil [2] == null || proDetil [2].equals("0")){
            Log.logError("填单页金额为0");
            checkPoint.isFaild("填单页金额为0");
        }

        //首次下单尚未牵扯到二次支付，所以判断订单号是否存在，作为返回支付页的依据
        if(locator.elementExist(true,"支付页","订单号")){
            //取支付页订单实际详情
            String[] payDetil = action.getOrderPayInfo();
            checkPoint.equals(proDetil[0],payDetil[0],"产品编号错误");
            checkPoint.equals(proDetil[1],payDetil[1],"产品标题错误");
            checkPoint.equals(proDetil[2],payDetil[2],"产品总金额错误");
            checkPoint.notEquals(proDetil[3],"","合同内容为空");
            // payDetil[3] is the order number, and it must be present before cancellation.
            checkPoint.notEquals(payDetil[3],null,"获取订单号失败");
            checkPoint.equals(action.cancelTheOrder("http://my.tour-shop.example/Order/OrderList"),true);
            checkPoint.result("ClubMed下单成功,订单号："+payDetil[3]+"。订单已成功取消！");
        }else{
            action.cancelTheOrder("http://my.tour-shop.example/Order/OrderList");
            // This failure covers both a failed booking and the payment page not showing an order
            // number in time.
            checkPoint.isFaild("ClubMed下单失败或超时:"+"http://www.tour-shop.example/domesticpackage/p23341i2");
        }
    }
}
