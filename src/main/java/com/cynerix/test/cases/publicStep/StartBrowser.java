/*
 * Before the suite starts, stores the created driver in the shared Data.theDriver that other steps
 * use.
 */
package com.cynerix.test.cases.publicStep;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.SeleniumDriver;

import org.testng.annotations.BeforeSuite;

public class StartBrowser {

    @BeforeSuite
    public void startBrowser(){
        Data.theDriver = SeleniumDriver.initialDriver();
    }
}
