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

	/**
	 * The plug-in's string for the key (from its resource bundle; the key itself when the bundle
	 * lacks it, see getString), formatted with no arguments.
	 */
	public static String getMSGString(String key) {
		return java.text.MessageFormat.format(getPlugin().getString(key), (Object[]) null);
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

}
