/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.projects.local.builders.utils;

/** Maps the file names of a syntax check's error feedback to workspace files. */
public class ZOSLocalMarkerResolver {
	/** The file name an error feedback record names, made usable as a file name. */
	protected String validateFileName(String sourceFileName) {
		return sourceFileName;
	}
}
