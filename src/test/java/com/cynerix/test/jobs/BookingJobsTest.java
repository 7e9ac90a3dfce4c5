/*
 * End-to-end TestNG jobs that run real case classes in a browser through JobRun, between the
 * StartBrowser, SelectHosts and Close steps, and require each case to pass once. Booking checks
 * pair a case with OrdersCancelledProbe after setting its static orderLists field.
 * memberCentreListsTabsAndPages also reads Order002's Reporter output to prove that at least one
 * link in the order table was checked.
 */
package com.cynerix.test.jobs;

import static org.testng.Assert.assertTrue;

import com.cynerix.test.cases.card.Card001;
import com.cynerix.test.cases.cruise.Cruise001;
import com.cynerix.test.cases.flightTicket.FlightTicket001;
import com.cynerix.test.cases.group.Group001;
import com.cynerix.test.cases.group.Group002;
import com.cynerix.test.cases.independent.Independent001;
import com.cynerix.test.cases.independent.Independent002;
import com.cynerix.test.cases.independent.Independent003;
import com.cynerix.test.cases.independent.IndependentSelfGuided001;
import com.cynerix.test.cases.objectCheck.OderPage;
import com.cynerix.test.cases.objectCheck.OrderFormPage;
import com.cynerix.test.cases.order.Order001;
import com.cynerix.test.cases.order.Order002;
import com.cynerix.test.cases.order.Order003;
import com.cynerix.test.cases.single.Single001;
import com.cynerix.test.cases.ticket.Ticket001;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.testng.Reporter;
import org.testng.TestListenerAdapter;
import org.testng.annotations.Test;

/** Bookings that end cancelled, the member centre, and the object checker on the order form and the member centre. */
public class BookingJobsTest {

	private static void bookAndCancel(Class<?> booking, String... orderLists) {
		// Set before each run because the probe reaches TestNG as a class, not an instance; each
		// call overwrites the previous value.
		OrdersCancelledProbe.orderLists = orderLists;
		// The probe is listed after the booking case and the suite keeps list order, so it runs
		// once the booking is done.
		JobRun.assertPassed(booking, OrdersCancelledProbe.class);
	}

	@Test
	public void packageBookingsEndCancelled() {
		// Each booking runs as its own suite, with Config.hostNumber reset by JobRun first.
		bookAndCancel(Group001.class, "http://my.tour-portal.example/Order/OrderList/2");
		bookAndCancel(Group002.class, "http://my.tour-portal.example/Order/OrderList/2");
		bookAndCancel(Independent001.class, "http://my.tour-shop.example/Order/OrderList");
		bookAndCancel(Independent002.class, "http://my.tour-shop.example/Order/OrderList");
		bookAndCancel(Independent003.class, "http://my.tour-shop.example/Order/OrderList");
		bookAndCancel(IndependentSelfGuided001.class, "http://my.travel.example/Order/OrderList");
		bookAndCancel(Cruise001.class, "http://my.travel-shop.example/Order/OrderList/3");
	}

	@Test
	public void cardPurchaseEndsCancelled() {
		bookAndCancel(Card001.class, "http://my.travel-shop.example/Order/HutongCardOrderList");
	}

	@Test
	public void flightBookingEndsCancelled() {
		bookAndCancel(FlightTicket001.class, "http://my.tour-portal.example/Order/AirOrderList");
	}

	@Test
	public void ticketBookingEndsCancelled() {
		bookAndCancel(Ticket001.class, "http://my.tour-portal.example/Order/TicketOrderList");
	}

	@Test
	public void singleItemBookingEndsCancelled() {
		bookAndCancel(Single001.class, "http://my.travelsite.example/Order/OrderList/4");
	}

	@Test
	public void memberCentreListsTabsAndPages() {
		// Six cases in one suite; each must pass exactly once.
		TestListenerAdapter listener = JobRun.assertPassed(Single001.class, Independent002.class, Independent003.class, Order001.class,
				Order002.class, Order003.class);
		// Single001 leaves an order in the 单项订单 tab, so Order002 must check that tab's order links.
		String line = listener.getPassedTests().stream().filter(r -> r.getTestClass().getRealClass() == Order002.class)
				.flatMap(r -> Reporter.getOutput(r).stream()).filter(l -> l.contains("TABLE标签")).findFirst().orElse("");
		// Reads the number before 个链接正常, for example 12 from a line with 12个链接正常, which must be
		// above zero.
		Matcher links = Pattern.compile("(\\d+)个链接正常").matcher(line);
		assertTrue(links.find() && Integer.parseInt(links.group(1)) > 0, "Order002: " + line);
	}

	@Test
	public void objectCheckerPassesOnOrderFormAndMemberCentre() {
		// Independent002 sits between the two checkers, so the order form checker runs before it
		// and the member centre checker after.
		JobRun.assertPassed(OrderFormPage.class, Independent002.class, OderPage.class);
	}
}
