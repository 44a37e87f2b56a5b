package com.ibm.etools.wdt.server.core.internal.looseconfig;

/**
 * One entry of a loose application: a folder (type {@link #DIR}) or a file (type {@link #FILE}) on
 * disk, and where it appears in the archive the server sees.
 */
public class WDTDeploymentEntry {
	public static final int DIR = 0;
	public static final int FILE = 1;

	private final int type;
	private final String targetInArchive;
	private final String sourceOnDisk;
	private final String exclude;

	public WDTDeploymentEntry(int type, String targetInArchive, String sourceOnDisk, String exclude) {
		this.type = type;
		this.targetInArchive = targetInArchive;
		this.sourceOnDisk = sourceOnDisk;
		this.exclude = exclude;
	}

	public int getType() {
		return type;
	}

	public String getTargetInArchive() {
		return targetInArchive;
	}

	public String getSourceOnDisk() {
		return sourceOnDisk;
	}

	/** A pattern of files of the folder left out of the archive, or null. */
	public String getExclude() {
		return exclude;
	}
}
