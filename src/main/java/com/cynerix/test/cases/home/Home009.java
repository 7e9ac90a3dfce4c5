/*
 * Searches tickets for Beijing from the home page and checks the result page. Ticket destinations
 * must contain Beijing, and every product link and image address must respond. Link and image
 * addresses are read right after the page loads and before the destination check. They are merged
 * into one list for URLAvailability.isConnect, and its size is reported in the result message.
 */
package com.cynerix.test.cases.home;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 方面：门票搜索全
 * 通过标准：搜索出来的产品图片、链接正常
 */
public class Home009 extends TestBase{

    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void home009(){

        start("http://www.tour-shop.example");

        List<String> list = new ArrayList<>();
        //门票旅游
        locator.element("首页","门票旅游").click();
        locator.element("首页","门票目的地").clear();
        locator.element("首页","门票目的地").sendKeys("北京");
        // The 门票旅游 tab is clicked again after typing the destination, before the search button is
        // pressed.
        locator.element("首页","门票旅游").click();
        locator.element("首页","门票搜索").click();
        locator.waitForPageLoad();
        String[] linkUrl = locator.elementsAttribute("度假产品查询页","门票搜索产品信息","href");
        String[] imageUrl = locator.elementsAttribute("首页","所有图片","src");

        // An empty result list means the search did not reach the ticket query page, so the
        // destination check is only run when results exist.
        if(locator.elementsText("度假产品查询页","门票搜索产品信息").length != 0){
            String[] texts = locator.elementsText("度假产品查询页","门票目的地");
            checkPoint.contains(texts,"北京","首页上门票搜索出来的所有产品链接,门票目的地检查");
        }else{
            Log.logError("门票搜索查询页，搜索跳转异常！");
            // true never equals false, so this records a failing check for the missing results.
            checkPoint.equals(true,false);
        }
        list.addAll(HandleString.stringArrayToList(linkUrl));
        list.addAll(HandleString.stringArrayToList(imageUrl));
        checkPoint.equals( URLAvailability.isConnect(list),true);

        checkPoint.result("首页上门票搜索出来的，"+list.size()+"个链接和图片正常");
    }
}
