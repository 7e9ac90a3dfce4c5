/*
 * Logs in, searches 自由行 products leaving in 30 days, and books one picked at random after removing
 * 多机多酒 products. The fill-in page details are compared with the payment page, and then the order
 * is cancelled from the order list. proDetil and payDetil share positions 0–2 for product number,
 * title and total. proDetil[3] is the contract text and payDetil[3] the order number.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Config;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.TestngRetry;

import java.util.List;
import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 覆盖区域：自由行列表页
 * 通过标准：普通自由行产品可以正常预定
 */
public class Independent001 extends TestBase {

    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(dataProvider = "getData",retryAnalyzer = TestngRetry.class)
    public void independent001(Map<String,String> data) {

        start("http://www.tour-shop.example");

        // The getData provider supplies one map per invocation, keyed by column names such as 用户名
        // and 密码.
        action.login1(data.get("用户名"),data.get("密码"));

        //取搜索结果页面所有匹配的产品链接
        action.searchProduct("自由行",30);
        List<String> allUrl = locator.elementsAttributeToList("度假产品查询页","立即预定","href");
        if (locator.elementExist(false,"度假产品查询页","多机多酒预定")){
            // removeAll drops every list entry equal to a 多机多酒 href, so only ordinary 自由行 booking
            // links remain.
            allUrl.removeAll(locator.elementsAttributeToList("度假产品查询页","多机多酒预定","href"));
        }

        int size = allUrl.size();
        if(size !=0){
            // Math.random() is in [0,1), so the index runs from 0 to size-1. For example, size 5
            // and 0.73 give 3.
            int i = (int)(Math.random()*size);
            driver.get(allUrl.get(i));
            locator.waitForPageLoad();
            action.selectTheLastPrice();
            String[] proDetil = action.fillInTheOrder(data.get("联系人"),data.get("姓名"),data.get("证件类型"),data.get("证件号"),data.get("手机号"),data.get("出生日期"));

            // A total of "0" fails this case.
            if(proDetil [2] == null || proDetil [2].equals("0")){
                Log.logError("填单页金额为0");
                checkPoint.isFaild("填单页金额为0");
            }

            // Whether the payment page shows an order number decides between comparing details and
            // the failure path. The failure path still tries to cancel through the order list and
            // names the chosen URL.
            if(locator.elementExist(false,"支付页","订单号")){
                //取支付页订单实际详情
                String[] payDetil = action.getOrderPayInfo();
                checkPoint.equals(proDetil[0],payDetil[0],"产品编号错误");
                checkPoint.equals(proDetil[1],payDetil[1],"产品标题错误");
                checkPoint.equals(proDetil[2],payDetil[2],"产品总金额错误");
                checkPoint.notEquals(proDetil[3],"","合同内容为空");
                checkPoint.notEquals(payDetil[3],null,"获取订单号失败");
                checkPoint.equals(action.cancelTheOrder("http://my.tour-shop.example/Order/OrderList"),true);
                checkPoint.result("普通自由行产品下单成功,订单号："+payDetil[3]+"。订单已成功取消！");
            }else{
                action.cancelTheOrder("http://my.tour-shop.example/Order/OrderList");
                checkPoint.isFaild("普通自由行产品下单失败"+allUrl.get(i));
            }
        }else{
            // No matching products only logs a warning, and no check point is recorded.
            Log.logWarn(Config.siteName+"当前30天后出发，无普通自由行产品");
        }

    }
}
