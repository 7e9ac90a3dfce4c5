/*
 * Drives the site's business flows through one Locator built on the same WebDriver. Each step
 * finds elements by page and object name, clicks or types, then waits for the page to load or be
 * replaced before the next step reads it. Each method reads one page of the booking path (search
 * page, product detail, order form, payment page, order list), so a booking calls them in that
 * order. Price and link collection open every pager link of the search results in turn and gather
 * values from each page.
 */
package com.cynerix.test.functions;

import com.cynerix.test.base.Locator;
import com.cynerix.test.exception.ProductNotFoundException;
import com.cynerix.test.util.Log;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * 网站的业务流程：登录、搜索、预定、填单、支付页、取消订单
 */
public class Action {

	private WebDriver driver;
	private Locator locator;

	public Action(WebDriver driver) {
		this.driver = driver;
		this.locator = new Locator(driver);
	}

	/**
	 * 从当前页点头部的登录，登录后回到当前页
	 */
	public void login1(String userName, String password) {
		locator.waitForPageLoad();
		// elementNoWait throws ElementsNotFound when the welcome element is absent from the DOM,
		// so the home page must contain it even when logged out; a hidden welcome means not logged
		// in.
		if (locator.elementNoWait("首页", "欢迎信息").isDisplayed()) {
			Log.logInfo("已登录：" + locator.elementNoWait("首页", "欢迎信息").getText());
			return;
		}
		locator.element("首页", "登录").click();
		locator.waitForPageLoad();
		// Each call locates the field again, so a re-render between steps does not leave a stale
		// reference.
		locator.element("登陆页", "用户名").clear();
		locator.element("登陆页", "用户名").sendKeys(userName);
		locator.element("登陆页", "密码").clear();
		locator.element("登陆页", "密码").sendKeys(password);
		locator.element("登陆页", "登录按钮").click();
		locator.waitForPageLoad();
		// A failed login is only logged, not thrown, so callers continue on whatever page results.
		if (locator.elementExist(true, "首页", "欢迎信息")) {
			Log.logInfo("【" + userName + "】登录成功");
		} else {
			Log.logError("【" + userName + "】登录失败");
		}
	}

	public void searchProduct(String type, int days) {
		searchProduct(type, null, null, days);
	}

	public void searchProduct(String type, String destination, int days) {
		searchProduct(type, null, destination, days);
	}

	/**
	 * 在度假产品查询页选择类型，填写出发城市、目的地，最早出发为今天之后days天，搜索
	 */
	public void searchProduct(String type, String from, String destination, int days) {
		// Navigates through the home page's search link only when the search button is not already
		// in the DOM.
		if (!locator.elementExist(false, "度假产品查询页", "去度假")) {
			locator.element("首页", "搜索").click();
			locator.waitForPageLoad();
		}
		// type is itself an object name on the search page, so each product type needs its own
		// repository entry.
		locator.element("度假产品查询页", type).click();
		locator.waitForPageLoad();
		if (from != null) {
			locator.element("度假产品查询页", "出发城市").clear();
			locator.element("度假产品查询页", "出发城市").sendKeys(from);
		}
		if (destination != null) {
			locator.element("度假产品查询页", "目的地").clear();
			locator.element("度假产品查询页", "目的地").sendKeys(destination);
		}
		// Strips readonly first so the date can be typed; the value is today plus days in
		// yyyy-MM-dd.
		locator.removeReadOnly("度假产品查询页", "最早出发");
		locator.element("度假产品查询页", "最早出发").clear();
		locator.element("度假产品查询页", "最早出发")
				.sendKeys(HandleDate.getForwardDayString(HandleDate.getNowDayString(), days));
		// The button reference is kept so waitForReplaced can tell when its page has been swapped
		// for the results.
		WebElement go = locator.element("度假产品查询页", "去度假");
		go.click();
		locator.waitForReplaced(go);
	}

	/**
	 * 随机打开一个搜索结果的立即预定链接
	 */
	public void selectOneProduct() {
		List<WebElement> links = locator.elements("度假产品查询页", "立即预定");
		// An empty list means elements timed out, reported here as ProductNotFoundException.
		if (links.isEmpty()) {
			throw new ProductNotFoundException("度假产品查询页没有可预定的产品");
		}
		int index = (int) (Math.random() * links.size());
		// Loads the href in the current window instead of clicking the link.
		open(links.get(index).getAttribute("href"));
	}

	/**
	 * 产品详情页选择价格日历的最后一个日期，立即预定
	 */
	public void selectTheLastPrice() {
		locator.waitForPageLoad();
		// theLastElement throws ElementsNotFound when the calendar shows no prices.
		locator.theLastElement("产品详情页", "日历价格").click();
		locator.element("产品详情页", "立即预定").click();
		locator.waitForPageLoad();
	}

	/**
	 * 填写订单并提交，返回 {产品编号, 产品标题, 总价, 合同内容}
	 */
	public String[] fillInTheOrder(String contact, String name, String idType, String idNumber, String phone,
			String birthday) {
		WebElement next = locator.element("填单页", "下一步");
		// Clicked only when visible, but element() still requires it in the DOM, or
		// ElementsNotFound is thrown.
		if (next.isDisplayed()) {
			next.click();
		}
		locator.element("填单页", "联系人姓名").sendKeys(contact);
		locator.element("填单页", "姓名").sendKeys(name);
		// idType must match an option's visible text exactly or Select throws.
		new Select(locator.element("填单页", "证件类型")).selectByVisibleText(idType);
		locator.element("填单页", "证件号").sendKeys(idNumber);
		locator.element("填单页", "手机号").sendKeys(phone);
		locator.element("填单页", "出生日期").clear();
		locator.element("填单页", "出生日期").sendKeys(birthday);
		// Read before submitting, because the form page is replaced afterwards.
		String[] info = { locator.element("填单页", "产品编号").getText(), locator.element("填单页", "产品标题").getText(),
				locator.element("填单页", "总价").getText(), locator.element("填单页", "合同内容").getText() };
		WebElement submit = locator.element("填单页", "提交订单");
		submit.click();
		locator.waitForReplaced(submit);
		return info;
	}

	/**
	 * 支付页 {产品编号, 产品标题, 总价, 订单号}
	 */
	public String[] getOrderPayInfo() {
		// The first three fields match fillInTheOrder's result by index, so callers can compare
		// the two arrays item by item.
		return new String[] { locator.element("支付页", "产品编号").getText(), locator.element("支付页", "产品标题").getText(),
				locator.element("支付页", "总价").getText(), locator.element("支付页", "订单号").getText() };
	}

	/**
	 * 取消会员中心该列表最新的订单，取消成功并显示已取消时为true
	 */
	public boolean cancelTheOrder(String orderListUrl) {
		return cancel(orderListUrl, false);
	}

	/**
	 * 门票订单取消，需确认弹框
	 */
	public boolean cancelTheOrderForTicket(String orderListUrl) {
		return cancel(orderListUrl, true);
	}

	private boolean cancel(String orderListUrl, boolean confirm) {
		open(orderListUrl);
		// Checked once without waiting, since open has already waited for the list to load.
		if (!locator.elementExist(false, "订单列表页", "取消订单")) {
			Log.logWarn(orderListUrl + " 没有可取消的订单");
			return false;
		}
		// The first cancel button in DOM order is used.
		WebElement cancelButton = locator.element("订单列表页", "取消订单");
		cancelButton.click();
		if (confirm) {
			try {
				// Waits up to 5 seconds for a browser alert and accepts it; a missing alert is
				// only logged and the flow continues.
				new WebDriverWait(driver, Duration.ofSeconds(5)).until(ExpectedConditions.alertIsPresent()).accept();
			} catch (TimeoutException e) {
				Log.logWarn("没有取消订单确认框");
			}
		}
		// Waits for the clicked button to go stale, that is, for the list to reload, before
		// reading the status.
		locator.waitForReplaced(cancelButton);
		String status = locator.element("订单列表页", "订单状态").getText();
		Log.logInfo("最新订单状态：" + status);
		// Status of the first status element found; true only when its text contains 已取消.
		return status.contains("已取消");
	}

	/**
	 * 价格日历的所有价格，只保留数字
	 */
	public ArrayList<String> getAllPrices() {
		return digits(locator.elementsTextForList("产品详情页", "日历价格"));
	}

	/**
	 * 搜索页该类型所有结果（每一页）的价格，只保留数字
	 */
	public List<String> getAllProductPrice(String type) {
		return digits(allPages(type, "网上支付价格", false));
	}

	private static ArrayList<String> digits(List<String> texts) {
		ArrayList<String> prices = new ArrayList<String>();
		for (String text : texts) {
			// Removes every non-digit, so ￥2,999 becomes 2999 and a decimal such as 12.50 becomes
			// 1250.
			prices.add(text.replaceAll("[^0-9]", ""));
		}
		return prices;
	}

	/**
	 * 搜索页该类型所有结果（每一页）的产品链接
	 */
	public List<String> getAllProductLink(String type) {
		return allPages(type, "首页搜索产品链接", true);
	}

	private List<String> allPages(String type, String objName, boolean href) {
		locator.element("度假产品查询页", type).click();
		locator.waitForPageLoad();
		List<String> values = new ArrayList<String>();
		// Pager hrefs are filtered of blank, javascript: and duplicate links; with no pager links,
		// no page is opened and the result is empty.
		for (String page : HandleString.handleUrlForList(locator.elementsAttributeToList("度假产品查询页", "页数链接", "href"))) {
			open(page);
			// href chooses between link addresses and visible text for the same per-page
			// collection.
			values.addAll(href ? locator.elementsAttributeToList("度假产品查询页", objName, "href")
					: locator.elementsTextForList("度假产品查询页", objName));
		}
		return values;
	}

	/**
	 * 该对象的所有图片都能打开时为true
	 */
	public boolean checkIamges(String pageName, String objName) {
		// An element with no images gives an empty list, which isConnect reports as true.
		return URLAvailability.isConnect(locator.elementsAttributeToList(pageName, objName, "src"));
	}

	private void open(String url) {
		// Unlike Locator.linkAndCheckPage, only timeouts are caught here; other driver errors
		// reach the caller.
		try {
			driver.get(url);
		} catch (TimeoutException e) {
			Log.logWarn("【链接超时】 " + url);
		}
		locator.waitForPageLoad();
	}
}
