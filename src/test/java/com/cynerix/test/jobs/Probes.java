package com.cynerix.test.jobs;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.Locator;
import com.cynerix.test.base.ObjectSpy;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.exception.ElementsNotFound;
import com.cynerix.test.util.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.testng.annotations.Test;

/** Between SelectHosts and Close: the browser is open and reaches the site through the hosts line. */
class HostsProbe extends TestBase {
	static final String MARK = "# UpdateHosts";

	@Test
	public void hostsLineWritten() throws Exception {
		String hosts = Files.readString(Paths.get(Config.hostsFile));
		assertTrue(hosts.contains("127.0.0.1 " + Config.hostMap.get("127.0.0.1") + " " + MARK));
		start("http://www.travel-site.example");
		assertTrue(Data.theDriver.getTitle().length() > 0);
		assertTrue(locator.elementExist(true, "首页", "登录"));
	}
}

/** ObjectSpy counts an object that the repository lists and the page lacks; Locator refuses to hand it out. */
class MissingObjectProbe extends TestBase {
	@Test
	public void missingObjectCounted() throws Exception {
		String saved = Config.objectRespository;
		Path repository = Files.createTempFile("objects", ".xml");
		try {
			Files.writeString(repository, "<对象><首页><登录 type=\"id\" value=\"login-link\"/>"
					+ "<不存在 type=\"id\" value=\"no-such-element\"/></首页></对象>");
			Config.objectRespository = repository.toString();
			start("http://www.travel-site.example");
			assertEquals(new ObjectSpy().objectCheck("首页"), 1);
			ElementsNotFound error = expectThrows(ElementsNotFound.class, () -> new Locator(driver).element("首页", "不存在"));
			assertTrue(error.getMessage().contains("【首页】【不存在】"));
		} finally {
			Config.objectRespository = saved;
			Files.delete(repository);
		}
	}
}

/** After a booking case: every order of the lists it booked into exists and ends cancelled. */
class OrdersCancelledProbe extends TestBase {
	static String[] orderLists = {};

	@Test
	public void ordersCancelled() {
		start(orderLists[0]);
		for (String list : orderLists) {
			getUrl(list);
			assertTrue(locator.elementExist(true, "订单列表页", "订单状态"), list + " has no order");
			for (String status : locator.elementsText("订单列表页", "订单状态")) {
				assertEquals(status, "已取消", list);
			}
		}
	}
}
