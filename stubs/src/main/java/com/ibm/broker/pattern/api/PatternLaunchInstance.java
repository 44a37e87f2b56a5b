// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): the pattern
// instance a PatternLauncher fills in, through its parameter values.
package com.ibm.broker.pattern.api;

public interface PatternLaunchInstance {

	/** The value of the parameter with that id, or null when it has none. */
	String getParameterValue(String parameterId);

	/** Sets the parameter's value; false when the instance has no such parameter. */
	boolean setParameterValue(String parameterId, String value);
}
