// Stand-in: the mapping engine's action com.ibm.msl.mapping.xml.ui.actions.UserDefinedUpdateDataTypeActionDelegate (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.ui.editor.actions.MappingActionDelegate;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;
import com.ibm.msl.mapping.xml.ui.dialogs.XSDNamedComponentInfoLabelProvider;
import com.ibm.msl.mapping.xml.ui.dialogs.XSDNamedComponentSelectionDialog;
import com.ibm.msl.mapping.xml.ui.domain.XMLMappingDomainUIHandler;
import com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart;
import com.ibm.msl.mapping.xml.ui.utils.UserDefinedItemUIHelper;

/**
 * Changes the type of the selected user-defined element: the user chooses the type among the global types of the map's
 * schemas, then the command is run (by default the type change of the selected node's element).
 */
public abstract class UserDefinedUpdateDataTypeActionDelegate extends MappingActionDelegate {
	/** The selected node, the box showing it, the nodes that show the same element, the editor and the type chosen. */
	protected DataContentNode fNode;
	protected UserDefinedEditPart fEditPart;
	protected List<UserDefinedContentNode> fNodesUsingElement = new ArrayList<UserDefinedContentNode>();
	protected MappingEditor fEditor;
	protected XSDTypeDefinition fNewType;

	@Override
	public void selectionChanged(IAction action, ISelection newSelection) {
		fEditPart = null;
		fNode = null;
		fNodesUsingElement = new ArrayList<UserDefinedContentNode>();
		Object first = newSelection instanceof IStructuredSelection ? ((IStructuredSelection) newSelection).getFirstElement() : null;
		if (first instanceof UserDefinedEditPart && ((UserDefinedEditPart) first).getModel() instanceof MappingIOType
				&& ((MappingIOType) ((UserDefinedEditPart) first).getModel()).getModel() instanceof DataContentNode) {
			fEditPart = (UserDefinedEditPart) first;
			fNode = (DataContentNode) ((MappingIOType) fEditPart.getModel()).getModel();
			if (fNode instanceof UserDefinedContentNode) {
				fNodesUsingElement = UserDefinedItemUIHelper.getNodesUsingElement((UserDefinedContentNode) fNode);
			}
		}
		super.selectionChanged(action, newSelection);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled() && fNode != null && fNode.getObject() instanceof XSDElementDeclaration;
	}

	@Override
	public void run(IAction action) {
		if (!isEnabled()) {
			return;
		}
		fEditor = getEditor();
		MappingRoot root = fEditor.getMappingRoot();
		XSDNamedComponentSelectionDialog dialog = new XSDNamedComponentSelectionDialog(fEditor.getSite().getShell(),
				XMLMappingDomainUIHandler.getXMLMappingDomainHandler(root).getAvailableSchemas(root), fNode.getType(),
				new XSDNamedComponentInfoLabelProvider(16), new XSDNamedComponentInfoLabelProvider(32));
		dialog.setShowBuiltInSimpleTypes(true);
		if (dialog.open() == Window.OK && dialog.getResult() != null && dialog.getResult().length > 0
				&& dialog.getResult()[0] instanceof XSDTypeDefinition) {
			fNewType = (XSDTypeDefinition) dialog.getResult()[0];
			super.run(action);
		}
	}

	/** The type change of the selected node's element. */
	@Override
	protected Command getCommand() {
		CompoundCommand command = new CompoundCommand();
		command.add(new SetTypeCommand(fNode, fNewType));
		return command;
	}

	/** Adds the type change of the node's element; isUserNamed is kept by the engine for the node being edited (not used by this stand-in). */
	protected void addUpdateDataTypeCommands(CompoundCommand command, UserDefinedContentNode node, XSDTypeDefinition newType,
			boolean isUserNamed) {
		command.add(new SetTypeCommand(node, newType));
	}

	/** Gives the element the node shows the type; undo gives back the old one. */
	private class SetTypeCommand extends Command {
		private final DataContentNode fTarget;
		private final XSDTypeDefinition fType;
		private XSDElementDeclaration fElement;
		private XSDTypeDefinition fOldType;
		private XSDTypeDefinition fOldAnonymousType;

		SetTypeCommand(DataContentNode target, XSDTypeDefinition type) {
			fTarget = target;
			fType = type;
		}

		@Override
		public boolean canExecute() {
			EObject object = fTarget == null ? null : fTarget.getObject();
			return fType != null && object instanceof XSDElementDeclaration;
		}

		@Override
		public void execute() {
			fElement = ((XSDElementDeclaration) fTarget.getObject()).getResolvedElementDeclaration();
			fOldType = fElement.getTypeDefinition();
			fOldAnonymousType = fElement.getAnonymousTypeDefinition();
			fElement.setAnonymousTypeDefinition(null);
			fElement.setTypeDefinition(fType);
			refresh();
		}

		@Override
		public void undo() {
			if (fOldAnonymousType != null) {
				fElement.setAnonymousTypeDefinition(fOldAnonymousType);
			}
			fElement.setTypeDefinition(fOldType);
			refresh();
		}

		private void refresh() {
			if (fEditor != null) {
				fEditor.refreshEditor();
			}
		}
	}
}
