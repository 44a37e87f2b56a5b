/*
 * Renames a user-defined mapping element and, for a node under the message assembly environment,
 * carries the rename over to equivalent nodes there. execute decides whether to warn the user when
 * other nodes share the element and keeps the popup answer in nameChangePopupResponse; an answer
 * of 1 stops the rename. changeUserDefinedElementName and undo read that answer together with
 * nodeDesignator, which is captured in execute, so execute must run first. With an answer of 2
 * under the environment, both methods change the current node through the superclass and then
 * repeat the change on each equivalent UserDefinedContentNode, refreshing its edit part.
 */
package com.ibm.etools.mft.map.ui.commands;

import com.ibm.etools.mft.map.ui.util.EnvironmentUIUtil;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;
import com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart;
import com.ibm.msl.mapping.xml.ui.utils.UserDefinedItemUIHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;

public class UserDefinedRenameCommand extends com.ibm.msl.mapping.xml.ui.commands.UserDefinedRenameCommand {

	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2014, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Declaration designator of the parent of nodeDesignator. Other nodes are sorted by whether
	 * their own declaration designator is this same object.
	 */
	private MappingDesignator nodeDeclarationDesignator;
	/**
	 * Designator of the renamed node, found through the mapping editor in execute. Rename and undo
	 * later use it to look up the equivalent environment nodes.
	 */
	private MappingDesignator nodeDesignator;

	public UserDefinedRenameCommand(EditPart ep_, MappingRoot mr_, UserDefinedContentNode node_, String newName_) {
		super(ep_, mr_, node_, newName_);
	}

	@Override
	public void execute() {

		// The warning is only considered when more than one node uses the element and the edit
		// part can show the popup. Otherwise the rename goes ahead with the response left
		// unchanged.
		if (nodesUsingElement.size() > 1 && (editPart instanceof UserDefinedEditPart)) {
			if (MessageAssemblyUtil.isUnderEnvironment(node)) {
				List<DataContentNode> sameDeclarationNodes = new ArrayList<DataContentNode>();
				List<DataContentNode> otherDeclarationNodes = new ArrayList<DataContentNode>();

				nodeDesignator = EnvironmentUIUtil.getMappingDesignator(((UserDefinedEditPart)editPart).getMappingEditor(), node);
				nodeDeclarationDesignator = ModelUtils.getMappingDeclarationDesignator(nodeDesignator.getParent());

				for (UserDefinedContentNode n : (List<UserDefinedContentNode>) (List) nodesUsingElement) {
					MappingDesignator nDeclaration = ModelUtils.getMappingDeclarationDesignator(n.getCastDesignator().getParent());
					// Designators are compared by reference, not by equality. A node under another
					// declaration only counts when it is not itself under the environment, so
					// environment copies elsewhere never raise the warning on their own.
					if (node != n && nodeDeclarationDesignator == nDeclaration) {
						sameDeclarationNodes.add(n);
					}
					else if (node != n && nodeDeclarationDesignator != nDeclaration
							&& !MessageAssemblyUtil.isUnderEnvironment(n)) {
						otherDeclarationNodes.add(n);
					}	
				}

				if (sameDeclarationNodes.isEmpty() && otherDeclarationNodes.isEmpty()) {
					nameChangePopupResponse = 0; // No warning pop-up if this is the only instance of the
					// user-defined element in this mapping.
				} else {
					nameChangePopupResponse = ((UserDefinedEditPart)editPart).showMultipleNodesNameChangePopup(newName);
				}

			} else {
				nameChangePopupResponse = ((UserDefinedEditPart)editPart).showMultipleNodesNameChangePopup(newName);
			}


			// A response of 1 ends the command with nothing renamed.
			if (nameChangePopupResponse == 1) {
				return;
			}
		}

		changeUserDefinedElementName();
	}

	@Override
	protected void changeUserDefinedElementName() {
		if (nameChangePopupResponse == 2 && MessageAssemblyUtil.isUnderEnvironment(node)) {
			// The equivalent nodes are collected before the superclass renames the current node,
			// using the designator that execute stored.
			List<DataContentNode> nodes = EnvironmentUIUtil.getEquivalentNodesUnderEnvironment(node, nodeDesignator);

			// Update current
			super.changeUserDefinedElementName();

			for (DataContentNode n : nodes) {
				// Equivalent nodes are only updated when the superclass produced a newElement. The
				// type node is swapped only when that element has an anonymous type.
				if (n instanceof UserDefinedContentNode && newElement != null) {
					n.setEObject(newElement);
					n.setDisplayName(newName);
					if (newElement.getAnonymousTypeDefinition() != null) {
						n.setType(this.newTypeNode);
					}

					// Old and new names are passed in that order here and in reverse order in
					// undo.
					UserDefinedItemUIHelper.updateVariables(n, oldName, newName);

					UserDefinedEditPart editPart = UserDefinedItemUIHelper.getUserDefinedEditPart((UserDefinedContentNode)n);
					if (editPart != null)
						editPart.refresh();
				}
			}
		}
		else {
			super.changeUserDefinedElementName();
		}
	}

	@Override
	public void undo() {
		if (nameChangePopupResponse == 2 && MessageAssemblyUtil.isUnderEnvironment(node)) {
			// Undo mirrors the rename. Each equivalent node gets back component and oldName, and
			// for an anonymous type it also gets oldTypeNode.
			List<DataContentNode> nodes = EnvironmentUIUtil.getEquivalentNodesUnderEnvironment(node, nodeDesignator);

			// Update current
			super.undo();

			for (DataContentNode n : nodes) {
				if (n instanceof UserDefinedContentNode) {
					n.setEObject(component);
					n.setDisplayName(oldName);
					if (newElement.getAnonymousTypeDefinition() != null) {
						n.setType(this.oldTypeNode);
					}

					UserDefinedItemUIHelper.updateVariables(n, newName, oldName);

					UserDefinedEditPart editPart = UserDefinedItemUIHelper.getUserDefinedEditPart((UserDefinedContentNode)n);
					if (editPart != null)
						editPart.refresh();
				}
			}
		}
		else {
			super.undo();
		}
	}

}
