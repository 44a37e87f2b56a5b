// Stand-in for the maker's PDT compiled-code debugger (com.ibm.debug.pdt), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.pdt.internal.core;

/**
 * What the debug engine is started with: the program, its parameters, the process to attach to and
 * how the engine behaves at startup.
 */
public abstract class EngineParameters {

	public abstract String getProgramName();

	public abstract String getProgramParms();

	public abstract String getProcessID();

	public abstract int getAttachStartupBehaviour();

	public abstract int getLoadStartupBehaviour();
}
