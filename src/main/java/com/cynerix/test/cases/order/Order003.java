/*
 * Logs in, opens the order list, and counts the pagination elements. With more than three, it
 * clicks the second-to-last one and collects the order-info and view-order hrefs from the page it
 * loads. With three or fewer, it records the no-pagination message and leaves the list empty.
 * Either way the list is then passed to the connectivity check.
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

public class Order003 extends TestBase{

    @BeforeClass
    public void setUp(){
        Data.currentClassName = this.getClass().getSimpleName();
    }

    /**
     * 用例的描述: 测试会员中心页的分页查询结果
     */
    @Test(dataProvider="getData",retryAnalyzer = TestngRetry.class)
    public void order003(Map<String,String> data){
        start("http://www.travelsite.example");
        action.login1(data.get("用户名"),data.get("密码"));
        getUrl("http://my.travelsite.example/Order/OrderList");
        List<String> list = new ArrayList<>();
        locator.waitForPageLoad();
        // The count is taken once. The elements are fetched again before the click rather than
        // reused.
        int pageSize = locator.elements("会员中心","页数").size();
        String[] linkUrl = null;
        String[] linkUrl1 = null;
        // Three or fewer pagination elements count as no pagination; for example, a size of 3
        // takes the else branch.
        if (pageSize>3){
            // Index pageSize-2 is the second-to-last element; with 6 elements it clicks index 4.
            locator.elements("会员中心","页数").get(pageSize-2).click();
            locator.waitForPageLoad();
            linkUrl = locator.elementsAttribute("会员中心","度假订单信息","href");
            linkUrl1 = locator.elementsAttribute("会员中心","查看订单","href");
            list.addAll(HandleString.stringArrayToList(linkUrl));
            list.addAll(HandleString.stringArrayToList(linkUrl1));
        }else {
            checkPoint.isSuccess("没有分页");
        }
        checkPoint.equals(URLAvailability.isConnect(list),true);
        checkPoint.result("会员中心页分页查询，"+list.size()+"个链接正常");
    }
}
