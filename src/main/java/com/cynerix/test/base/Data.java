/*
 * Holds state shared across test classes: the browser driver, the running class name, and global
 * key-value data. The global data is loaded once from data/global.xml when the class initializes.
 */
package com.cynerix.test.base;

import com.cynerix.test.util.ParseXml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.openqa.selenium.WebDriver;

public class Data {
public static Map<String,String> globalMap;

	public static List<String> staticUrl = new ArrayList<String>();
	public static List<String> dynamicUrl = new ArrayList<String>();
	
	
	public static WebDriver theDriver;
	public static String currentClassName = null;
	
	static{
		
		ParseXml px = new ParseXml("data/global.xml");
		
		globalMap = px.getChildrenInfo("/data");
	}
	
}
