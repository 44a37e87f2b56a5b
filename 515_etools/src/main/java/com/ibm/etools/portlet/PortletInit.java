/*
 * Registers the portlet app resource factory with the WTP registry once; the static flag makes
 * repeat calls return immediately.
 */
package com.ibm.etools.portlet;

import com.ibm.etools.portlet.model.internal.PortletAppResourceFactory;

import org.eclipse.wst.common.componentcore.internal.impl.WTPResourceFactoryRegistry;

public class PortletInit {
	protected static boolean initialized;
	
	public static void init() {
		if(initialized) return;
		initialized = true;
		PortletAppResourceFactory.register(WTPResourceFactoryRegistry.INSTANCE);
	}
}
