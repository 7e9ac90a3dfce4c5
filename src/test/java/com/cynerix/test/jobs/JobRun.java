/*
 * Builds a one-test TestNG suite in code, runs it in the same JVM with only a TestListenerAdapter
 * attached, and returns that listener for assertions. assertPassed then requires no configuration
 * failures, no failed tests and a set count of passed results per case class. Every run rebuilds
 * the suite from scratch and restores the starting host number first.
 */
package com.cynerix.test.jobs;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.cynerix.test.cases.publicStep.Close;
import com.cynerix.test.cases.publicStep.SelectHosts;
import com.cynerix.test.cases.publicStep.StartBrowser;
import com.cynerix.test.util.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.testng.ITestResult;
import org.testng.TestListenerAdapter;
import org.testng.TestNG;
import org.testng.xml.XmlClass;
import org.testng.xml.XmlSuite;
import org.testng.xml.XmlTest;

/**
 * Runs case classes through TestNG as testng.xml joins them: StartBrowser, SelectHosts, the cases, Close.
 */
final class JobRun {

	/** SelectHosts steps Config.hostNumber on at each run; every suite here starts where the settings start. */
	private static final int FIRST_HOST = Config.hostNumber;

	private JobRun() {
	}

	static TestListenerAdapter run(Class<?>... cases) {
		// Without this, a second run in the same JVM would start from the host the previous
		// SelectHosts left.
		Config.hostNumber = FIRST_HOST;
		XmlSuite suite = new XmlSuite();
		suite.setName("job");
		// Keeps classes in list order, so StartBrowser and SelectHosts run before any case and
		// Close runs last.
		suite.setPreserveOrder(true);
		XmlTest test = new XmlTest(suite);
		test.setName("job");
		List<XmlClass> classes = new ArrayList<XmlClass>();
		classes.add(new XmlClass(StartBrowser.class));
		classes.add(new XmlClass(SelectHosts.class));
		for (Class<?> c : cases) {
			classes.add(new XmlClass(c));
		}
		classes.add(new XmlClass(Close.class));
		test.setXmlClasses(classes);
		TestNG testng = new TestNG();
		// Default listeners are off so no report files are written; results come only from the
		// listener added below.
		testng.setUseDefaultListeners(false);
		testng.setXmlSuites(Collections.singletonList(suite));
		TestListenerAdapter listener = new TestListenerAdapter();
		testng.addListener(listener);
		// run blocks until the suite finishes, so the listener is complete when returned.
		testng.run();
		return listener;
	}

	/** Runs the cases and asserts that nothing failed and each case passed the given number of times. */
	static TestListenerAdapter assertPassed(int timesEach, Class<?>... cases) {
		TestListenerAdapter listener = run(cases);
		// A failed configuration method leaves its tests skipped, not failed, so it must be
		// checked separately or it would go unnoticed.
		assertTrue(listener.getConfigurationFailures().isEmpty(), "configuration failed: " + describe(listener.getConfigurationFailures()));
		assertTrue(listener.getFailedTests().isEmpty(), "failed: " + describe(listener.getFailedTests()));
		for (Class<?> c : cases) {
			// Counts passed results whose real class is c; a case class with two passing test
			// methods gives 2, which fails the default expectation of 1.
			long passed = listener.getPassedTests().stream().filter(r -> r.getTestClass().getRealClass() == c).count();
			assertEquals(passed, timesEach, c.getSimpleName() + " passed");
		}
		return listener;
	}

	static TestListenerAdapter assertPassed(Class<?>... cases) {
		return assertPassed(1, cases);
	}

	private static String describe(List<ITestResult> results) {
		// Each entry is the class's simple name and the throwable, joined by semicolons.
		return results.stream().map(r -> r.getTestClass().getRealClass().getSimpleName() + ": " + r.getThrowable())
				.collect(Collectors.joining("; "));
	}
}
