// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): a plug-in of a
// pattern model (the type name here is the stand-in's), holding patterns.
package com.ibm.broker.pattern.api;

public interface PatternPlugin {

	Pattern[] getPatterns();

	/** The plug-in's package name (the pattern's application name); none here. */
	default String getPackage() {
		return null;
	}
}
