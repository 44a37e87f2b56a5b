/*
 * Mutable holder pairing a Dojo root, kept as a string, with its DojoVersion; both fields stay
 * null until set.
 */
package com.ibm.etools.webtools.dojo.ui.internal;

import com.ibm.etools.webtools.dojo.core.DojoVersion;

public class DojoRootVersion {
	
	private String dojoRoot;
	private DojoVersion version;

	public String getDojoRoot() {
		return dojoRoot;
	}

	public void setDojoRoot(String dojoRoot) {
		this.dojoRoot = dojoRoot;
	}

	public DojoVersion getVersion() {
		return version;
	}

	public void setVersion(DojoVersion version) {
		this.version = version;
	}
}
