// Stand-in: the mapping engine's action com.ibm.msl.mapping.xml.ui.actions.UserDefinedUpdateElementActionDelegate (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.xsd.XSDElementDeclaration;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.ui.editor.actions.MappingActionDelegate;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;
import com.ibm.msl.mapping.xml.ui.commands.UserDefinedUpdateElementCommand;
import com.ibm.msl.mapping.xml.ui.dialogs.XSDNamedComponentInfoLabelProvider;
import com.ibm.msl.mapping.xml.ui.dialogs.XSDNamedComponentSelectionDialog;
import com.ibm.msl.mapping.xml.ui.domain.XMLMappingDomainUIHandler;
import com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart;
import com.ibm.msl.mapping.xml.ui.utils.UserDefinedItemUIHelper;

/**
 * Makes the selected user-defined element node show another global element: the user chooses it among the global
 * elements of the map's schemas, then the command is run (by default the update of the selected node).
 */
public abstract class UserDefinedUpdateElementActionDelegate extends MappingActionDelegate {
	/** The selected user-defined element, the box showing it and the nodes that show the same element. */
	protected UserDefinedContentNode fUserDefinedNode;
	protected UserDefinedEditPart fEditPart;
	protected List<UserDefinedContentNode> fNodesUsingElement = new ArrayList<UserDefinedContentNode>();
	/** The element chosen and its name. */
	protected XSDElementDeclaration fNewElement;
	protected String fNewName;

	@Override
	public void selectionChanged(IAction action, ISelection newSelection) {
		fEditPart = null;
		fUserDefinedNode = null;
		fNodesUsingElement = new ArrayList<UserDefinedContentNode>();
		Object first = newSelection instanceof IStructuredSelection ? ((IStructuredSelection) newSelection).getFirstElement() : null;
		if (first instanceof UserDefinedEditPart && ((UserDefinedEditPart) first).getModel() instanceof MappingIOType
				&& ((MappingIOType) ((UserDefinedEditPart) first).getModel()).getModel() instanceof UserDefinedContentNode) {
			fEditPart = (UserDefinedEditPart) first;
			fUserDefinedNode = (UserDefinedContentNode) ((MappingIOType) fEditPart.getModel()).getModel();
			fNodesUsingElement = UserDefinedItemUIHelper.getNodesUsingElement(fUserDefinedNode);
		}
		super.selectionChanged(action, newSelection);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled() && fUserDefinedNode != null;
	}

	@Override
	public void run(IAction action) {
		if (!isEnabled()) {
			return;
		}
		MappingRoot root = getEditor().getMappingRoot();
		XSDNamedComponentSelectionDialog dialog = new XSDNamedComponentSelectionDialog(getEditor().getSite().getShell(),
				XMLMappingDomainUIHandler.getXMLMappingDomainHandler(root).getAvailableSchemas(root), fUserDefinedNode.getType(),
				new XSDNamedComponentInfoLabelProvider(16), new XSDNamedComponentInfoLabelProvider(32));
		dialog.setShowGlobalTypes(false);
		dialog.setShowGlobalElements(true);
		if (dialog.open() == Window.OK && dialog.getResult() != null && dialog.getResult().length > 0
				&& dialog.getResult()[0] instanceof XSDElementDeclaration) {
			fNewElement = (XSDElementDeclaration) dialog.getResult()[0];
			fNewName = fNewElement.getName();
			super.run(action);
		}
	}

	/** The update of the selected node to the chosen element. */
	@Override
	protected Command getCommand() {
		CompoundCommand command = new CompoundCommand();
		command.add(new UserDefinedUpdateElementCommand(fEditPart, fUserDefinedNode, fNewElement));
		return command;
	}
}
