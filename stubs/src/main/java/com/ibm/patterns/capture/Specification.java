/*
 * Stand-in for the pattern capture model's Specification (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class Specification extends CaptureObject {

	public String getProjectName() {
		return string("projectName");
	}

	public String getRelativePath() {
		return string("relativePath");
	}

	public Folders getFolders() {
		return (Folders) get("folders");
	}

	public void setProjectName(String value) {
		set("projectName", value);
	}

	public void setRelativePath(String value) {
		set("relativePath", value);
	}

	public void setFolders(Folders value) {
		set("folders", value);
	}
}
