package com.ibm.etools.wcg.sample;

/**
 * Command to retarget set sample app to local runtime rather
 * than default one
 *
 */
public class SimpleCIPostOperation extends WCGSamplePostOperatoin {

	/**
	 * Targets the SimpleCIEAR project in the workspace at the v70 runtime type; the project need
	 * not exist yet when this runs.
	 */
	public SimpleCIPostOperation() {
		  setEarProjects( new String[] { "SimpleCIEAR" });
		  setRuntimeType("com.ibm.ws.ast.st.runtime.v70");
	}
}
