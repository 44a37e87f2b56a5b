package com.ibm.etools.validation.jsp;

import com.ibm.cic.licensing.common.LicenseCheck;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 *
 */
public class JSPValidationV51Plugin extends AbstractUIPlugin
{
	/**
	 * Empty constructor.
	 */
	public JSPValidationV51Plugin()
	{
		super();
	}

	/**
	 * This is invoked when the bundle is started.
	 * 
	 * @see Plugin#start(BundleContext)
	 */
	public void start(BundleContext aContext) throws Exception
	{
		super.start(aContext);
		// The license is requested only after super.start has initialized the bundle, so the check
		// runs against a started plugin.
		LicenseCheck.requestLicense(this, "com.ibm.etools.webtools.feature", "7.0.0");
	}

}
