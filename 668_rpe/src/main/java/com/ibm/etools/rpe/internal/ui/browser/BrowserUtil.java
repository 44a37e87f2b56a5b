/*
 * Works out which embedded browser kinds, given as flags 1, 2 and 4, can be used, based on the
 * running OS, CPU architecture, the SWT bundle version and the product id. getSupportedBrowsers
 * asks isSupportedBrowserType about each flag and ORs the accepted ones into one mask. The other
 * two methods map the platform straight to a single flag.
 */
package com.ibm.etools.rpe.internal.ui.browser;

import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.Version;

public class BrowserUtil {
	
	// Browser types are bit flags (1, 2 and 4) combined into a mask.
	public static int getSupportedBrowsers(){
		int types = 0;
		if (isSupportedBrowserType(2)){
			types |= 2;
		}
		if (isSupportedBrowserType(1)){
			types |= 1;
		}
		if (isSupportedBrowserType(4)){
			types |= 4;
		}
		return types;
	}
	
	
	public static boolean isSupportedBrowserType(int type){
		String OS = Platform.getOS();
		String OSArch = Platform.getOSArch();
		
		switch(type){
		case 2:
			return Platform.OS_WIN32.equals(OS);
		case 1:
			// Type 1 is allowed everywhere except 64-bit Windows and Mac OS X; && binds tighter
			// than ||, so the Mac test stands on its own.
			return !(Platform.OS_WIN32.equals(OS) && Platform.ARCH_X86_64.equals(OSArch) || Platform.OS_MACOSX.equals(OS));
		case 4:
			if (Platform.OS_MACOSX.equals(OS)){
				return true;
			}else if (Platform.OS_WIN32.equals(OS) && Platform.ARCH_X86.equals(OSArch)){
				Bundle bundle = Platform.getBundle("org.eclipse.swt");
				if (bundle!=null){
					Version v = bundle.getVersion();
					Version compVersion = new Version("3.7");
					if (v.compareTo(compVersion)>=0){
						return true;
					}
				}
				IProduct product = Platform.getProduct();
				if (product!=null){
					String id = product.getId();
					return id!=null && (id.startsWith("org.eclipse") ||
							id.startsWith("com.ibm.websphere.wdt.product") ||
							id.startsWith("com.ibm.iws.product.ide"));
				}
				return false;
			}
			// Other OSes, and any type value outside the three flags, end up returning false.
			break;
		}
		return false;
	}
	
	
	
	public static int getPlatformNativeBrowserType(){
		String os = Platform.getOS();
		if (Platform.OS_WIN32.equals(os)){
			return 2;
		}else if(Platform.OS_MACOSX.equals(os)){
			return 4;
		}else{
			return 1;
		}
	}
	
	public static int getDefaultBrowserType(){
		String os = Platform.getOS();
		String OSArch = Platform.getOSArch();
		if (Platform.OS_WIN32.equals(os)){
			if (Platform.ARCH_X86_64.equals(OSArch)){
				return 2;			
			}else{
				// Unlike getPlatformNativeBrowserType, 32-bit Windows defaults to 1 rather than 2.
				return 1;
			}
		}else if(Platform.OS_MACOSX.equals(os)){
			return 4;			
		}else{
			return 1;
		}		
	}
}
