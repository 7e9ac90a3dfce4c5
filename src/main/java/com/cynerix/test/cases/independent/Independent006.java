/*
 * Searches 自由行 products with the departure city, arrival city and day interval from each data row,
 * then judges the result page. If the page shows 重新搜索, only a warning is logged. Listed departure
 * info leads to city-match checks, anything else forces a failing check, and checkPoint.result
 * then reports. TestngRetry decides whether TestNG reruns a failed attempt.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleDate;
import com.cynerix.test.util.Config;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.TestngRetry;

import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Independent006 extends TestBase {
    @BeforeClass
    public void setUp() {
        Data.currentClassName = this.getClass().getSimpleName();
    }

    @Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
    public void independent006(Map<String, String> data) {
        start("http://www.holiday-shop.example");
        // The interval must be an integer string, or parseInt throws before any search starts;
        // toDate is used only in the warning text.
        int serchDate = Integer.parseInt(data.get("日期间隔"));
        String toDate = HandleDate.getForwardDayString(HandleDate.getNowDayString(), serchDate);
        action.searchProduct("自由行", data.get("出发城市"), data.get("到达城市"), serchDate);
        if (locator.elementExist(false, "度假产品查询页", "重新搜索")) {
            Log.logWarn(Config.siteName + "-" + data.get("出发城市") + "->" + data.get("到达城市") + "截止：" + toDate + "未搜索到自由行产品！");
        } else if (locator.elementsText("度假产品查询页", "产品出发信息").length != 0) {
            String[] texts1 = locator.elementsText("度假产品查询页", "产品出发信息");
            String[] texts2 = locator.elementsText("度假产品查询页", "产品标题");
            // Departure info must contain 出发城市 and titles must contain 到达城市2, which is a separate
            // column from the 到达城市 used in the search.
            checkPoint.contains(texts1, data.get("出发城市"), "搜索" + data.get("出发城市") + "到" + data.get("到达城市2") + "检查搜索结果出发城市匹配");
            checkPoint.contains(texts2, data.get("到达城市2"), "搜索" + data.get("出发城市") + "到" + data.get("到达城市2") + "检查搜索结果目的地城市匹配");
        } else {
            Log.logError("度假产品查询页，搜索跳转异常！");
            checkPoint.equals(true, false);
        }
        checkPoint.result("度假产品查询页，随机到达城市搜索正常！");
    }
}
