/*
 * Stand-in for the maker's error feedback service (com.ibm.ftt.services.errorfeedback), which no
 * registry serves: it posts a build's error feedback (XML read from the host) as task markers.
 * There is no z/OS host here, so no feedback file can be read. Only the called members are present.
 */
package com.ibm.ftt.services.errorfeedback;

import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;

/** An error feedback file and the member compiled. */
public class ZOSErrorFeedbackFileLinkedWithResource {
	private String errorFeedbackXMLFileName;
	private IZOSDataSetMember physicalFileCompiled;

	public void setErrorFeedbackXMLFileName(String name) {
		this.errorFeedbackXMLFileName = name;
	}

	public String getErrorFeedbackXMLFileName() {
		return errorFeedbackXMLFileName;
	}

	public void setPhysicalFileCompiled(IZOSDataSetMember member) {
		this.physicalFileCompiled = member;
	}

	public IZOSDataSetMember getPhysicalFileCompiled() {
		return physicalFileCompiled;
	}
}
