package com.ibm.etools.websphere.tools.v51.model;

/**
 * The configuration of a WebSphere v5.1 test server, as far as other tools change it: the
 * entries of the server's class path.
 */
public interface IWASV51ServerConfiguration {

	/** Adds a class path entry at the index, or at the end for -1. */
	void addClasspathEntry(int index, String entry);

	/** Removes the class path entry, when present. */
	void removeClasspathEntry(String entry);
}
