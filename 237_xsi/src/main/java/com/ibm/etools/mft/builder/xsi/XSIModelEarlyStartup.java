package com.ibm.etools.mft.builder.xsi;

import org.eclipse.ui.IStartup;

public class XSIModelEarlyStartup implements IStartup {

	/**
	 * This method invokes the earlystartup of the interface
	 *
	 */
	public void earlyStartup() {
		// Relies on the plugin constructor having already stored the shared instance that
		// getDefault returns.
		XSIModelPlugin xsiPlugin = XSIModelPlugin.getDefault();
		xsiPlugin.earlyStartup();
	}
}
