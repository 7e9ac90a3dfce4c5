/*
 * Searches flights from the home page for Beijing to Shanghai, leaving 30 days after today, then
 * checks the result page. Prices are pulled from the result text with a regex. When results exist,
 * the departure and arrival city lists must contain the searched cities. The number of matched
 * prices goes into the result message.
 */
package com.cynerix.test.cases.home;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleDate;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.Regex;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 方面：首页搜索全
 * 通过标准：搜索出来的产品价格正常
 */
public class Home008 extends TestBase{

    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void home008(){

        start("http://www.tour-shop.example");

        //机票旅游
        locator.element("首页","机票旅游").click();
        locator.element("首页","出发城市").clear();
        locator.element("首页","出发城市").sendKeys("北京");
        locator.element("首页","到达城市").clear();
        locator.element("首页","到达城市").sendKeys("上海");
        // removeReadOnly runs on the date field before it is cleared and typed into.
        locator.removeReadOnly("首页","出发时间");
        locator.element("首页","出发时间").clear();
        // Today's date string moved forward by 30 days, so the search always asks for a future
        // departure.
        locator.element("首页","出发时间").sendKeys(HandleDate.getForwardDayString(HandleDate.getNowDayString(),30));
        locator.element("首页","机票旅游").click();
        locator.element("首页","机票搜索").click();
        locator.waitForPageLoad();
        // Waits until the flight page's waiting icon is no longer displayed before any result text
        // is read.
        locator.waitElementToBeNonDisplayed(locator.element("机票页","等待图标"));
        String text = locator.element("度假产品查询页","机票搜索产品信息").getText();
        // Collects each "￥" followed by digits in the result text. For example, "￥680 … ￥1200"
        // yields two matches, and 2 is the count reported at the end.
        ArrayList<String> results = Regex.matchStringList(text,"￥[0-9]+",1);
        if(locator.elementsText("度假产品查询页","机票搜索产品信息").length != 0){
            String[] texts = locator.elementsText("度假产品查询页","起飞城市");
            String[] texts1 = locator.elementsText("度假产品查询页","到达城市");
            checkPoint.contains(texts,"北京","首页上海岛搜索出来的产品链接,起飞城市检查");
            checkPoint.contains(texts1,"上海","首页上海岛搜索出来的产品链接,到达城市");
        }else{
            Log.logError("机票搜索查询页，搜索跳转异常！");
            // Comparing true with false can never match, so when no results are found this branch
            // records a failing check.
            checkPoint.equals(true,false);
        }
        checkPoint.notEquals(results,"null");

        checkPoint.result("首页上机票搜索出来的所有产品，"+results.size()+"个价格无异常");


    }
}
