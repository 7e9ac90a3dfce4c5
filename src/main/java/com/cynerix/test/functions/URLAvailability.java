/*
 * Checks a list of URLs one after another over a plain HttpURLConnection with 10-second connect
 * and read timeouts, and reports whether every one answered with a 2xx or 3xx status.
 */
package com.cynerix.test.functions;

import com.cynerix.test.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 链接可用性检查
 */
public class URLAvailability {

	private static final int TIMEOUT = 10000;

	/**
	 * 每个链接都在限时内返回小于400的状态码时为true
	 */
	public static boolean isConnect(List<String> urls) {
		boolean all = true;
		for (String url : urls) {
			int status = status(url);
			// status returns -1 for any connection failure, which falls below 200 and is logged as
			// unable to connect.
			if (status < 200 || status >= 400) {
				Log.logError("【链接异常】" + url + "：" + (status < 0 ? "无法连接" : status));
				all = false;
			}
		}
		return all;
	}

	private static int status(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			int status = connection.getResponseCode();
			// The body is read to the end and closed so the connection can be reused;
			// getErrorStream can be null for an error reply without a body.
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in != null) {
				in.readAllBytes();
				in.close();
			}
			return status;
		} catch (IOException | RuntimeException e) {
			return -1;
		}
	}
}
