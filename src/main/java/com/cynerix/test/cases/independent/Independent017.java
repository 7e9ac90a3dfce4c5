/*
 * For each data row, searches 自由行 products by departure city, arrival city and day interval, then
 * gathers every product link from the result page. It expects URLAvailability.isConnect to return
 * true for the whole list.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.TestngRetry;

import java.util.List;
import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Independent017 extends TestBase {
    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
    public void independent017(Map<String, String> data) {
        start("http://www.holiday-shop.example");
        action.searchProduct("自由行", data.get("出发城市"), data.get("到达城市"), Integer.parseInt(data.get("日期间隔")));
        List<String> url = action.getAllProductLink("自由行");
        // The messages label the route with the 到达城市2 column, while the search takes 到达城市.
        checkPoint.equals(URLAvailability.isConnect(url), true, data.get("出发城市") + "->" + data.get("到达城市2") + "自由行首页产品链接异常!");
        checkPoint.result(data.get("出发城市") + "->" + data.get("到达城市2") + url.size() + "个自由行首页产品链接正常");
    }
}
