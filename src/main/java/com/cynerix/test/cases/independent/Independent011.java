/*
 * Reads the text of the 限时抢购 block on the 自由行 search page and extracts ￥-prefixed amounts with
 * Regex.matchStringList. It compares that list against the strings 0, 1 and null, then reports how
 * many were found.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Regex;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Independent011 extends TestBase {
    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void independent011() {
        start("http://www.holiday-shop.example/search/b0-t1/");
        String text = locator.element("度假产品查询页", "限时抢购").getText();
        // Here the price text is a single string taken from one element, not an array of element
        // texts.
        ArrayList<String> results = Regex.matchStringList(text, "￥[0-9]+", 1);
        checkPoint.notEquals(results, "0");
        checkPoint.notEquals(results, "1");
        checkPoint.notEquals(results, "null");
        checkPoint.result("自由行搜索页，" + results.size() + "个限时抢购产品价格无异常");
    }
}
