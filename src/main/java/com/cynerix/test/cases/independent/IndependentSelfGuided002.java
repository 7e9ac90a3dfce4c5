/*
 * Opens a self-guided product detail page from the test data and gathers its image sources plus
 * any attraction and hotel links. Duplicates are removed, and every remaining address is checked
 * through URLAvailability.isConnect.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 《平台自由行详情页，》 进入网站所有图片，所有景点，所有酒店 地址有效性
 */
public class IndependentSelfGuided002 extends TestBase {

    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
    public void independentSelfGuided002(Map<String, String> data) {
        /* 声明变量 */
        List<String> url = new ArrayList<String>();

        /* 进入页面 */
        start(data.get("平台自由行产品链接"));
        locator.waitForPageLoad();

        /* 查找所有元素链接 */
        List<String> urlTemp = locator.elementsAttributeToList("首页", "所有图片", "src");
        // The 景点 and 酒店 sections are optional, so their links are added only when the element is
        // present.
        if(locator.elementExist(false, "产品详情页", "景点链接")){
            urlTemp.addAll(locator.elementsAttributeToList("产品详情页", "景点链接", "href"));
        }
        if(locator.elementExist(false, "产品详情页", "酒店详情链接")){
            urlTemp.addAll(locator.elementsAttributeToList("产品详情页", "酒店详情链接", "href"));
        }

        /* 去除重复链接 */
        for (String string : urlTemp) {
            // Keeps the first occurrence of each address in order; for example, [a, b, a] becomes
            // [a, b], and the count reported below is 2.
            if (!url.contains(string)) {
                url.add(string);
            }
        }

        checkPoint.equals(URLAvailability.isConnect(url), true,"平台自由行产品详情页，链接异常！");
        checkPoint.result("平台自由行产品详情页，" + url.size() + "个链接和图片正常");
    }
}
