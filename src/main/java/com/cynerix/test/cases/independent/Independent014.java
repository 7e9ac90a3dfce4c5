/*
 * Searches 自由行 products with the value 30, opens one product and waits for the detail page. It
 * then compares the calendar prices from action.getAllPrices against the strings 0, 1 and null.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Independent014 extends TestBase {
    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void independent014() {
        start("http://www.holiday-shop.example");
        action.searchProduct("自由行", 30);
        action.selectOneProduct();
        // Waiting here lets the detail page load before action.getAllPrices reads it.
        locator.waitForPageLoad();
        ArrayList<String> results = action.getAllPrices();
        checkPoint.notEquals(results, "0");
        checkPoint.notEquals(results, "1");
        checkPoint.notEquals(results, "null");
        checkPoint.result("自由行产品详情页，" + results.size() + "个日历价格无异常");
    }
}
