/*
 * Parses one XML file with dom4j's SAXReader when constructed and answers XPath queries against
 * the document held in memory. Lookups return only element nodes, so an XPath that selects
 * attributes or text gives null or an empty list. A parse failure becomes IllegalStateException
 * naming the file.
 */
package com.cynerix.test.util;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * 读取XML文件：配置文件、对象库、测试数据
 */
public class ParseXml {

	private Document document;

	public ParseXml(String filePath) {
		try {
			document = new SAXReader().read(new File(filePath));
		} catch (DocumentException e) {
			throw new IllegalStateException("XML文件读取失败：" + filePath, e);
		}
	}

	/**
	 * xpath选中的元素
	 */
	public Element getElementObject(String xpath) {
		Node node = document.selectSingleNode(xpath);
		// No match, or a match that is not an element, gives null; Locator.getBy relies on this
		// null to report a missing object.
		return node instanceof Element ? (Element) node : null;
	}

	/**
	 * xpath选中的所有元素
	 */
	public List<Element> getElementObjects(String xpath) {
		List<Element> elements = new ArrayList<Element>();
		for (Node node : document.selectNodes(xpath)) {
			if (node instanceof Element) {
				elements.add((Element) node);
			}
		}
		return elements;
	}

	/**
	 * xpath选中元素的子元素：名称 -> 文本
	 */
	public Map<String, String> getChildrenInfo(String xpath) {
		Element element = getElementObject(xpath);
		// A missing element gives an empty map, so Config then fails on parsing a null number
		// rather than here.
		return element == null ? new LinkedHashMap<String, String>() : getChildrenInfo(element);
	}

	/**
	 * 元素的子元素：名称 -> 文本
	 */
	public Map<String, String> getChildrenInfo(Element element) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Element child : element.elements()) {
			// A repeated child name keeps the last text but its first position in the map.
			map.put(child.getName(), child.getTextTrim());
		}
		return map;
	}
}
