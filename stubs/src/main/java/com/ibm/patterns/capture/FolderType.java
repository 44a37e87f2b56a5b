/*
 * Stand-in for the pattern capture model's FolderType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class FolderType extends CaptureObject {

	public String getFolderName() {
		return string("folderName");
	}

	public String getRelativePath() {
		return string("relativePath");
	}

	public boolean isEnabled() {
		return bool("enabled");
	}

	public Files getFiles() {
		return (Files) get("files");
	}

	public Folders getFolders() {
		return (Folders) get("folders");
	}

	public void setFolderName(String value) {
		set("folderName", value);
	}

	public void setRelativePath(String value) {
		set("relativePath", value);
	}

	public void setEnabled(boolean value) {
		set("enabled", value);
	}

	public void setFiles(Files value) {
		set("files", value);
	}

	public void setFolders(Folders value) {
		set("folders", value);
	}
}
