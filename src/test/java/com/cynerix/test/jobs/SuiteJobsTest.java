/*
 * Groups the suite's start and end, the object checker, login and the link and image cases of the
 * home and channel pages into TestNG test methods, each handing its case classes to
 * JobRun.assertPassed. The first method also reads the hosts file afterwards, and the
 * object-checker method includes a probe built on a temporary object repository.
 */
package com.cynerix.test.jobs;

import static org.testng.Assert.assertFalse;

import com.cynerix.test.cases.cruise.Cruise002;
import com.cynerix.test.cases.flightTicket.FlightTicket002;
import com.cynerix.test.cases.group.Group014;
import com.cynerix.test.cases.high.High001;
import com.cynerix.test.cases.home.Home001;
import com.cynerix.test.cases.home.Home002;
import com.cynerix.test.cases.home.Home004;
import com.cynerix.test.cases.independent.Independent021;
import com.cynerix.test.cases.island.Island001;
import com.cynerix.test.cases.login.Login001;
import com.cynerix.test.cases.login.Login002;
import com.cynerix.test.cases.objectCheck.BootPage;
import com.cynerix.test.cases.objectCheck.GroupChinaPage;
import com.cynerix.test.cases.objectCheck.GroupForeignPage;
import com.cynerix.test.cases.objectCheck.HomePage;
import com.cynerix.test.cases.objectCheck.IndependentChinaPage;
import com.cynerix.test.cases.objectCheck.IndependentForeignPage;
import com.cynerix.test.cases.objectCheck.LoginPage;
import com.cynerix.test.cases.qinzi.Qinzi001;
import com.cynerix.test.cases.rushitour.Rushitour001;
import com.cynerix.test.cases.ticket.Ticket002;
import com.cynerix.test.util.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.testng.annotations.Test;

/** The suite's start and end, the object checker, login, and the links and images of the home and channel pages. */
public class SuiteJobsTest {

	@Test
	public void suiteStartPointsTheHostsAtThisMachineAndTheEndTakesThemOut() throws Exception {
		JobRun.assertPassed(HostsProbe.class);
		// Once the run is over, the marker must be gone from Config.hostsFile. So whatever ends
		// the run has to remove the line that its start added.
		assertFalse(Files.readString(Paths.get(Config.hostsFile)).contains(HostsProbe.MARK));
	}

	@Test
	public void objectCheckerPassesOnTheCheckedPages() {
		// MissingObjectProbe writes a repository holding one present and one absent object. It
		// expects objectCheck to count exactly 1 and Locator to throw ElementsNotFound, which
		// shows that the checker reports failures instead of only passing.
		JobRun.assertPassed(BootPage.class, HomePage.class, LoginPage.class, GroupChinaPage.class, GroupForeignPage.class,
				IndependentChinaPage.class, IndependentForeignPage.class, MissingObjectProbe.class);
	}

	@Test
	public void loginPageLinksOpenTheirPages() {
		JobRun.assertPassed(Login001.class);
	}

	@Test
	public void loginAndLogout() {
		JobRun.assertPassed(Login002.class);
	}

	@Test
	public void homePageLinksAndImagesAnswer() {
		JobRun.assertPassed(Home001.class);
	}

	@Test
	public void channelPageLinksAndImagesAnswer() {
		JobRun.assertPassed(Home002.class, Home004.class, Cruise002.class, FlightTicket002.class, Group014.class,
				High001.class, Independent021.class, Island001.class, Qinzi001.class, Rushitour001.class, Ticket002.class);
	}
}
