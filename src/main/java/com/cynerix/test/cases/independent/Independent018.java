/*
 * Exercises four filters on the holiday search page in turn: departure city, destination, trip
 * length and holiday type. Each step picks a random option, keeps its text for messages, clicks it
 * and waits. It then requires a nonzero product count and checks product images only when products
 * are listed. The last three steps reload the b1-t1 search URL first, so each of those filters
 * starts from the same page.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import org.openqa.selenium.WebElement;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Independent018 extends TestBase {
    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void independent018() {
        start("http://www.holiday-shop.example/search/b0/");
        // The departure-city options are reached only after opening 更多城市.
        locator.element("度假产品查询页", "更多城市").click();
        WebElement e = locator.theRandomElement("度假产品查询页", "出发城市筛选");
        // The text is read before the click because the click loads a new page, after which
        // Selenium may report the element as stale.
        String cityName = e.getText();
        e.click();
        locator.waitForPageLoad();
        int productNumber = locator.elements("度假产品查询页", "产品").size();
        checkPoint.notEquals(productNumber, 0, cityName + "出发，未筛选出产品");
        if (productNumber != 0)
            checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品图片异常!");
        //目的城市筛选
        getUrl("http://www.holiday-shop.example/search/b1-t1/");
        locator.waitForPageLoad();
        //随机取一个目的城市
        WebElement e2 = locator.theRandomElement("度假产品查询页", "目的地筛选");
        String arriveName = e2.getText();
        e2.click();
        locator.waitForPageLoad();
        int productNumber2 = locator.elements("度假产品查询页", "产品").size();
        checkPoint.notEquals(productNumber2, 0, arriveName + "到达，未筛选出产品");
        if (productNumber2 != 0)
            checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品图片异常!");
        //天数筛选
        getUrl("http://www.holiday-shop.example/search/b1-t1/");
        locator.waitForPageLoad();
        WebElement e3 = locator.theRandomElement("度假产品查询页", "天数筛选");
        String dateText = e3.getText().trim();
        // dateText2 swaps 天 for 日 only for the check's label; the contains check itself uses the
        // unmodified option text.
        String dateText2 = dateText.replace("天", "日");
        e3.click();
        locator.waitForPageLoad();
        String[] productText = locator.elementsText("度假产品查询页", "产品");
        int productNumber3 = locator.elements("度假产品查询页", "产品").size();
        checkPoint.notEquals(productNumber3, 0, dateText + "，未筛选出产品");
        // The product texts are checked against the chosen option text, such as 5天.
        checkPoint.contains(productText, dateText, "天数筛选：" + dateText2);
        if (productNumber3 != 0)
            checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品图片异常!");
        //度假类型筛选
        getUrl("http://www.holiday-shop.example/search/b1-t1/");
        locator.waitForPageLoad();
        WebElement e4 = locator.theRandomElement("度假产品查询页", "假期筛选");
        // 旅游 is appended to the option text only to build the failure message.
        String holidayText = e4.getText().trim() + "旅游";
        e4.click();
        locator.waitForPageLoad();
        int productNumber4 = locator.elements("度假产品查询页", "产品").size();
        checkPoint.notEquals(productNumber4, 0, holidayText + "，未筛选出产品");
        if (productNumber4 != 0)
            checkPoint.equals(action.checkIamges("度假产品查询页", "产品图片"), true, "产品图片异常!");

        checkPoint.result("度假产品搜索页，筛选功能正常！");
    }
}
