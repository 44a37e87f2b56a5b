/*
 * Configures the base post-operation to target the XDCGIVTEAR project at the v70 runtime type.
 */
package com.ibm.etools.wcg.samples;

public class XDCGIVTPostOperation extends WCGSamplePostOperation {

	public XDCGIVTPostOperation() {
		setEarProjects(new String[] { "XDCGIVTEAR" });
		setRuntimeType("com.ibm.ws.ast.st.runtime.v70");
	}
}
