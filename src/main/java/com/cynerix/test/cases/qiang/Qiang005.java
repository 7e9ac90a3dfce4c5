/*
 * Opens the deals channel without logging in and reads the total page count from the pager text.
 * On every page it collects product-link hrefs, image srcs and prices, then clicks next. Prices
 * come from two sources: regex matches over the whole page source and text extracted from the
 * product list. After the loop, one connectivity check covers all URLs, and the price list is
 * compared against "0", "1" and "null".
 */
package com.cynerix.test.cases.qiang;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.Regex;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Qiang005 extends TestBase{

    @BeforeClass
    public void setUp(){
        Data.currentClassName = this.getClass().getSimpleName();
    }

    /**
     * 用例的描述: 进入抢优惠频道页(全国),逐页翻页,检查链接、图片和产品价格正常
     */
    @Test(retryAnalyzer = TestngRetry.class)
    public void qiang005(){
        start("http://qiang.travelsite.example/");
        locator.waitForPageLoad();
        List<String> listPrice = new ArrayList<>();
        List<String> listUrl = new ArrayList<>();
        List<String> temp;

        // The pager text is read once on the first page, and the parsed number bounds the loop.
        String text = locator.element("抢优惠页","页数").getText();
        int pageNumber = Integer.valueOf(Regex.matchString(text,"(共).*?(?=页)",1));
        for(int i=0;i<pageNumber;i++){
            temp = locator.elementsAttributeToList("抢优惠页","产品链接","href");
            listUrl.addAll(HandleString.handleUrlForList(temp));
            // Image srcs come from the "首页" locator group, not the deals page group.
            temp = locator.elementsAttributeToList("首页","所有图片","src");
            listUrl.addAll(HandleString.handleUrlForList(temp));

            // The pattern matches a ￥ sign followed by digits, such as ￥1299, anywhere in the page
            // source.
            temp =  Regex.matchStringList(Data.theDriver.getPageSource(),"￥[0-9]+",1);
            listPrice.addAll(temp);
            temp= locator.elementsTextForList("抢优惠页","产品列表") ;
            listPrice.addAll(HandleString.handlePriceForList(temp,1));

            // The click sets up the next pass, which then collects from the newly shown page.
            locator.element("抢优惠页","下一页").click();
        }

        checkPoint.equals(URLAvailability.isConnect(listUrl),true);
        // These three checks run against the prices accumulated from every page together.
        checkPoint.notEquals(listPrice,"0");
        checkPoint.notEquals(listPrice,"1");
        checkPoint.notEquals(listPrice,"null");

        checkPoint.result("抢优惠频道页，"+listUrl.size()+"个链接和图片正常"+","+listPrice.size()+"个产品价格正常" );


    }
}
