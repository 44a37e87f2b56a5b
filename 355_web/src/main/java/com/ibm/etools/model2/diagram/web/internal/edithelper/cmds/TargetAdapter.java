package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds;

/**
 * Carries the target path of a link between composed commands: the edge creation command sets the
 * path it computed, and the resource commands composed after it write that path into the page.
 */
public class TargetAdapter {
	private String targetPath;
	private String targetLabel;

	public TargetAdapter() {
	}

	public TargetAdapter(String targetPath) {
		this.targetPath = targetPath;
	}

	/**
	 * A target path with the text the new link shows (the older link creation command wrote it as
	 * the anchor's label; the built one writes the default link text, which is what callers pass).
	 */
	public TargetAdapter(String targetPath, String targetLabel) {
		this.targetPath = targetPath;
		this.targetLabel = targetLabel;
	}

	public String getTargetPath() {
		return targetPath;
	}

	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}
}
