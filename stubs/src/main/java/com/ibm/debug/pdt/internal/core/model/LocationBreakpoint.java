// Stand-in for the maker's PDT compiled-code debugger (com.ibm.debug.pdt), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.pdt.internal.core.model;

/** The debug engine's side of a location breakpoint: where it is set (a source, listing or statement file). */
public class LocationBreakpoint {

	private final String fileName;

	public LocationBreakpoint(String fileName) {
		this.fileName = fileName;
	}

	/** The name of the file the breakpoint is set in, or null if it is not known. */
	public String getFileName() {
		return fileName;
	}
}
