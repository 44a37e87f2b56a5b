/*
 * Default package-time transform that only writes an information message to the package pattern's
 * log, naming the extension id it was invoked with; the pattern argument is not used.
 */
package com.ibm.etools.mft.pattern.extensions;

import com.ibm.etools.patterns.api.PackagePattern;
import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.extensions.api.PackagePatternTransform;

public class DefaultPackagePatternTransform implements PackagePatternTransform {

	public static final String copyright =
	    "Licensed Material - Property of IBM " +
	    "5724-E11, 5724-E26 " +
	    "(c)Copyright IBM Corp. 2010 - " +
	    "All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use,duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with IBM Corp.";
	
	public void onPackage(PackagePattern packagePattern, Pattern pattern, String id) {
		// For id "abc" this logs "Running default packaging transform [abc]"; no files are
		// changed.
		packagePattern.logInformation("Running default packaging transform [" + id + "]");
		
	}

}
