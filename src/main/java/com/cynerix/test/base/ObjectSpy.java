/*
 * Checks that each object listed under a page in the object repository can be located on the
 * current browser page. Each miss is logged, and the method returns how many failed.
 */
package com.cynerix.test.base;

import com.cynerix.test.util.Config;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.ParseXml;

import java.util.List;

import org.dom4j.Element;

/**
 * 用于对象库中元素的可检查性
 *
 */
public class ObjectSpy {
	private ParseXml px = new ParseXml(Config.objectRespository);
	/**
	 * Built from Data.theDriver when the instance is created, so the driver must already be set by
	 * then.
	 */
	private Locator locator = new Locator(Data.theDriver);
	
	public int objectCheck(String pageName){
		boolean actual =false;
		int flag = 0;
		locator.waitForPageLoad();
		List<Element> objList = px.getElementObjects("/对象/"+pageName+"/*");
		for (int i = 0; i < objList.size(); i++) {
			Element obj = objList.get(i);
			String objName = obj.getName();
			actual = locator.elementExist(false,pageName,objName);
			if(!actual){
				Log.logError("【页面对象检查器】 "+pageName+" : " +objName+"【定位失败】");
				flag++;
			}
		}
		// Zero means every listed object was found; an empty page entry also gives zero.
		return flag;
	}
}
