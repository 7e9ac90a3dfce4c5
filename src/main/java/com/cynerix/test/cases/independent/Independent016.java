/*
 * Opens one 自由行 product found by searching and collects the href of every 底部推荐产品链接 on its detail
 * page. locator.linkAndCheckPage then checks them against the 产品详情页 产品标题 element, expecting true.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Independent016 extends TestBase {
    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void independent016() {
        start("http://www.holiday-shop.example");
        action.searchProduct("自由行", 30);
        action.selectOneProduct();
        locator.waitForPageLoad();
        String[] linkUrl = locator.elementsAttribute("产品详情页", "底部推荐产品链接", "href");
        checkPoint.equals(locator.linkAndCheckPage(linkUrl, "产品详情页", "产品标题"), true);
        // The report counts the collected hrefs, not the pages that passed.
        checkPoint.result("自由行产品详情页，" + linkUrl.length + "个底部推荐产品链接正常");
    }
}
