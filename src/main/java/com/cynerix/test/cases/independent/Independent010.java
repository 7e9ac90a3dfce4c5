/*
 * Sorts the 自由行 search page by price twice, which the inline comments describe as low-to-high and
 * then high-to-low. It then checks that the 网上支付价格 values never rise from one product to the next.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Regex;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Independent010 extends TestBase {
    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void independent010() {
        int i = 0;
        int j = 0;
        start("http://www.holiday-shop.example/search/b0-t1/");
        //从低到高 按价格排序
        locator.element("度假产品查询页", "价格排序").click();
        locator.waitForPageLoad();
        //从高到低 按价格排序
        locator.element("度假产品查询页", "价格排序").click();
        locator.waitForPageLoad();
        String[] text = locator.elementsText("度假产品查询页", "网上支付价格");
        ArrayList<String> results = Regex.matchStringList(text, "￥[0-9]+", 1);
        // The outer loop steps by two and the inner loop covers j and j+1, so together they
        // compare every adjacent pair i, i+1 up to size-2; for 500, 300, 400 the pair 300 < 400
        // triggers isFaild.
        for (j = 0; j < results.size() - 1; j = j + 2) {
            for (i = j; i < j + 2 && i < results.size() - 1; i++) {
                if (Integer.valueOf(results.get(i)) < Integer.valueOf(results.get(i + 1))) {
                    checkPoint.isFaild("从高到低价格排序出错了！");
                }
            }
        }
        checkPoint.result("自由行搜索页，按从高到低价格排序正常！");
    }
}
