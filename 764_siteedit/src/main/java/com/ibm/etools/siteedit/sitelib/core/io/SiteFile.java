package com.ibm.etools.siteedit.sitelib.core.io;

/**
 * A site file named by its source path; readers such as SiteFileReader build on it.
 */
public abstract class SiteFile {

	protected final String src;

	public SiteFile(String src) {
		this.src = src;
	}
}
