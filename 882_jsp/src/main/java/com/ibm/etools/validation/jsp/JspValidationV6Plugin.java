/*
 * Activator that, once the standard UI plugin start has run, requests a license for a feature
 * through the licensing library.
 */
package com.ibm.etools.validation.jsp;

import com.ibm.cic.licensing.common.LicenseCheck;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class JspValidationV6Plugin extends AbstractUIPlugin
{
   public void start(BundleContext context) throws Exception
   {
      super.start(context);
      
      LicenseCheck.requestLicense(this, "com.ibm.etools.webtools.feature", "7.0.0");//$NON-NLS-1$ //$NON-NLS-2$
   }   
}
