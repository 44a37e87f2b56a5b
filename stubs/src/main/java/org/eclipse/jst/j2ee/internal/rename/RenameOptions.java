package org.eclipse.jst.j2ee.internal.rename;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Web Tools J2EE UI plug-in's RenameOptions (org.eclipse.jst.j2ee.ui of the 1.x
 * line, not served): what a project rename should change. Called members only.
 */
public class RenameOptions {
	private boolean earRename;
	private String newContextRoot;
	private String newName;
	private boolean renameModules;
	private boolean renameProjects;
	private boolean renameModuleDependencies;
	private List selectedProjects = Collections.EMPTY_LIST;

	public void setIsEARRename(boolean b) { earRename = b; }
	public void setNewContextRoot(String s) { newContextRoot = s; }
	public void setNewName(String s) { newName = s; }
	public String getNewName() { return newName; }
	public void setRenameModules(boolean b) { renameModules = b; }
	public void setRenameProjects(boolean b) { renameProjects = b; }
	public boolean shouldRenameProjects() { return renameProjects; }
	public void setRenameModuleDependencies(boolean b) { renameModuleDependencies = b; }
	public void setSelectedProjects(List projects) { selectedProjects = projects; }
	public List getSelectedProjects() { return selectedProjects; }
}
