package com.ibm.etools.rpe.internal.util;

import org.eclipse.core.runtime.Platform;

/**
 * Determines which SWT browser implementations the editor can use on the
 * current platform. Browser types are bit flags: 1 = Firefox,
 * 2 = Internet Explorer, 4 = Safari.
 */
public class BrowserUtil {
	
	/**
	 * @return a bit set of supported browsers
	 */
	public static int getSupportedBrowsers() {
		// Flags combine by OR, so Windows 32-bit yields 2|1 = 3 and Mac OS X yields 4.
		int supportedBrowsers = 0;
		
		if( isSupportedBrowserType(2) )  supportedBrowsers |= 2;	
		if( isSupportedBrowserType(1) ) supportedBrowsers |= 1;	
		if( isSupportedBrowserType(4) ) supportedBrowsers |= 4;	
				
		return supportedBrowsers;
	}
	
	/**
	 * 
	 * @param browserType
	 * @return true if the requested browser is supported in the RPE on this platform
	 */
	public static boolean isSupportedBrowserType(int browserType) {
		String os = Platform.getOS();
		String arch = Platform.getOSArch();
		
		switch(browserType) {
		// Firefox is the fallback for every platform except 64-bit Windows and Mac OS X.
		case 1:
			// Firefox: not on 64-bit Windows and not on MacOSX
			if ("win32".equals(os) && "x86_64".equals(arch)) return false;
			if ("macosx".equals(os)) return false;
			else return true;
			
		case 4:
			// currently only on MacOSX
			if ("macosx".equals(os)) return true;
			break;
			
		case 2:
			// currently only on Windows based platforms
			if ("win32".equals(os)) return true;
			break;
		// Unknown or combined flags such as 3 are rejected; pass one type at a time.
		default:
			return false;	
		}
		
		return false;
	}

	/**
	 * @return the browser type native to the current platform
	 */
	public static int getPlatformNativeBrowserType() {			
		String os = Platform.getOS();
		// Unlike getDefaultBrowserType, this ignores architecture, so 32-bit Windows reports 2
		// here but defaults to 1.
		if ("win32".equals(os)) return 2;	
		else if ("macosx".equals(os)) return 4;
		else return 1;
	}
	
	/**
	 * @return the browser type used by default on the current platform
	 */
	public static int getDefaultBrowserType() {	
		String os = Platform.getOS();
		String arch = Platform.getOSArch();
				
		if ("win32".equals(os)) {
			// 64-bit Windows falls back to Internet Explorer because Firefox is unsupported there.
			if ("x86_64".equals(arch)) return 2;
			return 1;
		}
		else if ("macosx".equals(os)) return 4;
		else return 1;
	}
}
