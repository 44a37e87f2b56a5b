package com.ibm.etools.portlet.ibm;

import com.ibm.etools.portlet.model.internal.ext.PortletPortalExtResourceFactory;

import org.eclipse.wst.common.componentcore.internal.impl.WTPResourceFactoryRegistry;

/**
 * Registers the portlet extension resource factory at most once per class loader; later calls do
 * nothing.
 */
public class IBMPortletInit {

	protected static boolean initialized = false;
	
	/**
     * Initialize the IBM portlet factory. This factory is a resource factory for IBM 
     * portlet extension descriptors.
     */
	public static void init() {
		if(!initialized){
			// The flag is set before registering, so a failing register call is not retried, and
			// there is no synchronization.
			initialized = true;
			PortletPortalExtResourceFactory.register(WTPResourceFactoryRegistry.INSTANCE);
		}
	}

}
