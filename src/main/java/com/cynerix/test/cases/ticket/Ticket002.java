/*
 * Opens the ticket channel and collects the recommended product link hrefs and every image src. It
 * merges them into one list, requires URLAvailability.isConnect to report the whole list as
 * reachable, and reports how many entries were checked.
 */
package com.cynerix.test.cases.ticket;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 门票频道链接检查
 */
public class Ticket002 extends TestBase{
    @BeforeClass
    public void setUp() {
        Data.currentClassName = getClass().getSimpleName();
    }

    @Test(retryAnalyzer = TestngRetry.class)
    public void ticket002() {
        start("http://www.tour-portal.example");
        List<String> urla = new ArrayList<>();
        locator.element("首页", "门票").click();
        locator.waitForPageLoad();
        String[] urls = locator.elementsAttribute("门票页", "推荐产品链接", "href");
        // Image sources are read through the home page locator group while the ticket page is
        // open.
        String[] images = locator.elementsAttribute("首页", "所有图片", "src");
        urla.addAll(HandleString.stringArrayToList(urls));
        urla.addAll(HandleString.stringArrayToList(images));
        checkPoint.equals(URLAvailability.isConnect(urla), true);
        // The count covers both links and images.
        checkPoint.result("门票频道页，" + urla.size() + "个链接和图片正常");
    }
}
