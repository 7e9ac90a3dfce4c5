/*
 * Logs in, opens the order list, and clicks the three order-type tabs in turn, waiting after each
 * click. On each tab it either checks the no-orders message or adds that tab's order-info and
 * view-order hrefs to one shared list. The list accumulates across all tabs and is checked once at
 * the end.
 */
package com.cynerix.test.cases.order;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Order002 extends TestBase{

    @BeforeClass
    public void setUp(){
        Data.currentClassName = this.getClass().getSimpleName();
    }

    /**
     * 用例的描述: 测试会员中心页的TABLE标签切换,不同的标签是不同链接
     */
    @Test(dataProvider="getData",retryAnalyzer = TestngRetry.class)
    public void order002(Map<String,String> data){
        start("http://www.travelsite.example");
        action.login1(data.get("用户名"),data.get("密码"));
        getUrl("http://my.travelsite.example/Order/OrderList");
        List<String> list = new ArrayList<>();
        String expected = "您还没有任何订单";
        String actual = null;
        locator.waitForPageLoad();
        // Each tab label doubles as the locator key clicked in the loop, so renaming a tab here
        // requires a matching locator entry.
        String[] order = {"参团订单","邮轮订单","单项订单"};
        String[] linkUrl = null;
        String[] linkUrl1 = null;
        for (String s:order) {
            locator.element("会员中心",s).click();
            locator.waitForPageLoad();
            // This check reads the page state after the tab switch, which is why the wait above
            // comes first.
            if (locator.elementExist(false,"会员中心","没有订单信息")){
                actual = locator.element("会员中心","没有订单信息").getText();
                if(actual.contains(expected)){
                    checkPoint.isSuccess("您还没有任何订单");
                }
            }else {//有订单时收集订单信息和查看订单的链接
                // The arrays are reassigned per tab, but their contents are appended to the list,
                // so earlier tabs' links are kept.
                linkUrl = locator.elementsAttribute("会员中心","度假订单信息","href");
                linkUrl1 = locator.elementsAttribute("会员中心","查看订单","href");
                list.addAll(HandleString.stringArrayToList(linkUrl));
                list.addAll(HandleString.stringArrayToList(linkUrl1));
            }
        }
        // A single boolean covers links from all three tabs, so a failure does not identify which
        // tab produced the bad link.
        checkPoint.equals(URLAvailability.isConnect(list),true);
        checkPoint.result("会员中心页切换每个TABLE标签，"+list.size()+"个链接正常");
    }

}
