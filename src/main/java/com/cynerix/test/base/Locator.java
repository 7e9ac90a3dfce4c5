/*
 * Turns a page name and object name into a Selenium locator by looking them up in the XML object
 * repository, then finds elements through the shared WebDriver with an explicit wait of
 * Config.browserWaitTime seconds. getBy reads the entry's type and value attributes. element,
 * elements and elementExist each wrap getBy in a fresh WebDriverWait but react differently to a
 * timeout: element throws ElementsNotFound, elements returns an empty list and elementExist
 * returns false. Navigation helpers open a URL, wait until document.readyState is complete and
 * then check for an object.
 */
package com.cynerix.test.base;

import com.cynerix.test.exception.ElementsNotFound;
import com.cynerix.test.util.Config;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.ParseXml;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * 按对象库（页面名、对象名）定位页面元素
 */
public class Locator {

	private WebDriver driver;
	/**
	 * The repository path comes from Config when each Locator is built, so the XML file is parsed
	 * once per instance; an unreadable file makes ParseXml throw IllegalStateException during
	 * construction.
	 */
	private ParseXml px = new ParseXml(Config.objectRespository);

	public Locator(WebDriver driver) {
		this.driver = driver;
	}

	/**
	 * 对象库中的定位方式
	 */
	private By getBy(String pageName, String objName) {
		// Both names must match XML element names exactly, for example page 首页 and object 登录
		// select /对象/首页/登录.
		Element obj = px.getElementObject("/对象/" + pageName + "/" + objName);
		if (obj == null) {
			throw new ElementsNotFound("对象库中没有【" + pageName + "】【" + objName + "】");
		}
		// A missing type attribute gives null, and a switch on a null String throws
		// NullPointerException, not ElementsNotFound.
		String type = obj.attributeValue("type");
		String value = obj.attributeValue("value");
		switch (type) {
		case "id":
			return By.id(value);
		case "name":
			return By.name(value);
		case "css":
			return By.cssSelector(value);
		case "xpath":
			return By.xpath(value);
		case "linkText":
			return By.linkText(value);
		case "className":
			return By.className(value);
		case "tagName":
			return By.tagName(value);
		default:
			throw new ElementsNotFound("【" + pageName + "】【" + objName + "】的定位方式" + type + "不支持");
		}
	}

	private WebDriverWait waiter() {
		// A new wait is built on every call, so a change to Config.browserWaitTime applies to the
		// next lookup.
		return new WebDriverWait(driver, Duration.ofSeconds(Config.browserWaitTime));
	}

	/**
	 * 等待元素出现，超时抛出 ElementsNotFound
	 */
	public WebElement element(String pageName, String objName) {
		try {
			// Presence only needs the element in the DOM, not visible, and yields the first match.
			return waiter().until(ExpectedConditions.presenceOfElementLocated(getBy(pageName, objName)));
		} catch (TimeoutException e) {
			throw new ElementsNotFound("【" + pageName + "】【" + objName + "】定位失败");
		}
	}

	public WebElement elementNoWait(String pageName, String objName) {
		try {
			// Looks once with no wait; NoSuchElementException is a WebDriverException, so a
			// missing element also becomes ElementsNotFound.
			return driver.findElement(getBy(pageName, objName));
		} catch (WebDriverException e) {
			throw new ElementsNotFound("【" + pageName + "】【" + objName + "】定位失败");
		}
	}

	/**
	 * 等待元素出现后的所有元素，没有时为空列表
	 */
	public List<WebElement> elements(String pageName, String objName) {
		// getBy runs outside the try, so a repository error is thrown rather than turned into an
		// empty list.
		By by = getBy(pageName, objName);
		try {
			// Waits until at least one match is present, then returns every match found at that
			// moment.
			return waiter().until(ExpectedConditions.presenceOfAllElementsLocatedBy(by));
		} catch (TimeoutException e) {
			return new ArrayList<WebElement>();
		}
	}

	/**
	 * wait为true时等待元素显示，为false时只查找一次
	 */
	public boolean elementExist(boolean wait, String pageName, String objName) {
		By by = getBy(pageName, objName);
		if (!wait) {
			// Without waiting, findElements returns an empty list instead of throwing, and mere
			// presence counts even if the element is hidden.
			return !driver.findElements(by).isEmpty();
		}
		try {
			// With waiting, the element must become visible, which is stricter than the presence
			// check above.
			waiter().until(ExpectedConditions.visibilityOfElementLocated(by));
			return true;
		} catch (TimeoutException e) {
			return false;
		}
	}

	public String[] elementsAttribute(String pageName, String objName, String attribute) {
		return elementsAttributeToList(pageName, objName, attribute).toArray(new String[0]);
	}

	public List<String> elementsAttributeToList(String pageName, String objName, String attribute) {
		List<String> list = new ArrayList<String>();
		// Empty when elements timed out; getAttribute gives null for an element that lacks the
		// attribute.
		for (WebElement e : elements(pageName, objName)) {
			list.add(e.getAttribute(attribute));
		}
		return list;
	}

	public String[] elementsText(String pageName, String objName) {
		return elementsTextForList(pageName, objName).toArray(new String[0]);
	}

	public List<String> elementsTextForList(String pageName, String objName) {
		List<String> list = new ArrayList<String>();
		for (WebElement e : elements(pageName, objName)) {
			list.add(e.getText());
		}
		return list;
	}

	/**
	 * 打开链接，检查页面上是否有该对象
	 */
	public boolean linkAndCheckPage(String url, String pageName, String objName) {
		try {
			// TimeoutException is a subclass of WebDriverException, so it must be caught first; a
			// slow load is only logged because the page may still hold the object, while any other
			// driver error fails the URL.
			driver.get(url);
		} catch (TimeoutException e) {
			Log.logWarn("【链接超时】 " + url);
		} catch (WebDriverException e) {
			Log.logError("【链接打不开】 " + url);
			return false;
		}
		waitForPageLoad();
		if (!elementExist(true, pageName, objName)) {
			Log.logError("【链接异常】 " + url + " 没有【" + pageName + "】【" + objName + "】");
			return false;
		}
		return true;
	}

	public boolean linkAndCheckPage(String[] urls, String pageName, String objName) {
		boolean all = true;
		for (String url : urls) {
			// The call sits before && so every URL is still opened and logged after a failure; for
			// urls {a, b} with a failing, b is still checked and the result is false.
			all = linkAndCheckPage(url, pageName, objName) && all;
		}
		return all;
	}

	public void removeReadOnly(String pageName, String objName) {
		((JavascriptExecutor) driver).executeScript("arguments[0].removeAttribute('readonly');",
				element(pageName, objName));
	}

	public void sleep(int seconds) {
		try {
			// seconds * 1000L is computed in long, so large values do not overflow int; on
			// interrupt the flag is set again rather than lost.
			Thread.sleep(seconds * 1000L);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public WebElement theLastElement(String pageName, String objName) {
		List<WebElement> list = elementsFound(pageName, objName);
		// elementsFound guarantees at least one element, so size() - 1 is never -1.
		return list.get(list.size() - 1);
	}

	public WebElement theRandomElement(String pageName, String objName) {
		List<WebElement> list = elementsFound(pageName, objName);
		// Math.random() lies in [0, 1), so the index runs from 0 to size - 1; with 3 elements,
		// 0.99 gives index 2.
		return list.get((int) (Math.random() * list.size()));
	}

	/**
	 * 至少一个元素，没有时抛出 ElementsNotFound
	 */
	private List<WebElement> elementsFound(String pageName, String objName) {
		List<WebElement> list = elements(pageName, objName);
		if (list.isEmpty()) {
			throw new ElementsNotFound("【" + pageName + "】【" + objName + "】定位失败");
		}
		return list;
	}

	public void waitElementToBeNonDisplayed(WebElement element) {
		try {
			// A timeout is only a warning, so the caller continues even if the element stays
			// shown.
			waiter().until(ExpectedConditions.invisibilityOf(element));
		} catch (TimeoutException e) {
			Log.logWarn("元素一直显示：" + element);
		}
	}

	/**
	 * 等待页面加载完成
	 */
	public void waitForPageLoad() {
		try {
			// Polls readyState through JavaScript; a timeout is only logged, so callers may go on
			// with a partly loaded page.
			waiter().until(d -> "complete".equals(((JavascriptExecutor) d).executeScript("return document.readyState")));
		} catch (TimeoutException e) {
			Log.logWarn("页面加载超时");
		}
	}

	/**
	 * 点击后等该元素所在的页面被新页面替换并加载完成
	 */
	public void waitForReplaced(WebElement clicked) {
		// Staleness shows the old document was replaced, which readyState alone cannot tell since
		// the old page is already complete; a timeout here is not caught and propagates.
		waiter().until(ExpectedConditions.stalenessOf(clicked));
		waitForPageLoad();
	}

	public Actions action() {
		// A new Actions chain per call, so queued actions are not shared between callers.
		return new Actions(driver);
	}
}
