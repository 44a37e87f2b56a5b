package com.ibm.etools.wcg.sample;

/**
 * Command to retarget set sample app to local runtime rather
 * than default one
 *
 */
public class XDCGIVTPostOperation extends WCGSamplePostOperatoin {

	/**
	 * Targets the XDCGIVTEAR project at the v70 runtime type, the same value as the base default.
	 */
	public XDCGIVTPostOperation() {
		  setEarProjects( new String[] { "XDCGIVTEAR" });
		  setRuntimeType("com.ibm.ws.ast.st.runtime.v70");
	}
}
