package com.cynerix.test.cases.publicStep;

import com.cynerix.test.base.Data;
import com.cynerix.test.util.UpdateHosts;

import org.testng.annotations.AfterSuite;

public class Close {

    @AfterSuite
    public void close(){
        // Runs once after the whole suite: quits the driver (which closes every window), then removes
        // the hosts entries.
        Data.theDriver.quit();
        UpdateHosts.removeHosts();

    }
}
