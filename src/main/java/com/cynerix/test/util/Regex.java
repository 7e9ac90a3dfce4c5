/*
 * Extracts regex matches from text and strips a fixed number of leading characters from each
 * match; the pattern is compiled again on every call.
 */
package com.cynerix.test.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则提取
 */
public class Regex {

	/**
	 * 第一个匹配，去掉前n个字符；没有匹配时返回null
	 */
	public static String matchString(String text, String regex, int n) {
		Matcher matcher = Pattern.compile(regex).matcher(text);
		// substring(n) throws when a match is shorter than n; with regex ￥\d+ and n = 1, ￥850
		// becomes 850.
		return matcher.find() ? matcher.group().substring(n) : null;
	}

	/**
	 * 所有匹配，各去掉前n个字符
	 */
	public static ArrayList<String> matchStringList(String text, String regex, int n) {
		ArrayList<String> list = new ArrayList<String>();
		Matcher matcher = Pattern.compile(regex).matcher(text);
		while (matcher.find()) {
			list.add(matcher.group().substring(n));
		}
		return list;
	}

	public static ArrayList<String> matchStringList(String[] texts, String regex, int n) {
		ArrayList<String> list = new ArrayList<String>();
		for (String text : texts) {
			// Matches of all texts are joined in array order.
			list.addAll(matchStringList(text, regex, n));
		}
		return list;
	}
}
