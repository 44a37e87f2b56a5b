package com.ibm.etools.wrd.websphere.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The changes of an enterprise application since it was last published: its new, modified and
 * deleted resources.
 */
public class ApplicationDelta {

	private final List<ApplicationDeltaInfo> newFiles = new ArrayList<ApplicationDeltaInfo>();
	private final List<ApplicationDeltaInfo> modifiedFiles = new ArrayList<ApplicationDeltaInfo>();
	private final List<ApplicationDeltaInfo> deletedFiles = new ArrayList<ApplicationDeltaInfo>();

	/** The new resources (a live list: add to it). */
	public List<ApplicationDeltaInfo> getNewFiles() {
		return newFiles;
	}

	/** The modified resources (a live list: add to it). */
	public List<ApplicationDeltaInfo> getModifiedFiles() {
		return modifiedFiles;
	}

	/** The deleted resources (a live list: add to it). */
	public List<ApplicationDeltaInfo> getDeletedFiles() {
		return deletedFiles;
	}
}
