/*
 * Plugin subclass that keeps the first instance built in a static field, so other code can reach
 * it through the static getter.
 */
package com.ibm.etools.rsc.core.ui.extensions;

import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;

public class RSCCoreUIExtensionsPlugin extends RSCCoreUIPlugin {
	static private RSCCoreUIExtensionsPlugin inst;
	public static final String copyright = "(c) Copyright Sample Vendor Ltd 2000, 2001, 2002.";	
	
	public RSCCoreUIExtensionsPlugin(){
		super();
		// Later instances never replace the first; the getter returns null until one has been
		// constructed.
		if (inst == null){
			inst = this;
		}
	}
	static public RSCCoreUIExtensionsPlugin getRSCCoreUIExtensionsPlugin(){
		return inst;
	}
}
