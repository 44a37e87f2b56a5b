package com.ibm.etools.mft.uri.udn;

import java.io.Serializable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * A user-defined node whose template file is in the workspace: the file's full path, the
 * project holding it, the name shown for it and its symbol (the file's project-relative path).
 * Serializable: a project's UDNs are saved in its UDN state file.
 */
public class WorkspaceUDN implements Serializable {

	private static final long serialVersionUID = 1L;

	private String path;
	private String project;
	private String displayName;
	private final String symbol;

	public WorkspaceUDN(IFile template, String displayName) {
		this.path = template.getFullPath().toString();
		this.project = template.getProject().getName();
		this.displayName = displayName;
		this.symbol = UDNUtils.getSymbolFromFile(template);
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getSymbol() {
		return symbol;
	}

	/** The template file at this UDN's path (it may not exist). */
	public IFile getFile() {
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path));
	}

	/** True if the given file is this UDN's template file. */
	public boolean isSame(IFile template) {
		return template != null && template.getFullPath().toString().equals(path);
	}
}
