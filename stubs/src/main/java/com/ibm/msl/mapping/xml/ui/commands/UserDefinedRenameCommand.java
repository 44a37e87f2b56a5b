// Stand-in: the mapping engine's command com.ibm.msl.mapping.xml.ui.commands.UserDefinedRenameCommand (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.commands;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.node.TypeNode;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;
import com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart;
import com.ibm.msl.mapping.xml.ui.utils.UserDefinedItemUIHelper;

/**
 * Renames a user-defined element: a copy of the element with the new name is added to the element's schema, and the
 * node (or, when the user answers so, every node using the element) shows the copy; the node's cast and the designators
 * named after the element follow. When the element is used by more than one node the user is asked first: 0 renames
 * it for all nodes using it, 1 cancels, 2 renames it for this node only. Undo puts everything back.
 */
public class UserDefinedRenameCommand extends Command {
	protected EditPart editPart;
	protected MappingRoot mappingRoot;
	protected UserDefinedContentNode node;
	protected String newName;
	protected String oldName;
	/** The nodes that show the element (the node first). */
	protected List<UserDefinedContentNode> nodesUsingElement;
	/** The user's answer (0 all nodes, 1 cancel, 2 this node only); 0 when not asked. */
	protected int nameChangePopupResponse;
	/** The element before the rename, and its renamed copy (null until the rename ran). */
	protected EObject component;
	protected XSDElementDeclaration newElement;
	/** The type node of the renamed node before and after the rename (the copy keeps the element's content, so it is the same node). */
	protected TypeNode oldTypeNode;
	protected TypeNode newTypeNode;

	private final List<UserDefinedContentNode> renamedNodes = new ArrayList<UserDefinedContentNode>();

	public UserDefinedRenameCommand(EditPart editPart, MappingRoot mappingRoot, UserDefinedContentNode node, String newName) {
		this.editPart = editPart;
		this.mappingRoot = mappingRoot;
		this.node = node;
		this.newName = newName;
		this.oldName = node.getDisplayName();
		this.component = node.getObject();
		this.nodesUsingElement = UserDefinedItemUIHelper.getNodesUsingElement(node);
	}

	@Override
	public boolean canExecute() {
		return component instanceof XSDElementDeclaration && ((XSDElementDeclaration) component).getSchema() != null
				&& newName != null && newName.length() > 0 && !newName.equals(oldName);
	}

	@Override
	public void execute() {
		if (nodesUsingElement.size() > 1 && editPart instanceof UserDefinedEditPart) {
			nameChangePopupResponse = ((UserDefinedEditPart) editPart).showMultipleNodesNameChangePopup(newName);
			if (nameChangePopupResponse == 1) {
				return;
			}
		}
		changeUserDefinedElementName();
	}

	/** Renames the element for the node, or for all nodes using it when the answer was 0. */
	protected void changeUserDefinedElementName() {
		XSDElementDeclaration element = (XSDElementDeclaration) component;
		newElement = (XSDElementDeclaration) element.cloneConcreteComponent(true, false);
		newElement.setName(newName);
		element.getSchema().getContents().add(newElement);
		oldTypeNode = node.getType();
		newTypeNode = oldTypeNode;
		renamedNodes.clear();
		if (nameChangePopupResponse == 0) {
			renamedNodes.addAll(nodesUsingElement);
		} else {
			renamedNodes.add(node);
		}
		for (UserDefinedContentNode n : renamedNodes) {
			show(n, newElement, newName);
			UserDefinedItemUIHelper.updateVariables(n, oldName, newName);
		}
		refresh();
	}

	@Override
	public void undo() {
		if (newElement == null) {
			return;
		}
		for (UserDefinedContentNode n : renamedNodes) {
			show(n, component, oldName);
			UserDefinedItemUIHelper.updateVariables(n, newName, oldName);
		}
		XSDSchema schema = newElement.getSchema();
		if (schema != null) {
			schema.getContents().remove(newElement);
		}
		refresh();
	}

	private static void show(UserDefinedContentNode n, EObject element, String name) {
		n.setEObject(element);
		n.setDisplayName(name);
		if (n.getCastDesignator() != null) {
			n.getCastDesignator().setObject(element);
		}
	}

	private void refresh() {
		if (editPart != null) {
			editPart.refresh();
		}
	}
}
