// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): one instance of a
// pattern, with the parameter values the user gave it.
package com.ibm.broker.pattern.api;

public interface PatternInstance {

	String getPatternInstanceName();

	/** The value of the parameter with that id, or null when it has none. */
	String getParameterValue(String parameterId);
}
