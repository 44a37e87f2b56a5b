/*
 * Default instance-generation transform that only logs an information message on the pattern
 * instance, naming the extension id; the pattern argument is not used.
 */
package com.ibm.etools.mft.pattern.extensions;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternInstance;
import com.ibm.etools.patterns.extensions.api.PatternInstanceTransform;

public class DefaultPatternInstanceTransform implements PatternInstanceTransform {

	public static final String copyright =
	    "Licensed Material - Property of IBM " +
	    "5724-E11, 5724-E26 " +
	    "(c)Copyright IBM Corp. 2010 - " +
	    "All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use,duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with IBM Corp.";

	public void onGenerate(PatternInstance inst, Pattern pattern, String id) {
		// For id "abc" this logs "Running default pattern instance transform [abc]"; nothing is
		// generated.
		inst.logInformation("Running default pattern instance transform [" + id + "]");
	}

}
