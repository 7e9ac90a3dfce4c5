/*
 * Loads global settings once, in a static initializer, from config/config.xml: the child elements
 * of /config become name-to-text pairs, and each host element under hostMap maps its ip attribute
 * to its text. A missing or non-numeric value for browserWaitTime, openNewBrowser or hostNumber
 * makes Integer.parseInt throw, which fails class initialization.
 */
package com.cynerix.test.util;

import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Element;

/**
 * 全局配置，读取 config/config.xml
 */
public class Config {

	public static String browser;
	public static int browserWaitTime;
	public static int openNewBrowser;
	public static String siteName;
	public static String objectRespository;
	/**
	 * Not final: JobRun sets it again before each suite.
	 */
	public static int hostNumber;
	/**
	 * LinkedHashMap keeps hosts in file order.
	 */
	public static Map<String, String> hostMap = new LinkedHashMap<String, String>();

	public static String chromeDriver;
	public static String chromeArguments;
	public static String hostsFile;

	static {
		ParseXml px = new ParseXml("config/config.xml");
		Map<String, String> map = px.getChildrenInfo("/config");
		browser = map.get("browser");
		browserWaitTime = Integer.parseInt(map.get("browserWaitTime"));
		openNewBrowser = Integer.parseInt(map.get("openNewBrowser"));
		siteName = map.get("siteName");
		objectRespository = map.get("objectRespository");
		hostNumber = Integer.parseInt(map.get("hostNumber"));
		chromeDriver = map.get("chromeDriver");
		chromeArguments = map.get("chromeArguments");
		hostsFile = map.get("hostsFile");
		for (Element host : px.getElementObjects("/config/hostMap/host")) {
			hostMap.put(host.attributeValue("ip"), host.getTextTrim());
		}
	}
}
