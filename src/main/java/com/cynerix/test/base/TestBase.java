/*
 * Base for test cases. start obtains or creates the browser driver, builds the Locator, Action and
 * CheckPoint helpers around it, and loads a page; those helper fields stay null until start runs.
 * getData feeds TestNG one map per data set, taken from data/<ClassName>.xml merged with
 * Data.globalMap, or the global map alone when that file is missing.
 */
package com.cynerix.test.base;

import com.cynerix.test.exception.CyneRixException;
import com.cynerix.test.functions.Action;
import com.cynerix.test.util.CheckPoint;
import com.cynerix.test.util.Config;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.ParseXml;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.testng.annotations.DataProvider;

public class TestBase {

    protected WebDriver driver;
    protected Locator locator;
    protected Action action;
    protected CheckPoint checkPoint;

    /**
     *  驱动浏览器，打开页面,便利自动化脚本的编写
     *
     *  @param url 构造页面url
     */
    protected void start(String url){

        // When Config.openNewBrowser is 0, the driver already in Data.theDriver is reused.
        // Otherwise a new one is created and stored there, where ObjectSpy also reads it.
        if (Config.openNewBrowser == 0){
            driver = Data.theDriver;
        } else {
            Data.theDriver = SeleniumDriver.initialDriver();
            driver = Data.theDriver;
        }
        locator = new Locator(driver);
        action = new Action(driver);
        checkPoint = new CheckPoint(driver);

        getUrl(url);
        /*
        如果是打开首页，会出现选择分站的弹窗，关闭之
         */
        if ("http://www.travel-shop.example".equals(url) && locator.elementNoWait("引导页", "窗口").isDisplayed()){
            locator.elementNoWait("引导页", Config.siteName).click();
        }

        locator.waitForPageLoad();
    }


    /**
     *	读取测试数据的方法
     *
     *	读取数据，为方便起见，全部视为Map
     */
    @DataProvider(propagateFailureAsTestFailure = true)
    public Object[][] getData(){

        // The file name follows the runtime subclass, e.g. Card001 reads data/Card001.xml,
        // relative to the working directory.
        String filePath = "data/"+this.getClass().getSimpleName()+".xml";
        File file = new File(filePath);
        if(file.exists()){
            ParseXml px = new ParseXml(filePath);
            List<Element> elements = px.getElementObjects("data/TestData");
            Object[][] object = new Object[elements.size()][];
            for (int i = 0; i < elements.size(); i++) {
                // Each TestData element becomes one row holding one merged map, so the test runs
                // once per element.
                Map<String, String> map = getMergeData(px.getChildrenInfo(elements.get(i)), Data.globalMap);
                object[i] = new Object[] {map};
            }
            return object;
        }else{
            // Without a data file the test runs once and receives Data.globalMap itself rather
            // than a new map, so any change a test makes to it remains in the shared map.
            Object[][] object = new Object[1][1];
            object[0][0] = Data.globalMap;
            return object;
        }
    }

    /**
     *	获得合并数据，合并用例数据和全局数据
     */
    private Map<String, String> getMergeData(Map<String, String> map1,Map<String, String> map2) {
        //将map1和map2合并到map1中
        Iterator<String> it = map2.keySet().iterator();
        // Copies global entries into map1. A key found in both maps logs an error and fails the
        // case, naming the key.
        while(it.hasNext()){
            String key = it.next();
            String value = map2.get(key);
            if (map1.containsKey(key)){
                Log.logError("全局数据与用例数据冲突!");
                throw new CyneRixException("全局数据与用例数据冲突!【" + key + "】");
            }
            else{
                map1.put(key, value);
            }
        }
        // Returns map1 itself, now holding its own entries plus every global entry.
        return map1;
    }

    /**
     *
     * 获取页面
     *
     */
    protected void getUrl(String url){
        try {
            driver.get(url);
        } catch (TimeoutException e) {
            // A timeout only logs a warning, so the test continues on whatever has loaded; other
            // exceptions propagate.
            Log.logWarn("【链接超时】 "+url);
        }
    }
}
