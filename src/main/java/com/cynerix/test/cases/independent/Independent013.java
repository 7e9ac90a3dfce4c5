/*
 * Searches 自由行 products and opens one through action.selectOneProduct. It checks that the lowest
 * calendar price equals the displayed 市场价, or 遨游价 when no 市场价 element exists.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Independent013 extends TestBase {
    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void independent013() {
        start("http://www.holiday-shop.example");
        action.searchProduct("自由行", 30);
        action.selectOneProduct();
        String text = null;
        ArrayList<String> results = action.getAllPrices();
        //对日历价格从低到高排序
        Collections.sort(results, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return new Integer(o1).compareTo(new Integer(o2));
            }
        });
        if (locator.elementExist(false, "产品详情页", "市场价")) {
            text = locator.element("产品详情页", "市场价").getText();
        } else if (locator.elementExist(false, "产品详情页", "遨游价")) {
            text = locator.element("产品详情页", "遨游价").getText();
        } else Log.logWarn("随机选择的产品已售罄!");
        checkPoint.equals(results.get(0), text, "最低价不相等!");
        checkPoint.result("自由行产品详情页，最低价格无异常");
    }
}
