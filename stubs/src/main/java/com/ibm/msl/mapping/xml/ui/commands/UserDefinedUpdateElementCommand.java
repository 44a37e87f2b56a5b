// Stand-in: the mapping engine's command com.ibm.msl.mapping.xml.ui.commands.UserDefinedUpdateElementCommand (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.xsd.XSDElementDeclaration;

import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;
import com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart;

/**
 * Makes a user-defined element node show another element: the node, its name and its cast take the new element; undo
 * puts the old one back.
 */
public class UserDefinedUpdateElementCommand extends Command {
	private final UserDefinedEditPart fEditPart;
	private final UserDefinedContentNode fNode;
	private final XSDElementDeclaration fNewElement;
	private EObject fOldElement;
	private String fOldName;

	public UserDefinedUpdateElementCommand(UserDefinedEditPart editPart, UserDefinedContentNode node, XSDElementDeclaration newElement) {
		fEditPart = editPart;
		fNode = node;
		fNewElement = newElement;
	}

	@Override
	public boolean canExecute() {
		return fNode != null && fNewElement != null;
	}

	@Override
	public void execute() {
		fOldElement = fNode.getObject();
		fOldName = fNode.getDisplayName();
		show(fNewElement, fNewElement.getName());
	}

	@Override
	public void undo() {
		show(fOldElement, fOldName);
	}

	private void show(EObject element, String name) {
		fNode.setEObject(element);
		fNode.setDisplayName(name);
		if (fNode.getCastDesignator() != null) {
			fNode.getCastDesignator().setObject(element);
		}
		if (fEditPart != null) {
			fEditPart.refresh();
		}
	}
}
