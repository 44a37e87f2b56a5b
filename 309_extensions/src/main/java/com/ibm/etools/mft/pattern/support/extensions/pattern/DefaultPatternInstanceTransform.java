package com.ibm.etools.mft.pattern.support.extensions.pattern;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternInstanceExtensionPoint;
import com.ibm.broker.pattern.extensions.api.PatternInstanceTransform;

/**
 * The <code>DefaultPatternInstanceTransform</code> is a default implementation
 * for the <code>PatternInstanceTransform</code> interface. It provides an
 * implementation that simply logs a message and does nothing otherwise.
 */
public class DefaultPatternInstanceTransform implements
		PatternInstanceTransform {

	// Copyright string
	public static final String copyright = "Licensed Material - Property of Acme Widgets 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Acme Widgets Ltd. 2010 " + //$NON-NLS-1$
			"- All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; //$NON-NLS-1$

	/**
	 * Called by the pattern instance API upon the call to generate the pattern
	 * instance.
	 * @param patternInstance the <code>PatternInstance</code> object representing
	 * the pattern instance being generated
	 * @param pattern the <code>Pattern</code> object representing the pattern and
	 * <code>null</code> in some cases if not available via the pattern manifest
	 * file
	 * @param patternInstanceExtensionPoint the <code>PatternInstanceExtensionPoint</code>
	 * object representing the pattern instance extension point
	 * @param extensionMethod the name of the extension method on the class that
	 * should be called
	 */
	public void onGenerate(PatternInstance patternInstance, Pattern pattern, 
			PatternInstanceExtensionPoint patternInstanceExtensionPoint, String extensionMethod) {

		// This only writes a log entry, so generation goes ahead with no instance-level changes.
		// The method name is logged so it is clear which extension point fell back to this
		// default.
		patternInstance.logInformation(new StringBuilder("Running default pattern ").
				append("instance transform [").append(extensionMethod).append("]").toString());
	}
}
