/*
 * Logs in with the user name and password from the data-provider row, opens the order list page,
 * and gathers link hrefs into one list. If the no-orders element exists, its text is checked for
 * the empty-orders message. Otherwise the order-info and view-order links are collected. The two
 * left-menu link groups are added either way. One connectivity check then covers the whole list,
 * and the reported count is the list size.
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

public class Order001 extends TestBase{

    @BeforeClass
    public void setUp(){
        // Data.currentClassName is shared static state that each class's setup overwrites, here
        // with "Order001", before this class's test runs.
        Data.currentClassName = this.getClass().getSimpleName();
    }

    /**
     * 用例的描述:查看会员中心页面中的所有链接
     */
    @Test(dataProvider="getData",retryAnalyzer = TestngRetry.class)
    public void order001(Map<String,String> data){
        start("http://www.travelsite.example");
        // Map.get returns null for a row lacking the "用户名" or "密码" column.
        action.login1(data.get("用户名"),data.get("密码"));
        getUrl("http://my.travelsite.example/Order/OrderList");
        String expected = "您还没有任何订单";
        String actual = null;
        String[] linkUrl = null;
        String[] linkUrl1 = null;
        List<String> list = new ArrayList<>();
        locator.waitForPageLoad();
        // On the empty-orders page no order links are gathered, so the list holds only the menu
        // links added after the branch.
        if (locator.elementExist(false,"会员中心","没有订单信息")){
            actual = locator.element("会员中心","没有订单信息").getText();
            // If the text lacks the expected message, this branch records nothing.
            if(actual.contains(expected)){
                checkPoint.isSuccess("您还没有任何订单");
            }
        }else {//有订单时收集订单信息和查看订单的链接
            linkUrl = locator.elementsAttribute("会员中心","度假订单信息","href");
            linkUrl1 = locator.elementsAttribute("会员中心","查看订单","href");
            list.addAll(HandleString.stringArrayToList(linkUrl));
            list.addAll(HandleString.stringArrayToList(linkUrl1));
        }
        // These run after the if/else, so menu links are checked whether or not orders exist.
        linkUrl = locator.elementsAttribute("会员中心","左侧菜单栏","href");
        linkUrl1 = locator.elementsAttribute("会员中心","左侧菜单栏2","href");
        list.addAll(HandleString.stringArrayToList(linkUrl));
        list.addAll(HandleString.stringArrayToList(linkUrl1));

        checkPoint.equals(URLAvailability.isConnect(list),true);
        // The count includes every collected href, so duplicates from different groups each count.
        checkPoint.result("会员中心页，"+list.size()+"个链接和图片正常");
    }
}
