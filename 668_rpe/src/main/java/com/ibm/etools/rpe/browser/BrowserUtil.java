package com.ibm.etools.rpe.browser;

import com.ibm.etools.rpe.internal.nls.Messages;

import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.osgi.framework.Bundle;
import org.osgi.framework.Version;

/**
 * Static class to validate platform capabilities with respect to built-in browser 
 *
 */
public class BrowserUtil
{
	/**
	 * These values are single bits, so sets of browsers can be combined with |. They equal the
	 * BROWSER_TYPE constants in IEditorContext.
	 */
	public final static int BROWSER_TYPE_FIREFOX=1;
	public final static int BROWSER_TYPE_IE=2;
	public final static int BROWSER_TYPE_WEBKIT=4;
	private static boolean isMozillaLoaded;
	private static boolean isSafariLoaded;
	private static boolean isInternetExplorerLoaded;
	/**
	 * Stays -1 until setLastSelectedBrowser() is called, and -1 is not any browser type.
	 */
	private static int lastSelectedBrowser = -1;
	
	

	/**
	 * The result is a bit set; for example, 32-bit Windows with SWT 3.7 or later gives
	 * IE|FIREFOX|WEBKIT = 7, and macOS gives WEBKIT = 4.
	 */
	public static int getSupportedBrowsers()
	{
		int supportedBrowsers = 0;
		if (isSupportedBrowserType(BROWSER_TYPE_IE))   supportedBrowsers = supportedBrowsers | BROWSER_TYPE_IE;	
		if (isSupportedBrowserType(BROWSER_TYPE_FIREFOX))  supportedBrowsers = supportedBrowsers | BROWSER_TYPE_FIREFOX;
		if (isSupportedBrowserType(BROWSER_TYPE_WEBKIT)) supportedBrowsers = supportedBrowsers | BROWSER_TYPE_WEBKIT;
		return supportedBrowsers;
	}

	/**
	 * Browser types that are unknown, or that are combined bit sets, fall through the switch and
	 * count as unsupported.
	 */
	public static boolean isSupportedBrowserType(int browserType)
	{
		String os = Platform.getOS();
		String arch = Platform.getOSArch();
		
		boolean isSupported = false;
		switch (browserType)
		{	
		case BROWSER_TYPE_IE:
			{
			if (Platform.OS_WIN32.equals(os) ) isSupported = true;
			break;
			}			
		case BROWSER_TYPE_WEBKIT:
			{
			// WebKit is supported on Mac OS X and on 32-bit Windows
			if (Platform.OS_MACOSX.equals(os))
			{
				isSupported = true;	
			}	
			else if (Platform.OS_WIN32.equals(os) && Platform.ARCH_X86.equals(arch))
			{
				// On Windows, require SWT 3.7 or later when the SWT bundle is available
				Bundle swtBundle = Platform.getBundle("org.eclipse.swt");
				// If the SWT bundle is older than 3.7 or missing, the product id check below
				// decides instead.
				if (swtBundle != null)
				{
					Version swtVersion = swtBundle.getVersion();
					Version compVersion = new Version("3.7");
					
					if (swtVersion.compareTo(compVersion) >= 0)
					{
						isSupported = true;	
						// Leaves the switch right away, skipping the product check.
						break;
					}
				}
				// Try to get Product Instead
				IProduct product = Platform.getProduct();
				if (product != null)
				{
					// accept known products
					String productId = product.getId();
					// Only these id prefixes enable WebKit on 32-bit Windows without SWT 3.7; a
					// product with a null id does not qualify.
					if (productId != null && 
							(productId.startsWith("org.eclipse") ||
							 productId.startsWith("com.ibm.websphere.wdt.product") ||
							 productId.startsWith("com.ibm.iws.product.ide")))
					{
						isSupported = true;
					}
				}
			}
			break;
			}
		case BROWSER_TYPE_FIREFOX:
			{
			// Firefox is supported on all platforms except Windows x64 and Mac OS X
			if ((Platform.OS_WIN32.equals(os) && Platform.ARCH_X86_64.equals(arch)) || (Platform.OS_MACOSX
					.equals(os)))
			{				
				isSupported = false;
			}	
			else
			{
				isSupported = true;				
			}
			break;
			}
		}
		return isSupported;
	}
	
	
	/**
	 * Every platform maps to exactly one type; anything other than Windows or macOS counts as
	 * Firefox.
	 */
	public static int getPlatformNativeBrowserType()
	{
		String os = Platform.getOS();
		int browserType = 0;
		if (Platform.OS_WIN32.equals(os) )
		{
		    browserType = BROWSER_TYPE_IE;
		}
		else if (Platform.OS_MACOSX.equals(os))
		{
			browserType = BROWSER_TYPE_WEBKIT;
		}
		else
		{
		    browserType = BROWSER_TYPE_FIREFOX;
		}	
		return browserType;
	}
	
	/**
	 * On Windows the default depends on the architecture: IE on x86_64, Firefox otherwise. This
	 * differs from getPlatformNativeBrowserType(), which always returns IE on Windows.
	 */
	public static int getDefaultBrowserType()
	{
		String os = Platform.getOS();
		String arch = Platform.getOSArch();
		int browserType = 0;
		if (Platform.OS_WIN32.equals(os) )
		{
			if (Platform.ARCH_X86_64.equals(arch))
			{
				browserType  = BrowserUtil.BROWSER_TYPE_IE;
			}
			else	
			{
				browserType  = BrowserUtil.BROWSER_TYPE_FIREFOX;
			}
		}
		else if (Platform.OS_MACOSX.equals(os))
		{
			browserType  = BrowserUtil.BROWSER_TYPE_WEBKIT;
		}
		else
		{
			browserType  = BrowserUtil.BROWSER_TYPE_FIREFOX;	
		}
		return browserType;
	}
	
	/**
	 * Retrieve all initialized browsers.
	 * 
	 * @return int with elements of BROWSER_TYPE_*
	 */
	public static int getInitializedBrowsers()
	{
		return (isMozillaLoaded ? BrowserUtil.BROWSER_TYPE_FIREFOX : 0) | 
			   (isSafariLoaded ? BrowserUtil.BROWSER_TYPE_WEBKIT : 0) | 
			   (isInternetExplorerLoaded ? BrowserUtil.BROWSER_TYPE_IE : 0);
	}
	
	/**
	 * Add an initialized browser.  Update this when a 
	 * browser connection is successfully established.
	 * 
	 * @param browser the browser initialized.
	 */
	public static void addInitializedBrowser( int browser )
	{
        // Flags can only be set, never cleared. Passing a combined mask marks every browser in it.
        if (( BROWSER_TYPE_FIREFOX & browser ) != 0 )  isMozillaLoaded = true;
        if (( BROWSER_TYPE_WEBKIT & browser ) != 0 )  isSafariLoaded = true;        		
        if (( BROWSER_TYPE_IE & browser ) != 0 )  isInternetExplorerLoaded = true;		
	}
	
	/**
	 * Get a human-readable name for the provided browser type
	 * 
	 * @param browser the browser type
	 * @return a human-readable name
	 */
	public static String getBrowserName( int browser )
	{
		// Combined masks and unknown values return null.
		switch (browser)
		{
			case (BrowserUtil.BROWSER_TYPE_FIREFOX) : return Messages.SplitPane_Firefox;
			case (BrowserUtil.BROWSER_TYPE_IE) : return Messages.SplitPane_IE;
			case (BrowserUtil.BROWSER_TYPE_WEBKIT) : return Messages.SplitPane_Safari;
		}
		return null;
	}
	
	/**
	 * Set the last selected browser.  This is browser that
	 * was selected when the RPE was last disposed.
	 * @param browser  a browser type
	 */
	public static void setLastSelectedBrowser( int browser )
	{
		lastSelectedBrowser = browser;
	}
	
	/**
	 * Get the last browser used.  This is used
	 * to initialize the preference page.
	 * 
	 * @return one of the browser types
	 */
	public static int getLastSelectedBrowser()
	{
		return lastSelectedBrowser;
	}

	/**
	 * Retrieve the SWT constant for the browser type.
	 * 
	 * @param browser one of the BROWSER_TYPE_* constants
	 * @return one of:
	 *         SWT.MOZILLA
	 *         SWT.WEBKIT
	 *         '0'
	 *         or -1 for an unknown browser type
	 */
	public static int getBrowserSWTConstant( int browser )
	{
		switch (browser)
		{
			case (BrowserUtil.BROWSER_TYPE_FIREFOX) : return SWT.MOZILLA;
			case (BrowserUtil.BROWSER_TYPE_WEBKIT) : return SWT.WEBKIT;
			// IE maps to 0, the default SWT browser style, and -1 marks any other value, so
			// callers must check for -1 before building a browser from the result.
			case (BrowserUtil.BROWSER_TYPE_IE) : return 0;
		}
		return -1;
	}
}
