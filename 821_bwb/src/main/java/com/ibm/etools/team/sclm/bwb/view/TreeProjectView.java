package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;

import java.util.ArrayList;

import org.eclipse.swt.graphics.Image;

/**
 * An SCLM project (with its alternate definition and the development group the user works in) in
 * the SCLM view. Its children are groups and types (or types only); it remembers the members
 * being edited and the function properties it was loaded with, to refresh itself.
 */
public class TreeProjectView extends TreeElement {

	private static final long serialVersionUID = 1L;

	private final String projectName;

	private final String projDef;

	private final String devGroup;

	private final boolean showGroups;

	private boolean populated;

	private TreeProjectViewProperties functionProps;

	private final ArrayList<TreeRemoteEditMember> remoteEditFiles = new ArrayList<TreeRemoteEditMember>();

	/**
	 * @param projectName the SCLM project
	 * @param projDef its alternate project definition
	 * @param devGroup the development group
	 * @param name the name shown in the view
	 * @param showGroups whether the groups are levels of the tree
	 */
	public TreeProjectView(String projectName, String projDef, String devGroup, String name, boolean showGroups) {
		super(name, ""); //$NON-NLS-1$
		this.projectName = projectName;
		this.projDef = projDef;
		this.devGroup = devGroup;
		this.showGroups = showGroups;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getProjDef() {
		return projDef;
	}

	public String getDevGroup() {
		return devGroup;
	}

	public boolean isShowingGroups() {
		return showGroups;
	}

	/** Whether the project's members have been loaded. */
	public boolean isPopulated() {
		return populated;
	}

	public void setPopulated(boolean populated) {
		this.populated = populated;
	}

	public TreeProjectViewProperties getFunctionProps() {
		return functionProps;
	}

	public void setFunctionProps(TreeProjectViewProperties functionProps) {
		this.functionProps = functionProps;
	}

	public void addRemoteEditFile(TreeRemoteEditMember member) {
		remoteEditFiles.add(member);
	}

	public void removeRemoteEditFile(TreeRemoteEditMember member) {
		remoteEditFiles.remove(member);
	}

	/** The members being edited. */
	public ArrayList<TreeRemoteEditMember> getRemoteEditingFiles() {
		return remoteEditFiles;
	}

	/**
	 * The type node of the given type below the node of the given group, each made (empty label)
	 * when the project does not show it yet.
	 */
	public TreeType findOrCreateType(String type, String group) {
		TreeElement groupNode = addIfNew(new TreeGroup(group, ""), 0); //$NON-NLS-1$
		return (TreeType) groupNode.addIfNew(new TreeType(type, ""), 0); //$NON-NLS-1$
	}

	@Override
	public Image getImage() {
		return SCLMImages.getSharedImage("IMG_OBJ_PROJECT"); //$NON-NLS-1$
	}

	@Override
	public void dispose() {
		remoteEditFiles.clear();
		super.dispose();
	}
}
