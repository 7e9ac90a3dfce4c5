/*
 * Checks the small utilities that cases rely on: the Regex cutters, CheckPoint's collected checks,
 * TestngRetry run through a programmatic TestNG and UpdateHosts against a temporary hosts file.
 * The hosts test swaps the static Config.hostsFile and puts it back in finally, so later tests see
 * the configured path again.
 */
package com.cynerix.test.util;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.testng.Assert;
import org.testng.TestListenerAdapter;
import org.testng.TestNG;
import org.testng.annotations.Test;

public class RulesTest {

	@Test
	public void regexCutsEachMatch() {
		// The expected values show that the third argument cuts that many leading characters from
		// the match, not a capture-group index. "(共).*?(?=页)" matches "共5", and cutting one
		// character leaves "5".
		assertEquals(Regex.matchString("共5页", "(共).*?(?=页)", 1), "5");
		// The pattern needs 共 followed by digits, and "没有页数" contains no 共, so the call must give
		// null instead of an empty string.
		assertNull(Regex.matchString("没有页数", "(共)[0-9]+(?=页)", 1));
		// Every match is kept in order, and each has its leading ￥ cut, so "￥2999" and "￥850"
		// become "2999" and "850".
		assertEquals(Regex.matchStringList("￥2999起，￥850", "￥[0-9]+", 1), Arrays.asList("2999", "850"));
		// In the array form, an entry with no match ("无") adds nothing. An entry with two matches
		// adds both, which gives three values from three entries.
		assertEquals(Regex.matchStringList(new String[] { "￥300", "无", "￥20 ￥40" }, "￥[0-9]+", 1),
				Arrays.asList("300", "20", "40"));
	}

	@Test
	public void checkPointFailsOnlyWhenACheckFailed() {
		// Each CheckPoint here gets null. Checks are only recorded until result or isFaild is
		// called, so a failed check does not throw on its own line.
		CheckPoint passing = new CheckPoint(null);
		passing.equals(0, 0);
		// Neither "2999" nor "850" equals "0", so this list check passes.
		passing.notEquals(Arrays.asList("2999", "850"), "0");
		passing.contains(new String[] { "北京出发", "北京-三亚" }, "北京", "出发城市");
		passing.notEquals("合同", null, "合同内容为空");
		// Every earlier check passed, so result must return without throwing.
		passing.result("全部通过");

		CheckPoint listCheck = new CheckPoint(null);
		// One list element equals "0", so the check fails, and the failure message later carries
		// the text given here.
		listCheck.notEquals(Arrays.asList("2999", "0"), "0", "价格为0");
		AssertionError error = expectThrows(AssertionError.class, () -> listCheck.result("不应通过"));
		assertTrue(error.getMessage().contains("价格为0"));

		CheckPoint arrayCheck = new CheckPoint(null);
		arrayCheck.contains(new String[] { "北京出发", "上海出发" }, "北京", "出发城市");
		arrayCheck.equals(true, false);
		// result is still expected to throw after this call, so isSuccess must neither throw nor
		// clear the failures recorded before it.
		arrayCheck.isSuccess("通过的检查不影响结果");
		error = expectThrows(AssertionError.class, () -> arrayCheck.result("不应通过"));
		// The message has to name the element that broke contains, "上海出发", not just the label.
		assertTrue(error.getMessage().contains("上海出发"));

		CheckPoint failed = new CheckPoint(null);
		failed.equals("100", "200", "产品总金额错误");
		// isFaild throws even with no later result call, and its message joins the recorded
		// failure text with its own argument.
		error = expectThrows(AssertionError.class, () -> failed.isFaild("下单失败"));
		assertTrue(error.getMessage().contains("产品总金额错误") && error.getMessage().contains("下单失败"));
	}

	@Test
	public void aFailedCaseIsRetriedABoundedNumberOfTimesThenReportedFailed() {
		TestNG testng = new TestNG();
		// Turning off the default listeners keeps this nested run from writing TestNG's usual
		// reports. The adapter added below is then the only record of the outcome.
		testng.setUseDefaultListeners(false);
		testng.setTestClasses(new Class[] { AlwaysFails.class });
		TestListenerAdapter listener = new TestListenerAdapter();
		testng.addListener(listener);
		testng.run();
		// AlwaysFails.runs is static and never reset here, so this equality holds only if
		// AlwaysFails runs once in the JVM. With MAX_RETRY of 2, for example, three runs are
		// expected.
		assertEquals(AlwaysFails.runs, 1 + TestngRetry.MAX_RETRY);
		assertEquals(listener.getFailedTests().size(), 1);
		// Each retried attempt is expected to count as skipped, and only the last attempt as
		// failed.
		assertEquals(listener.getSkippedTests().size(), TestngRetry.MAX_RETRY);
	}

	@Test
	public void updateHostsTouchesOnlyItsOwnLines() throws Exception {
		String saved = Config.hostsFile;
		Path hosts = Files.createTempFile("hosts", "");
		try {
			Config.hostsFile = hosts.toString();
			Files.write(hosts, Arrays.asList("127.0.0.1 localhost", "10.0.0.5 other.example"));
			// One call can map one address to several names at once.
			UpdateHosts.updateHostName("127.0.0.1", "www.a.example my.a.example");
			UpdateHosts.updateHostName("127.0.0.2", "www.b.example");
			List<String> lines = Files.readAllLines(hosts);
			// Three lines after two updates means the second call replaced the line the first call
			// added instead of adding beside it. The two original lines stay first and unchanged.
			assertEquals(lines.size(), 3);
			assertEquals(lines.subList(0, 2), Arrays.asList("127.0.0.1 localhost", "10.0.0.5 other.example"));
			// startsWith instead of equals leaves room for the trailing marker that UpdateHosts
			// adds to its own lines.
			assertTrue(lines.get(2).startsWith("127.0.0.2 www.b.example"));
			UpdateHosts.removeHosts();
			assertEquals(Files.readAllLines(hosts), Arrays.asList("127.0.0.1 localhost", "10.0.0.5 other.example"));
		} finally {
			Config.hostsFile = saved;
			Files.delete(hosts);
		}
	}
}

/** A case that always fails, run by TestNG with the retry analyzer. */
class AlwaysFails {
	/**
	 * A static counter that keeps counting across the retried invocations.
	 */
	static int runs = 0;

	/**
	 * Attaching TestngRetry here is what makes TestNG run this method again after each failure, up
	 * to its limit.
	 */
	@Test(retryAnalyzer = TestngRetry.class)
	public void fails() {
		runs++;
		Assert.fail("总是失败");
	}
}
