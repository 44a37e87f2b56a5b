/*
 * Shared string constants: the facet id and version strings marked deprecated, the RPCAdapter
 * servlet name, and the bundle-relative path of the feature pack product file.
 */
package com.ibm.etools.portlet.rpcadapter.core;

public interface IRPCAdapterConstants {
	@Deprecated
	public static final String WEB2FEP_FACET_ID = "web2featurepack"; //$NON-NLS-1$
	@Deprecated
	public static final String WEB2FEP_FACET_VERSION_10 = "1.0"; //$NON-NLS-1$
	@Deprecated
	public static final String WEB2FEP_FACET_VERSION_1001 = "1.0.0.1"; //$NON-NLS-1$
	@Deprecated
	public static final String WEB2FEP_FEP_VERSION_10 = "1.0.0.0"; //$NON-NLS-1$
	
	// RPCAdapter Servlet
	public static final String RPCADAPTER_SERVLET_NAME = "RPCAdapter"; //$NON-NLS-1$

	/**
	 * The same path is the productPath of the 1.0.x server versions in AbstractWeb20Fep.
	 */
	public static final String PRODUCT_FILE_PATH = "/properties/version/WEB2FEP.product"; 	//$NON-NLS-1$

}
