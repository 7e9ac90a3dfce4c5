/*
 * Rewrites the hosts file named by Config.hostsFile so that at most one line ends with MARK: each
 * call reads all lines, drops every marked one, may append one new marked line and writes the
 * whole file back as UTF-8. I/O errors surface as IllegalStateException.
 */
package com.cynerix.test.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改hosts文件：只改动带标记的行
 */
public class UpdateHosts {

	private static final String MARK = "# UpdateHosts";

	/**
	 * 用 “ip 域名…” 替换之前写入的行
	 */
	public static void updateHostName(String ip, String hostNames) {
		List<String> lines = otherLines();
		lines.add(ip + " " + hostNames + " " + MARK);
		write(lines);
	}

	/**
	 * 去掉写入的行
	 */
	public static void removeHosts() {
		write(otherLines());
	}

	private static List<String> otherLines() {
		List<String> lines = new ArrayList<String>();
		try {
			for (String line : Files.readAllLines(hostsFile(), StandardCharsets.UTF_8)) {
				// Matched by suffix, so a marked line with trailing spaces after the mark is kept.
				if (!line.endsWith(MARK)) {
					lines.add(line);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("hosts文件读取失败：" + Config.hostsFile, e);
		}
		return lines;
	}

	private static void write(List<String> lines) {
		try {
			// Files.write truncates and replaces the file, so the process needs write access to
			// it.
			Files.write(hostsFile(), lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("hosts文件写入失败：" + Config.hostsFile, e);
		}
	}

	private static Path hostsFile() {
		return Paths.get(Config.hostsFile);
	}
}
