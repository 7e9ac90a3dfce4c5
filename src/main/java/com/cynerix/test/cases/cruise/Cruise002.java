/*
 * Checks the cruise channel page. From the home page it clicks through to the cruise page and
 * gathers recommended-product hrefs and image srcs into one list. It then checks that
 * URLAvailability.isConnect returns true for that list.
 */
package com.cynerix.test.cases.cruise;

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
 *	邮轮频道页面推荐产品链接和图片链接检测
 */
public class Cruise002 extends TestBase {
    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    /**
     * With no data provider, the test runs once and takes no data map.
     */
    @Test(retryAnalyzer = TestngRetry.class)
    public void cruise002() {

        // 打开首页
        start("http://www.travel-shop.example");

        List<String> list = new ArrayList<String>();
        //切换到邮轮页面
        locator.element("首页","邮轮").click();
        locator.waitForPageLoad();
        //获取推荐产品链接和图片链接
        String[] lianjieUrl = locator.elementsAttribute("邮轮页", "推荐产品链接", "href");
        // Image sources use the locator entry filed under the home page, applied to the cruise
        // page now loaded.
        String[] tupianUrl = locator.elementsAttribute("首页", "所有图片", "src");
        //合并链接和图片链接
        list.addAll(HandleString.stringArrayToList(lianjieUrl));
        list.addAll(HandleString.stringArrayToList(tupianUrl));
        //检测
        checkPoint.equals(URLAvailability.isConnect(list),true);
        // The count includes duplicates, since the list keeps every collected URL; two equal hrefs
        // count as two.
        checkPoint.result("邮轮频道页，"+list.size()+"个链接和图片正常");
    }
}
