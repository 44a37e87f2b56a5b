/*
 * Stand-in for the pattern capture model's FileType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class FileType extends CaptureObject {

	public String getFileName() {
		return string("fileName");
	}

	public String getRelativePath() {
		return string("relativePath");
	}

	public boolean isEnabled() {
		return bool("enabled");
	}

	public Targets getTargets() {
		return (Targets) get("targets");
	}

	public void setFileName(String value) {
		set("fileName", value);
	}

	public void setRelativePath(String value) {
		set("relativePath", value);
	}

	public void setEnabled(boolean value) {
		set("enabled", value);
	}

	public void setTargets(Targets value) {
		set("targets", value);
	}
}
