package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Project folder for an application; message sets appear only when the project references any.
 */
public class ApplicationProjectTreeNode extends ProjectFolderNode {

	/**
	 * @param parent
	 * @param project
	 * @param mappableKinds
	 */
	public ApplicationProjectTreeNode(AbstractMappableDialogTreeNode parent, IProject project, int mappableKinds) {
		super(parent, project, mappableKinds);
	}

	/**
	 * @return List
	 */
	@Override
	protected List<AbstractMappableDialogTreeNode> internalGetChildren() {

		List<AbstractMappableDialogTreeNode> children = new ArrayList<>();
		this.populateWithNonMxsdItems(children);

		// Added after the other items; the sort below decides the final order.
		this.addMessageSetsCategoryAsChildOfProject(children, this);

		Collections.sort(children, new ApplicationChildrenComparator());

		return children;
	}

	/**
	 * @param collection
	 * @param projectFolder
	 */
	protected void addMessageSetsCategoryAsChildOfProject(List<AbstractMappableDialogTreeNode> collection, ProjectFolderNode projectFolder) {

		IProject[] programReferencedProjects = projectFolder.getDirectlyReferencedMessageSetProjects();

		// Both null and an empty array mean no message set folder is added.
		if ((programReferencedProjects != null) && (programReferencedProjects.length > 0)) {

			MessageSetsFolderNode msgSetsCategory = new MessageSetsFolderNode(projectFolder, programReferencedProjects, this.mappableKinds);
			// only make this category appear if we have children below it in the tree
			if (msgSetsCategory.hasChildren()) {
				collection.add(msgSetsCategory);
			} else {
				msgSetsCategory = null;
			}

		}
	}

	public class ApplicationChildrenComparator implements Comparator<AbstractMappableDialogTreeNode> {
		/**
		 * Places the doc root folder before the message sets folder; otherwise compares the strings returned by each node's
		 * <code>getText()</code> method, ignoring case.
		 * 
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(AbstractMappableDialogTreeNode o1, AbstractMappableDialogTreeNode o2) {

			// The doc root folder always comes before the message sets folder, whatever their
			// labels.
			if ((o1 instanceof DocRootMessageFolderNode) && (o2 instanceof MessageSetsFolderNode)) {
				return -1;
			}

			if ((o1 instanceof MessageSetsFolderNode) && (o2 instanceof DocRootMessageFolderNode)) {
				return +1;
			}

			// ordinary comparison between both text labels
			String nodeName1 = o1.getText();
			String nodeName2 = o2.getText();

			// Other nodes sort by label, ignoring case; a null label throws.
			return nodeName1.toUpperCase().compareTo(nodeName2.toUpperCase());
		}
	}

}
