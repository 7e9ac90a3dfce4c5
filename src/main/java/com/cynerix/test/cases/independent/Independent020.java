/*
 * Checks paging on the holiday search results by clicking a random page link, then the second
 * link, then the last link and finally the first. After the random, last and first clicks it
 * checks that products are listed and that their images load. The pager links are read again
 * before every click, so each click works on the links of the page currently shown.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import java.util.List;

import org.openqa.selenium.WebElement;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 度假产品搜索页，产品翻页功能
 */
public class Independent020 extends TestBase {

    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }


    @Test(retryAnalyzer = TestngRetry.class)
    public void independent020() {
        start("http://www.travel.example/search/b1/");

//        1、选择【页数】链接中的随机一页，查看当前页产品信息

        List<WebElement> e = locator.elements("度假产品查询页", "页数链接");
        // Any link but the last (【下一页】, clicked on its own below), each as likely.
        int index = (int) (Math.random() * (e.size() - 1));
        // With 5 links, Math.random() * 4 lies in [0, 4) and the cast gives 0 to 3; with no links
        // at all, index is 0 and get throws.
        e.get(index).click();
        locator.sleep(1);

        int productNumber1 = locator.elements("度假产品查询页", "产品").size();
        checkPoint.notEquals(productNumber1, 0, "产品列表随机选择某页，自由行无产品信息");
        checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品列表随机选择某页，产品图片异常!");

//        点击第二个页数链接
        List<WebElement> e1 = locator.elements("度假产品查询页", "页数链接");
        e1.get(1).click();
        locator.sleep(1);

//        选择【下一页】，查看产品信息
        List<WebElement> e2 = locator.elements("度假产品查询页", "页数链接");
        // The last pager link is taken as 【下一页】.
        e2.get(e2.size() - 1).click();
        locator.sleep(1);

         int productNumber3 = locator.elements("度假产品查询页", "产品").size();
         checkPoint.notEquals(productNumber3, 0, "产品列表选择【下一页】，自由行无产品信息");
         checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品图片异常!");

//        选择【上一页】，查看产品信息
          List<WebElement> e3 = locator.elements("度假产品查询页", "页数链接");
          // Index 0, the first pager link, is taken as 【上一页】.
          e3.get(0).click();
          locator.sleep(1);

         int productNumber4 = locator.elements("度假产品查询页", "产品").size();
         checkPoint.notEquals(productNumber4, 0, "产品列表选择【上一页】，自由行无产品信息");
         checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品图片异常!");


         checkPoint.result("度假产品查询页，"+"产品列表翻页功能正常!");

    }
}
