/*
 * Opens the 自由行 search page, collects every product price through action.getAllProductPrice, and
 * compares the list against the strings 0, 1 and null before reporting.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Independent009 extends TestBase {
    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void independent009() {
        start("http://www.holiday-shop.example/search/b0-t1/");
        List<String> results = action.getAllProductPrice("自由行");
        checkPoint.notEquals(results, "0");
        checkPoint.notEquals(results, "1");
        checkPoint.notEquals(results, "null");
        // The message includes how many prices were collected.
        checkPoint.result("自由行搜索页，" + results.size() + "个价格无异常");
    }
}
