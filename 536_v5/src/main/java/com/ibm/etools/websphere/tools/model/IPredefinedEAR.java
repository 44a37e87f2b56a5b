package com.ibm.etools.websphere.tools.model;

/**
 * A predefined enterprise application of a test server: where it is installed and whether it
 * should be enabled.
 */
public interface IPredefinedEAR {
	String getPredefinedEARPath();

	boolean shouldEnable();
}
