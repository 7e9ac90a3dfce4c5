/*
 * Walks the holiday product search page through its category tabs and checks that each tab lists
 * products with working images. The first six tabs are handled the same way: if the tab exists it
 * is clicked and the page is awaited. The product elements are then counted and the count is
 * checked against 0, and the image check runs only when the count is not 0. A missing tab only
 * logs a warning. The 全部 tab is handled last without an existence check, and one final result
 * message closes the run.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.TestngRetry;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 度假产品搜索页，Table签切换
 */
public class Independent019 extends TestBase {

    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }


    @Test(retryAnalyzer = TestngRetry.class)
    public void independent019() {
        start("http://www.travel.example/search/b0/");

//        自由行
        if (locator.elementExist(false, "度假产品查询页", "自由行")) {
            // Clicking changes the listing, so the wait on the next line has to come before the
            // count, or the count may come from the previous tab.
            locator.element("度假产品查询页", "自由行").click();
            locator.waitForPageLoad();

            // Products are looked up again after each tab change. For example, 12 products passes
            // the count check and goes on to the image check, while 0 records the 无产品信息 message
            // and skips the images.
            int productNumber1 = locator.elements("度假产品查询页", "产品").size();
            checkPoint.notEquals(productNumber1, 0, "度假产品搜索页Table签切换，自由行无产品信息");
            if (productNumber1 != 0) {
                checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品图片异常!");
            }
        } else {
            // A missing tab is only logged, so the case can still pass without it.
            Log.logWarn("http://www.travel.example/search/b0/  未显示自由行产品");
        }

//        跟团
        if (locator.elementExist(false, "度假产品查询页", "跟团")) {
            // Same steps as the 自由行 block, applied to the 跟团 tab.
            locator.element("度假产品查询页", "跟团").click();
            locator.waitForPageLoad();

            int productNumber2 = locator.elements("度假产品查询页", "产品").size();
            checkPoint.notEquals(productNumber2, 0, "度假产品搜索页Table签切换，跟团无产品信息");

            action.checkIamges("度假产品查询页", "产品图片");
            if (productNumber2 != 0) {
                checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品图片异常!");
            }
        } else {
            Log.logWarn("http://www.travel.example/search/b0/  未显示跟团产品");
        }

//        邮轮
        if (locator.elementExist(false, "度假产品查询页", "邮轮")) {
            locator.element("度假产品查询页", "邮轮").click();
            locator.waitForPageLoad();

            int productNumber3 = locator.elements("度假产品查询页", "产品").size();
            checkPoint.notEquals(productNumber3, 0, "度假产品搜索页Table签切换，邮轮无产品信息");

            action.checkIamges("度假产品查询页", "产品图片");
            if (productNumber3 != 0) {
                checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品图片异常!");
            }
        } else {
            Log.logWarn("http://www.travel.example/search/b0/  未显示邮轮产品");
        }


//        耀悦
        if (locator.elementExist(false, "度假产品查询页", "耀悦")) {
            locator.element("度假产品查询页", "耀悦").click();
            locator.waitForPageLoad();

            int productNumber4 = locator.elements("度假产品查询页", "产品").size();
            checkPoint.notEquals(productNumber4, 0, "度假产品搜索页Table签切换，耀悦无产品信息");

            action.checkIamges("度假产品查询页", "产品图片");
            if (productNumber4 != 0) {
                checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品图片异常!");
            }
        } else {
            Log.logWarn("http://www.travel.example/search/b0/  未显示耀悦产品");
        }

//        签证
        if (locator.elementExist(false, "度假产品查询页", "签证")) {
            locator.element("度假产品查询页", "签证").click();
            locator.waitForPageLoad();

            int productNumber5 = locator.elements("度假产品查询页", "产品").size();
            checkPoint.notEquals(productNumber5, 0, "度假产品搜索页Table签切换，签证无产品信息");

            action.checkIamges("度假产品查询页", "产品图片");
            if (productNumber5 != 0) {
                checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品图片异常!");
            }
        } else {
            Log.logWarn("http://www.travel.example/search/b0/  未显示签证产品");
        }

//        周边游
        if (locator.elementExist(false, "度假产品查询页", "周边游")) {
            locator.element("度假产品查询页", "周边游").click();
            locator.waitForPageLoad();

            int productNumber6 = locator.elements("度假产品查询页", "产品").size();
            checkPoint.notEquals(productNumber6, 0, "度假产品搜索页Table签切换，周边游无产品信息");

            action.checkIamges("度假产品查询页", "产品图片");
            if (productNumber6 != 0) {
                checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品图片异常!");
            }
        } else {
            Log.logWarn("http://www.travel.example/search/b0/  未显示周边游产品");
        }

//        全部
            locator.element("度假产品查询页", "全部").click();
            locator.waitForPageLoad();

            int productNumber8 = locator.elements("度假产品查询页", "产品").size();
            checkPoint.notEquals(productNumber8, 0, "度假产品搜索页Table签切换，全部无产品信息");

            action.checkIamges("度假产品查询页", "产品图片");
            if (productNumber8 != 0) {
                checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品图片异常!");
            }


        // Reached after all seven tab blocks; the message text is fixed and does not depend on
        // which tabs were present.
        checkPoint.result("度假产品搜索页," + "产品Table签切换正常！");

    }
}
