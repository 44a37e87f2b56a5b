/*
 * Configures the base post-operation to target the TryMeEAR project at the v85 runtime type.
 */
package com.ibm.etools.wcg.samples;

public class FullCIPostOperation extends WCGSamplePostOperation {

	public FullCIPostOperation() {
		setEarProjects(new String[] { "TryMeEAR" });
		setRuntimeType("com.ibm.ws.ast.st.runtime.v85");
	}
}
