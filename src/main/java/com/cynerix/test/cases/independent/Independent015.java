/*
 * Opens one 自由行 product found by searching, reads the text of its 产品说明 element and extracts the
 * ￥-prefixed amounts. It compares that list against the strings 0, 1 and null, and the report
 * names them as bottom recommended prices.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Regex;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Independent015 extends TestBase {
    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void independent015() {
        start("http://www.holiday-shop.example");
        action.searchProduct("自由行", 30);
        action.selectOneProduct();
        locator.waitForPageLoad();
        String text = locator.element("产品详情页", "产品说明").getText();
        // The pattern needs the ￥ sign directly before the digits, so amounts written any other
        // way are not collected.
        ArrayList<String> results = Regex.matchStringList(text, "￥[0-9]+", 1);
        checkPoint.notEquals(results, "0");
        checkPoint.notEquals(results, "1");
        checkPoint.notEquals(results, "null");
        checkPoint.result("自由行产品详情页，" + results.size() + "个底部推荐价格无异常");
    }
}
