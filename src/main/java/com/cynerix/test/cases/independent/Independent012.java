/*
 * Collects the href of every 限时抢购链接 on the 自由行 search page and passes them to
 * locator.linkAndCheckPage with the 抢优惠产品详情页 page and its 产品标题 element, expecting true.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Independent012 extends TestBase {
    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void independent012() {
        start("http://www.holiday-shop.example/search/b0-t1/");
        String[] linkUrl = locator.elementsAttribute("度假产品查询页", "限时抢购链接", "href");
        checkPoint.equals(locator.linkAndCheckPage(linkUrl, "抢优惠产品详情页", "产品标题"), true);
        // linkUrl.length gives the reported link count.
        checkPoint.result("自由行搜索页，" + linkUrl.length + "个限时抢购产品链接正常");
    }
}
