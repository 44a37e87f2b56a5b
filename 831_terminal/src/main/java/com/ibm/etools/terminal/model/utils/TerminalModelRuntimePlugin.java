package com.ibm.etools.terminal.model.utils;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * Central singleton for the terminal model EMF plug-in.
 */
public class TerminalModelRuntimePlugin extends EMFPlugin {

	public static final String copyright = "Licensed Materials - Property of Northwind Systems 5724-E115724-E26AIMCSFM00 (C) Copyright Northwind Systems 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	// Must be initialized before INSTANCE, whose constructor traces.
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(TerminalModelRuntimePlugin.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Keep track of the singleton.
	 */
	public static final TerminalModelRuntimePlugin INSTANCE = new TerminalModelRuntimePlugin();

	/**
	 * Create the instance.
	 */
	public TerminalModelRuntimePlugin() {
		// Starts with no delegate locators; TerminalModelPlugin installs itself through
		// setResourceLocator.
		super(new ResourceLocator[] {});
		tc.entry("MSGModelRuntimePlugin"); //$NON-NLS-1$

		tc.exit("MSGModelRuntimePlugin"); //$NON-NLS-1$

	}

	/**
	 * Returns the resource locator set for this plugin.
	 * 
	 * @return the resource locator.
	 */
	public ResourceLocator getPluginResourceLocator() {
		tc.entry("getPluginResourceLocator", new Object[] {  }); //$NON-NLS-1$

		tc.exit("getPluginResourceLocator", fResourceLocator); //$NON-NLS-1$

		// Null until setResourceLocator has been called.
		return fResourceLocator;
	}

	private ResourceLocator fResourceLocator;

	/**
	 * Sets the resource locator.
	 */
	public void setResourceLocator(ResourceLocator resourceLocator) {
		tc.entry("setResourceLocator", new Object[] { resourceLocator }); //$NON-NLS-1$

		fResourceLocator = resourceLocator;
		tc.exit("setResourceLocator"); //$NON-NLS-1$

	}

}
