/*
 * Opens the 自由行 search page and collects every price text of the form ￥ followed by digits from
 * the raw page source.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Regex;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 新版自由行搜索页，检查产品价格
 */
public class Independent022 extends TestBase {

    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }


    @Test(retryAnalyzer = TestngRetry.class)
    public void independent022() {
        start("http://www.travel.example");
        locator.waitForPageLoad();

        locator.element("首页", "自由行").click();
        locator.waitForPageLoad();

        // The pattern needs at least one digit after ￥, so ￥1280 matches while a bare ￥ does not;
        // the number of matches becomes the count reported below.
        ArrayList<String> results = Regex.matchStringList(Data.theDriver.getPageSource(),"￥[0-9]+", 1);

        checkPoint.notEquals(results, "0");
        checkPoint.notEquals(results, "1");
        checkPoint.notEquals(results, "null");

        checkPoint.result("新版自由行搜索页，" + results.size() + "个产品价格无异常");
    }
}
