/*
 * Static helpers for pager links, map keys and price text; each list helper builds and returns a
 * new list and leaves its input unchanged.
 */
package com.cynerix.test.functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 字符串、列表处理
 */
public class HandleString {

	public static List<String> stringArrayToList(String[] array) {
		List<String> list = new ArrayList<String>();
		// A null array gives an empty list rather than an exception.
		if (array != null) {
			for (String s : array) {
				list.add(s);
			}
		}
		return list;
	}

	/**
	 * Map的键，按Map的顺序
	 */
	public static Object[] swtichMapKeyToArray(Map<?, ?> map) {
		return map.keySet().toArray();
	}

	/**
	 * 需要检查的链接：去掉空的、javascript: 的和重复的
	 */
	public static List<String> handleUrlForList(List<String> urls) {
		List<String> list = new ArrayList<String>();
		for (String url : urls) {
			if (url == null || url.trim().isEmpty() || url.trim().toLowerCase().startsWith("javascript:")
					|| list.contains(url)) {
				continue;
			}
			list.add(url);
		}
		return list;
	}

	/**
	 * 每个价格文本去掉前n个字符（如 ￥）
	 */
	public static List<String> handlePriceForList(List<String> prices, int n) {
		List<String> list = new ArrayList<String>();
		for (String price : prices) {
			// substring(n) throws StringIndexOutOfBoundsException for a text shorter than n; with
			// n = 1, ￥850 gives 850.
			list.add(price.substring(n));
		}
		return list;
	}
}
