package com.cynerix.test.jobs;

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

import org.testng.annotations.Test;

/** Jobs 9 and 15 to 19, and the object checker on the order form and the member centre. */
public class BookingJobsTest {

	private static void bookAndCancel(Class<?> booking, String... orderLists) {
		OrdersCancelledProbe.orderLists = orderLists;
		JobRun.assertPassed(booking, OrdersCancelledProbe.class);
	}

	@Test
	public void packageBookingsEndCancelled() {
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
		JobRun.assertPassed(Independent002.class, Independent003.class, Order001.class, Order002.class, Order003.class);
	}

	@Test
	public void objectCheckerPassesOnOrderFormAndMemberCentre() {
		JobRun.assertPassed(OrderFormPage.class, Independent002.class, OderPage.class);
	}
}
