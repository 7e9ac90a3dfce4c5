/*
 * Logs in with credentials from the getData provider, then gathers hrefs from fourteen named link
 * groups on the home page, plus the image src values, into one list. The registration link is
 * pulled out of that list and checked on its own by opening it and looking for the register
 * element on the login page. The remaining URLs are checked together for reachability. Both checks
 * run, and the reported count excludes the registration link.
 */
package com.cynerix.test.cases.home;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 类说明：主页验证，不点任何位置，所有的链接图片<br>
 */

public class Home001 extends TestBase {

	@BeforeClass
	public void setUp() {
		Data.currentClassName = getClass().getSimpleName();
	}

	/**
	 * 脚本说明：主页验证<br>
	 * 验证点：所有的连接，使用登陆账号<br>
	 */

	@Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
	public void home001(Map<String, String> data) {

		start("http://www.travel-site.example");

		// Credentials come from the data row's 用户名 and 密码 keys, and each provider row makes a
		// separate run.
		action.login1(data.get("用户名"), data.get("密码"));

		List<String> list = new ArrayList<String>();

		// Holds the registration link if it is found. Otherwise it keeps this initial value and is
		// still passed to linkAndCheckPage.
		String httpsUrl = "";

		locator.waitForPageLoad();

		String[] linkUrl1 = locator.elementsAttribute("首页", "上方下拉框链接", "href");

		String[] linkUrl2 = locator.elementsAttribute("首页", "导航栏链接", "href");

		String[] linkUrl3 = locator.elementsAttribute("首页", "抢优惠产品链接", "href");

		String[] linkUrl4 = locator.elementsAttribute("首页", "特价机票链接", "href");

		String[] linkUrl5 = locator.elementsAttribute("首页", "热门签证链接", "href");

		String[] linkUrl6 = locator.elementsAttribute("首页", "当地游链接", "href");

		String[] linkUrl7 = locator.elementsAttribute("首页", "遨游社区链接", "href");

		String[] linkUrl8 = locator.elementsAttribute("首页", "右边栏促销活动链接", "href");

		String[] linkUrl9 = locator.elementsAttribute("首页", "右边热门目的地链接", "href");

		String[] linkUrl10 = locator.elementsAttribute("首页", "推荐好玩链接", "href");

		String[] linkUrl11 = locator.elementsAttribute("首页", "游记链接", "href");

		String[] linkUrl12 = locator.elementsAttribute("首页", "下方购买指南链接", "href");

		String[] linkUrl13 = locator.elementsAttribute("首页", "下方出境旅游加热门出发地", "href");

		String[] linkUrl14 = locator.elementsAttribute("首页", "关于我们链接", "href");

		String[] imageUrl = locator.elementsAttribute("首页", "所有图片", "src");

		list.addAll(HandleString.stringArrayToList(linkUrl1));

		list.addAll(HandleString.stringArrayToList(linkUrl2));

		list.addAll(HandleString.stringArrayToList(linkUrl3));

		list.addAll(HandleString.stringArrayToList(linkUrl4));

		list.addAll(HandleString.stringArrayToList(linkUrl5));

		list.addAll(HandleString.stringArrayToList(linkUrl6));

		list.addAll(HandleString.stringArrayToList(linkUrl7));

		list.addAll(HandleString.stringArrayToList(linkUrl8));

		list.addAll(HandleString.stringArrayToList(linkUrl9));

		list.addAll(HandleString.stringArrayToList(linkUrl10));

		list.addAll(HandleString.stringArrayToList(linkUrl11));

		list.addAll(HandleString.stringArrayToList(linkUrl12));

		list.addAll(HandleString.stringArrayToList(linkUrl13));

		list.addAll(HandleString.stringArrayToList(linkUrl14));

		list.addAll(HandleString.stringArrayToList(imageUrl));

		// 注册链接单独检查，从批量检查的列表中移除
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).equals("https://passport.travel-site.example/Reg/Index")) {
				httpsUrl = list.get(i);
				list.remove(i);
				i--;
			}
		}

		checkPoint.equals(URLAvailability.isConnect(list), true);
		checkPoint.equals(locator.linkAndCheckPage(httpsUrl, "登陆页", "立即注册"), true, "首页注册链接异常!");
		checkPoint.result("首页主页，" + list.size() + "个链接和图片正常");

	}
}
