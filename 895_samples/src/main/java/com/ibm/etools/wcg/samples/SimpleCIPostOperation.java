/*
 * Configures the base post-operation to target the SimpleCIEAR project at the v70 runtime type.
 */
package com.ibm.etools.wcg.samples;

public class SimpleCIPostOperation extends WCGSamplePostOperation {

	public SimpleCIPostOperation() {
		setEarProjects(new String[] { "SimpleCIEAR" });
		setRuntimeType("com.ibm.ws.ast.st.runtime.v70");
	}
}
