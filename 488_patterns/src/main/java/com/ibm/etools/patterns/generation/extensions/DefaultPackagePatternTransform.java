/*
 * Default package-level packaging transform. It changes nothing and only adds an information entry
 * to the package's log naming the input project path.
 */
package com.ibm.etools.patterns.generation.extensions;

import com.ibm.etools.patterns.api.PackagePattern;
import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.extensions.api.PackagePatternTransform;

public class DefaultPackagePatternTransform implements PackagePatternTransform {

	/**
	 * Licensing notice held as a public constant; no code here reads it.
	 */
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
	+ "(c)Copyright Acme Corp. 2010 - All Rights Reserved. " //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
	+ "duplication or disclosure restricted by GSA " //$NON-NLS-1$
	+ "ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	public DefaultPackagePatternTransform() {
	}

	/**
	 * The pattern argument is unused, and pkg must be non-null because its logger is called
	 * directly.
	 */
	public void onPackage(PackagePattern pkg, Pattern pattern, String inputProjectPath) {
		pkg.logInformation("Running default packaging transform [" + inputProjectPath + "]"); //$NON-NLS-1$,  //$NON-NLS-2$
	}
}
