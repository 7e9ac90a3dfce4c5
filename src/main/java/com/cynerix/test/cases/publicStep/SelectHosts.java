/*
 * Picks the hosts entry at index Config.hostNumber from hostMap's keys, applies it through
 * UpdateHosts, and logs the pair. It then advances the index, so each run takes the next key in
 * the map's iteration order.
 */
package com.cynerix.test.cases.publicStep;

import com.cynerix.test.base.Data;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.util.Config;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.UpdateHosts;

import org.testng.annotations.Test;

public class SelectHosts {

    @Test
    public void selectHosts() throws Exception {
        // Uses getName, the fully qualified name, unlike the test classes' getSimpleName.
        Data.currentClassName = this.getClass().getName();
        Object[] keys = HandleString.swtichMapKeyToArray(Config.hostMap) ;
        String keyString = (String) keys[Config.hostNumber];
        String hostName = Config.hostMap.get(keyString);
        UpdateHosts.updateHostName(keyString,hostName);
        Log.logInfo("【"+ keyString +"】"+ "-" + "【"+ hostName +"】");
        Config.hostNumber++;
    }
}
