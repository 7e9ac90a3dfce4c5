/*
 * Opens the home page once in the class setup, then runs ObjectSpy.objectCheck over the "引导页"
 * locator group and requires it to return 0 before reporting success.
 */
package com.cynerix.test.cases.objectCheck;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.ObjectSpy;
import com.cynerix.test.base.TestBase;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class BootPage extends TestBase {
	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
		start("http://www.travel-site.example");
	}

	@Test
	public void bootPage() {
		ObjectSpy objectSpy = new ObjectSpy();
		int flag = objectSpy.objectCheck("引导页");
		// Any flag other than 0 fails this check.
		checkPoint.equals(flag, 0);
		checkPoint.result("【页面对象检查器】：【引导页】【success】");
	}
}
