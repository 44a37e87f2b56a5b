package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds;

/**
 * Carries the target path of a link between composed commands: the edge creation command sets the
 * path it computed, and the resource commands composed after it write that path into the page.
 */
public class TargetAdapter {
	private String targetPath;

	public TargetAdapter() {
	}

	public TargetAdapter(String targetPath) {
		this.targetPath = targetPath;
	}

	public String getTargetPath() {
		return targetPath;
	}

	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}
}
