/*
 * Creates a browser driver chosen by Config.browser, matched case-insensitively against firefox,
 * ie or chrome. It then maximizes the window and sets the page-load timeout.
 */
package com.cynerix.test.base;

import com.cynerix.test.exception.CyneRixException;
import com.cynerix.test.util.Config;
import com.cynerix.test.util.Log;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;

public class SeleniumDriver {
	
	private static WebDriver driver ;
	
	public static WebDriver initialDriver(){
			
		if("firefox".equals(Config.browser.toLowerCase())){
			driver = new FirefoxDriver();
		}else if ("ie".equals(Config.browser.toLowerCase())) {
			System.setProperty("webdriver.ie.driver", "E:\\IEDriverServer.exe");
			driver = new InternetExplorerDriver();
		}else if ("chrome".equals(Config.browser.toLowerCase())) {
			System.setProperty("webdriver.chrome.driver", Config.chromeDriver);
			// Config.chromeArguments is split on single spaces, so each space-separated token
			// becomes one Chrome argument.
			driver = new ChromeDriver(new ChromeOptions().addArguments(Config.chromeArguments.split(" ")));
		}else {
			// Any other browser value logs and throws, so no driver is returned.
			Log.logError(Config.browser+"的值不正确，请检查！");
			throw new CyneRixException(Config.browser+"的值不正确，请检查！");
		}
		driver.manage().window().maximize();//最大化窗口
        // The timeout is in seconds; when a page load exceeds it, TestBase.getUrl catches the
        // resulting TimeoutException.
        driver.manage().timeouts().pageLoadTimeout(Config.browserWaitTime, TimeUnit.SECONDS);
		return driver;
	}
	
}
