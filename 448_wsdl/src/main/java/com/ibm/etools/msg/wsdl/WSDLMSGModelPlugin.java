package com.ibm.etools.msg.wsdl;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import org.osgi.framework.BundleContext;

public class WSDLMSGModelPlugin extends MSGAbstractPlugin {

	public final static String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Holdings 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Holdings.";

	private static WSDLMSGModelPlugin fPlugin = null;

	/**
	 * The plug-in identifier (value "com.ibm.etools.msg.wsdl").
	 */
	public static final String _PLUGIN_ID = "com.ibm.etools.msg.wsdl"; //$NON-NLS-1$

	public WSDLMSGModelPlugin() {
		// The platform creates this instance, so the last one built becomes the shared instance.
		fPlugin = this;
	}

	/**
	 * Returns the shared instance of the model plug-in.
	 * 
	 * @return The shared plugin instance
	 */
	public static WSDLMSGModelPlugin getPlugin() {
		// Returns null until the constructor has run.
		return fPlugin;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

}
