package com.ibm.etools.wrd.websphere.core;

import org.eclipse.core.runtime.IPath;

/**
 * One changed resource of an enterprise application: where it lies in the workspace or on disk,
 * where it goes in the EAR, and whether it is a file (or a folder).
 */
public class ApplicationDeltaInfo {

	private final IPath underlyingResourcePath;
	private final String earRelativeResourceLocation;
	private final boolean file;

	public ApplicationDeltaInfo(IPath underlyingResourcePath, String earRelativeResourceLocation, boolean file) {
		this.underlyingResourcePath = underlyingResourcePath;
		this.earRelativeResourceLocation = earRelativeResourceLocation;
		this.file = file;
	}

	/** The resource's file system path. */
	public IPath getUnderlyingResourcePath() {
		return underlyingResourcePath;
	}

	/** The resource's path inside the EAR, such as "Web.war/WEB-INF/web.xml". */
	public String getEarRelativeResourceLocation() {
		return earRelativeResourceLocation;
	}

	public boolean isFile() {
		return file;
	}
}
