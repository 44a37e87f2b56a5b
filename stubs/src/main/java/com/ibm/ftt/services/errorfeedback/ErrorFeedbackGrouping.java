/*
 * Stand-in for the maker's error feedback service (com.ibm.ftt.services.errorfeedback), which no
 * registry serves: it posts a build's error feedback (XML read from the host) as task markers.
 * There is no z/OS host here, so no feedback file can be read. Only the called members are present.
 */
package com.ibm.ftt.services.errorfeedback;

import java.util.Vector;

import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;

/** The error feedback files of one build and the member built. */
public class ErrorFeedbackGrouping {
	private Vector<ZOSErrorFeedbackFileLinkedWithResource> files = new Vector<ZOSErrorFeedbackFileLinkedWithResource>();
	private IZOSDataSetMember physicalFileBuilt;

	public void setGlistOfErrorFeedbackFiles(Vector<ZOSErrorFeedbackFileLinkedWithResource> files) {
		this.files = files;
	}

	public Vector<ZOSErrorFeedbackFileLinkedWithResource> getGlistOfErrorFeedbackFiles() {
		return files;
	}

	public void setPhysicalFileBuilt(IZOSDataSetMember member) {
		this.physicalFileBuilt = member;
	}

	public IZOSDataSetMember getPhysicalFileBuilt() {
		return physicalFileBuilt;
	}
}
