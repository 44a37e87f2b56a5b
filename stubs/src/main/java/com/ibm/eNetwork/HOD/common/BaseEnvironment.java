// Stand-in for Host On-Demand's base environment (com.ibm.eNetwork.HOD.common.BaseEnvironment):
// configuration parameters, read from Java system properties.
package com.ibm.eNetwork.HOD.common;

public class BaseEnvironment {
	public String getParameter(String name) { return System.getProperty(name); }
}
