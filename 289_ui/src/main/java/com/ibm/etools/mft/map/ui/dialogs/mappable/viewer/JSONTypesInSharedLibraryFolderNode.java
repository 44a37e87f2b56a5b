/*
 * Lists the JSON types of a shared library project by calling getChildrenInFiles with no file
 * excluded, then sorts them with MappableDialogLeafNodeCollator. Types appear only when the
 * project has the shared library nature and no root node limits JSON types to a different map
 * project.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class JSONTypesInSharedLibraryFolderNode extends JSONTypesFolderNode {

	public static final String copyright = "(c) Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

	
	public JSONTypesInSharedLibraryFolderNode(AbstractMappableDialogTreeNode parent, IProject project) {
		super(parent, project);
	}

	protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
		List<AbstractMappableDialogTreeNode> children = new ArrayList<AbstractMappableDialogTreeNode>();
		// An empty file name means no JSON file of the project is left out.
		if(project != null && NavigatorUtils.projectHasThisNature(project, "com.ibm.etools.msgbroker.tooling.sharedLibraryNature", false) && showTypesForMyProject()) { //$NON-NLS-1$
			children.addAll(super.getChildrenInFiles(""));	//$NON-NLS-1$
		}

		Collections.sort(children, new MappableDialogLeafNodeCollator());
		List<AbstractMappableDialogTreeNode> filteredChildren = new ArrayList<AbstractMappableDialogTreeNode>(children.size());
		filteredChildren.addAll(children);
		return filteredChildren;
	}
	
	
	/**
	 * Checks every ancestor, including the direct parent, and returns false as soon as a root
	 * node's map project is a different object from this project and that root shows JSON types
	 * only for its own project.
	 */
	private boolean showTypesForMyProject() {
		boolean result = true;
		AbstractMappableDialogTreeNode parent = this.getParent();
		while (parent != null) {
			if (parent instanceof MappableDialogRootTreeNode) {
				MappableDialogRootTreeNode treeRoot = (MappableDialogRootTreeNode) parent;
				if (treeRoot.getMapProject() != project
						&& treeRoot.showJSONTypesOnlyForThisProject()) {
					return false;
				}
			}
			parent = parent.getParent();
		}
		return result;
	}
	

}
