/*
 * Groups the search, price, product-link and object-checker case classes into TestNG test methods,
 * and each method hands its classes to JobRun.assertPassed, which decides whether the method
 * passes. Only one method computes anything first: it reads a count from an XML data file. The
 * methods share no state, and they need no call order among themselves.
 */
package com.cynerix.test.jobs;

import com.cynerix.test.cases.group.Group007;
import com.cynerix.test.cases.group.Group008;
import com.cynerix.test.cases.group.Group009;
import com.cynerix.test.cases.group.Group010;
import com.cynerix.test.cases.group.Group011;
import com.cynerix.test.cases.group.Group012;
import com.cynerix.test.cases.group.Group013;
import com.cynerix.test.cases.group.Group015;
import com.cynerix.test.cases.high.High002;
import com.cynerix.test.cases.home.Home005;
import com.cynerix.test.cases.home.Home006;
import com.cynerix.test.cases.home.Home007;
import com.cynerix.test.cases.home.Home008;
import com.cynerix.test.cases.home.Home009;
import com.cynerix.test.cases.independent.Independent005;
import com.cynerix.test.cases.independent.Independent006;
import com.cynerix.test.cases.independent.Independent009;
import com.cynerix.test.cases.independent.Independent010;
import com.cynerix.test.cases.independent.Independent011;
import com.cynerix.test.cases.independent.Independent012;
import com.cynerix.test.cases.independent.Independent013;
import com.cynerix.test.cases.independent.Independent014;
import com.cynerix.test.cases.independent.Independent015;
import com.cynerix.test.cases.independent.Independent016;
import com.cynerix.test.cases.independent.Independent017;
import com.cynerix.test.cases.independent.Independent018;
import com.cynerix.test.cases.independent.Independent019;
import com.cynerix.test.cases.independent.Independent020;
import com.cynerix.test.cases.independent.Independent022;
import com.cynerix.test.cases.independent.IndependentSelfGuided002;
import com.cynerix.test.cases.independent.IndependentSelfGuided003;
import com.cynerix.test.cases.independent.IndependentSelfGuided004;
import com.cynerix.test.cases.independent.IndependentSelfGuided005;
import com.cynerix.test.cases.independent.IndependentSelfGuided006;
import com.cynerix.test.cases.objectCheck.ProductInfoPage;
import com.cynerix.test.cases.objectCheck.SerchProductPage;
import com.cynerix.test.cases.qiang.Qiang005;
import com.cynerix.test.cases.qiang.Qiang006;
import com.cynerix.test.cases.qinzi.Qinzi002;
import com.cynerix.test.cases.rushitour.Rushitour002;
import com.cynerix.test.util.ParseXml;

import org.testng.annotations.Test;

/** Test data rows, searches, prices, product links, and the object checker on the product and search pages. */
public class SearchJobsTest {

	@Test
	public void dataDrivenCaseRunsOncePerRow() {
		// Counts the TestData elements under data in data/Home005.xml and passes that number with
		// Home005 to assertPassed. Adding or removing a data row in that file therefore changes
		// the number this test demands without any edit here.
		int rows = new ParseXml("data/Home005.xml").getElementObjects("data/TestData").size();
		JobRun.assertPassed(rows, Home005.class);
	}

	@Test
	public void homePageSearchesLandOnMatchingResults() {
		JobRun.assertPassed(Home006.class, Home007.class, Home008.class, Home009.class);
	}

	@Test
	public void searchPageSearchesFiltersTabsPagingAndSorting() {
		// The leading 2 applies to Independent006 and Independent017 only. The next line sends the
		// other four classes through the overload that takes no number.
		JobRun.assertPassed(2, Independent006.class, Independent017.class);
		JobRun.assertPassed(Independent018.class, Independent019.class, Independent020.class, Independent010.class);
	}

	@Test
	public void noPriceIsZeroOneOrNull() {
		JobRun.assertPassed(Group007.class, Group008.class, Group011.class, Group012.class, Group015.class, High002.class,
				Independent009.class, Independent011.class, Independent014.class, Independent015.class, Independent022.class,
				IndependentSelfGuided004.class, IndependentSelfGuided005.class, Qinzi002.class, Rushitour002.class,
				Qiang005.class, Qiang006.class);
	}

	@Test
	public void productPageShowsTheLowestCalendarPrice() {
		JobRun.assertPassed(Group010.class, Independent013.class, IndependentSelfGuided003.class);
	}

	@Test
	public void productLinksOpenProducts() {
		JobRun.assertPassed(Group009.class, Group013.class, Independent005.class, Independent012.class, Independent016.class,
				IndependentSelfGuided002.class, IndependentSelfGuided006.class);
	}

	@Test
	public void objectCheckerPassesOnProductAndSearchPages() {
		// ProductInfoPage and SerchProductPage come from the objectCheck package. SuiteJobsTest
		// covers the other checked pages.
		JobRun.assertPassed(ProductInfoPage.class, SerchProductPage.class);
	}
}
