// Stand-in: the mapping engine's action com.ibm.msl.mapping.xml.ui.actions.UserDefinedCreateActionDelegate (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.actions;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.ui.editor.actions.MappingActionDelegate;
import com.ibm.msl.mapping.xml.ui.commands.UserDefinedCreateElementCommand;
import com.ibm.msl.mapping.xml.ui.dialogs.XSDNamedComponentInfoLabelProvider;
import com.ibm.msl.mapping.xml.ui.dialogs.XSDNamedComponentSelectionDialog;
import com.ibm.msl.mapping.xml.ui.domain.XMLMappingDomainUIHandler;

/**
 * Adds a user-defined element under the selected input or output node: the user chooses the element among the global
 * elements of the map's schemas (as the update-element stand-in does; the engine's own creation dialog is not
 * available), then the command is run (by default the creation under the selected node).
 */
public class UserDefinedCreateActionDelegate extends MappingActionDelegate {
	/** The selected node that gets the new element. */
	protected DataContentNode fOriginalObject;
	/** The element chosen. */
	protected XSDNamedComponent fNewElement;
	private MappingDesignator fDesignator;

	@Override
	public void selectionChanged(IAction action, ISelection newSelection) {
		fOriginalObject = null;
		fDesignator = null;
		Object first = newSelection instanceof IStructuredSelection ? ((IStructuredSelection) newSelection).getFirstElement() : null;
		if (first instanceof MappingIOEditPart && ((MappingIOEditPart) first).getModel() instanceof MappingIOType) {
			MappingIOType type = (MappingIOType) ((MappingIOEditPart) first).getModel();
			if (type.getModel() instanceof DataContentNode) {
				fDesignator = type.getDesignator();
				fOriginalObject = (DataContentNode) type.getModel();
			}
		}
		super.selectionChanged(action, newSelection);
	}

	/** The designator of the selected input or output node, null when none is selected. */
	protected MappingDesignator getMappingDesignator() {
		return fDesignator;
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled() && fOriginalObject != null;
	}

	@Override
	public void run(IAction action) {
		if (!isEnabled()) {
			return;
		}
		MappingRoot root = getEditor().getMappingRoot();
		XSDNamedComponentSelectionDialog dialog = new XSDNamedComponentSelectionDialog(getEditor().getSite().getShell(),
				XMLMappingDomainUIHandler.getXMLMappingDomainHandler(root).getAvailableSchemas(root), fOriginalObject.getType(),
				new XSDNamedComponentInfoLabelProvider(16), new XSDNamedComponentInfoLabelProvider(32));
		dialog.setShowGlobalTypes(false);
		dialog.setShowGlobalElements(true);
		if (dialog.open() == Window.OK && dialog.getResult() != null && dialog.getResult().length > 0
				&& dialog.getResult()[0] instanceof XSDElementDeclaration) {
			fNewElement = (XSDElementDeclaration) dialog.getResult()[0];
			super.run(action);
		}
	}

	/** The creation of the chosen element under the selected node. */
	@Override
	protected Command getCommand() {
		CompoundCommand command = new CompoundCommand();
		command.add(new UserDefinedCreateElementCommand(getEditor(), fNewElement, fDesignator, fOriginalObject, true));
		return command;
	}
}
