/*
 * Checks TestBase.getData on a case class by writing data/DataCase.xml itself. Each TestData
 * element must become one row whose map is merged with Data.globalMap, a key that clashes with a
 * global key must raise CyneRixException naming it, and with no file the single row must be the
 * global map.
 */
package com.cynerix.test.base;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.cynerix.test.exception.CyneRixException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.testng.annotations.Test;

public class GetDataTest {

	/** A case with its own data file: data/DataCase.xml, written by the test. */
	public static class DataCase extends TestBase {
	}

	@Test
	@SuppressWarnings("unchecked")
	public void rowsAreMergedWithGlobalDataAndAConflictIsRefused() throws Exception {
		Path file = Paths.get("data/DataCase.xml");
		try {
			Files.writeString(file, "<data><TestData><出发城市>北京</出发城市></TestData>"
					+ "<TestData><出发城市>上海</出发城市></TestData></data>");
			// Two TestData elements give two rows; the second keeps its own 出发城市 and also carries
			// the global 用户名.
			Object[][] rows = new DataCase().getData();
			assertEquals(rows.length, 2);
			Map<String, String> second = (Map<String, String>) rows[1][0];
			assertEquals(second.get("出发城市"), "上海");
			assertEquals(second.get("用户名"), Data.globalMap.get("用户名"));

			Files.writeString(file, "<data><TestData><用户名>other</用户名></TestData></data>");
			CyneRixException conflict = expectThrows(CyneRixException.class, () -> new DataCase().getData());
			assertTrue(conflict.getMessage().contains("【用户名】"));

			Files.delete(file);
			assertEquals(new DataCase().getData()[0][0], Data.globalMap);
		} finally {
			// Removes the file even after a failed assertion, so later runs do not read old data.
			Files.deleteIfExists(file);
		}
	}
}
