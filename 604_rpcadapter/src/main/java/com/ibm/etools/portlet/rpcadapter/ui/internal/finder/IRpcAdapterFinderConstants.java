/*
 * Shared keys: the finder category for portal RPC adapter services and a service-name property.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.finder;

public interface IRpcAdapterFinderConstants {
	
	public static final String RPCADAPTER_SERVICE_CATEGORY = "rpcadapter.portal.service"; //$NON-NLS-1$
	public static final String PROP_SERVICE_NAME = "rpcadapter.finder.prop.portal.service.name"; //$NON-NLS-1$
}
