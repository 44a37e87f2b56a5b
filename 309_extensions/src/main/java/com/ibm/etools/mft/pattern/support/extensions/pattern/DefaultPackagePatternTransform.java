package com.ibm.etools.mft.pattern.support.extensions.pattern;

import com.ibm.broker.pattern.api.PackageExtensionPoint;
import com.ibm.broker.pattern.api.PackagePattern;
import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.extensions.api.PackagePatternTransform;

/**
 * The <code>DefaultPackagePatternTransform</code> is a default implementation
 * for the <code>PackagePatternTransform</code> interface. It simply logs a
 * message and does nothing otherwise.
 *
 */
public class DefaultPackagePatternTransform implements PackagePatternTransform {
	
	// Copyright string
	public static final String copyright = "Licensed Material - Property of Acme Widgets 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Acme Widgets Ltd. 2010 " + //$NON-NLS-1$
			"- All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; //$NON-NLS-1$

	/**
	 * Called by the pattern instance API upon packaging an flow-based
	 * pattern.
	 * @param packagePattern the <code>PackagePattern</code> object representing
	 * the package pattern request
	 * @param pattern the <code>Pattern</code> object representing the pattern and
	 * <code>null</code> in some cases if not available via the pattern manifest
	 * file
	 * @param packageExtension the <code>PackageExtensionPoint</code> object
	 * representing the package extension point
	 * @param extensionMethod the name of the extension method on the class that
	 * should be called
	 */
	public void onPackage(PackagePattern packagePattern, Pattern pattern, 
			PackageExtensionPoint packageExtension, String extensionMethod) {
		
		// This only writes a log entry and changes nothing in the package. Any pattern that needs
		// real packaging work has to supply its own transform.
		packagePattern.logInformation(new StringBuilder("Running default ").
				append("packaging transform [").append(extensionMethod).
				append("]").toString());
	}
}
