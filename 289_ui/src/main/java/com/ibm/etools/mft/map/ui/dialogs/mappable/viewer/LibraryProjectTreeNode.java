/*
 * Builds the children of a library project node. These are the items from populateWithNonMxsdItems
 * plus a message sets folder for directly referenced message set projects. They are sorted so that
 * a document root folder comes before the message sets folder, and everything else is ordered by
 * label ignoring case.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class LibraryProjectTreeNode extends ProjectFolderNode {

	public LibraryProjectTreeNode(AbstractMappableDialogTreeNode parent, IProject project, int kinds) {
		super(parent, project, kinds);
	}

	protected List<AbstractMappableDialogTreeNode> internalGetChildren() {

		ArrayList<AbstractMappableDialogTreeNode> children = new ArrayList<AbstractMappableDialogTreeNode>();
		
		populateWithNonMxsdItems(children);
		addMessageSetsCategoryAsChildOfProject(children, this);
		
		Collections.sort(children, new LibraryChildrenComparator());		
		return children;


	}

	/**
	 * The folder is added only when at least one message set project is directly referenced and
	 * the folder turns out to have children, so an empty message sets folder never appears.
	 */
	protected void addMessageSetsCategoryAsChildOfProject(List<AbstractMappableDialogTreeNode> children, ProjectFolderNode projectNode) {

		IProject[] directlyReferencedProjects = projectNode.getDirectlyReferencedMessageSetProjects();
		
		
		if(directlyReferencedProjects != null && directlyReferencedProjects.length > 0) {
			MessageSetsFolderNode folderNode = new MessageSetsFolderNode(projectNode, directlyReferencedProjects, mappableKinds);
			if(folderNode.hasChildren()) {
				children.add(folderNode);
			} else {
				folderNode = null;
			}
		}
		
	}
	
	
	public class LibraryChildrenComparator implements Comparator<AbstractMappableDialogTreeNode> {

		/**
		 * A pair made of one DocRootMessageFolderNode and one MessageSetsFolderNode puts the
		 * document root first. Any other pair compares upper-cased labels, so beta sorts before
		 * Gamma. getText must not return null here.
		 */
		public int compare(AbstractMappableDialogTreeNode o1, AbstractMappableDialogTreeNode o2) {

			if (o1 instanceof DocRootMessageFolderNode
					&& o2 instanceof MessageSetsFolderNode) {
				return -1;
			} else if (o1 instanceof MessageSetsFolderNode
					&& o2 instanceof DocRootMessageFolderNode) {
				return 1;
			} else {
				String o1Text = o1.getText();
				String o2Text = o2.getText();
				return o1Text.toUpperCase().compareTo(o2Text.toUpperCase());
			}
		}
	}	

}
