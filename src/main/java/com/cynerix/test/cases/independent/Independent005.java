/*
 * Opens the domestic free-travel home page and collects product hrefs from three sections: monthly
 * specials, popular routes and new products. Each set is passed to locator.linkAndCheckPage, which
 * must return true for the product-title element on the detail page.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 覆盖区域：国内自由行主页
 * 通过标准：特价产品/热门线路产品/新品推荐，能正常打开，不报错
 */
public class Independent005 extends TestBase{

    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void independent005(){

        start("http://www.tour-shop.example/DomesticPackage/");

        //特价产品
        String[] linkUrl = locator.elementsAttribute("国内自由行页","当月特惠产品链接","href");
        //热门线路产品
        String[] linkUrl2 = locator.elementsAttribute("国内自由行页","热门线路产品链接","href");
        //新品推荐链接
        String[] linkUrl3 = locator.elementsAttribute("国内自由行页","新品推荐链接","href");

        // Three separate checks, one per section, each requiring linkAndCheckPage to return true
        // for its own set of links.
        checkPoint.equals(locator.linkAndCheckPage(linkUrl,"产品详情页","产品标题"),true);
        checkPoint.equals(locator.linkAndCheckPage(linkUrl2,"产品详情页","产品标题"),true);
        checkPoint.equals(locator.linkAndCheckPage(linkUrl3,"产品详情页","产品标题"),true);
        checkPoint.result("国内自由行主页，产品链接正常");
    }
}
