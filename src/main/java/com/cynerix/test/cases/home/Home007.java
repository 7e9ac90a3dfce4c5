/*
 * Searches Beijing on the home page's 周边游 tab, then checks that every product link and image
 * address on the result page responds. Product hrefs and all image srcs are merged into one list.
 * The list goes to URLAvailability.isConnect, which must return true, and its size is reported in
 * the result message.
 */
package com.cynerix.test.cases.home;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 方面：首页周边游搜索全
 * 通过标准：搜索出来的产品链接、图片正常
 */
public class Home007 extends TestBase{

    @BeforeClass
    public void setUp() {
        // Stores the simple class name, here "Home007", in the static Data.currentClassName before
        // any test method of this class runs.
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void home007(){

        start("http://www.tour-shop.example");

        List<String> list = new ArrayList<>();
        locator.element("首页","周边游").click();
        locator.element("首页","周边游目的地").clear();
        locator.element("首页","周边游目的地").sendKeys("北京");
        locator.element("首页","周边游搜索").click();
        String[] linkUrl = locator.elementsAttribute("度假产品查询页","首页搜索产品链接","href");
        String[] imageUrl = locator.elementsAttribute("首页","所有图片","src");
        list.addAll(HandleString.stringArrayToList(linkUrl));
        list.addAll(HandleString.stringArrayToList(imageUrl));
        checkPoint.equals( URLAvailability.isConnect(list),true);

        checkPoint.result("首页上周边游搜索出来的，"+list.size()+"个链接和图片正常");

    }
}
