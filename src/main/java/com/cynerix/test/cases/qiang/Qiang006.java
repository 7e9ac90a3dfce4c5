/*
 * Opens the deals channel, switches to the Beijing-departure filter, and collects product-link
 * hrefs and image srcs from that single filtered page. It also gathers prices from regex matches
 * over the page source and from the product list text. It then checks that the departure-city
 * label reads exactly "[北京出发]", that all URLs connect, and that the prices differ from "0", "1"
 * and "null". The summary reports both counts.
 */
package com.cynerix.test.cases.qiang;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.Regex;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Qiang006 extends TestBase{

    @BeforeClass
    public void setUp(){
        Data.currentClassName = this.getClass().getSimpleName();
    }

    /**
     * 用例的描述: 进入抢优惠频道页,切换北京出发的产品,检查出发城市、链接、图片和产品价格正常
     */
    @Test(retryAnalyzer = TestngRetry.class)
    public void qiang006(){
        start("http://qiang.travelsite.example/");
        locator.waitForPageLoad();
        List<String> listPrice = new ArrayList<>();
        List<String> listUrl = new ArrayList<>();
        List<String> temp;
        // The filter is clicked and awaited before collecting, so the links and prices come from
        // the filtered list.
        locator.element("抢优惠页","北京").click();
        locator.waitForPageLoad();

        temp = locator.elementsAttributeToList("抢优惠页","产品链接","href");
        listUrl.addAll(HandleString.handleUrlForList(temp));
        temp = locator.elementsAttributeToList("首页","所有图片","src");
        listUrl.addAll(HandleString.handleUrlForList(temp));

        // The pattern matches a ￥ sign followed by digits, such as ￥399, in the page source.
        temp =  Regex.matchStringList(Data.theDriver.getPageSource(),"￥[0-9]+",1);
        listPrice.addAll(temp);
        temp= locator.elementsTextForList("抢优惠页","产品列表") ;
        listPrice.addAll(HandleString.handlePriceForList(temp,1));


        // The label is compared for exact equality, brackets included, so extra whitespace or text
        // fails with the given message.
        String actual = locator.element("抢优惠页","出发城市").getText();
        String expected = "[北京出发]";
        checkPoint.equals(actual,expected,"出发城市不是北京出发");

        // The connectivity result is checked after the city check, so both outcomes are recorded
        // in the same run.
        checkPoint.equals(URLAvailability.isConnect(listUrl),true);
        checkPoint.notEquals(listPrice,"0");
        checkPoint.notEquals(listPrice,"1");
        checkPoint.notEquals(listPrice,"null");

        checkPoint.result("抢优惠频道页北京出发的，"+listUrl.size()+"个链接和图片正常"+","+listPrice.size()+"个产品价格正常" );

    }
}
