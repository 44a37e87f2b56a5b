// Stand-in: the mapping engine's action com.ibm.msl.mapping.xml.ui.actions.MoveCastDownActionDelegate (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.actions;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.ui.editor.actions.MappingActionDelegate;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.node.CastContentNode;
import com.ibm.msl.mapping.xml.node.CastGroupNode;
import com.ibm.msl.mapping.xml.ui.commands.MoveCastCommand;

/** Moves the selected cast one row down among the casts of its element. */
public class MoveCastDownActionDelegate extends MappingActionDelegate {
	/** The selected cast's node, its box and the declaration input/output it is made under (null when no cast is selected). */
	protected CastContentNode node;
	protected MappingIOEditPart editPart;
	protected DeclarationDesignator declDesignator;

	@Override
	public void selectionChanged(IAction action, ISelection newSelection) {
		node = null;
		editPart = null;
		declDesignator = null;
		Object first = newSelection instanceof IStructuredSelection ? ((IStructuredSelection) newSelection).getFirstElement() : null;
		if (first instanceof MappingIOEditPart && ((MappingIOEditPart) first).getModel() instanceof MappingIOType) {
			MappingIOType ioType = (MappingIOType) ((MappingIOEditPart) first).getModel();
			MappingDesignator declaration = ModelUtils.getMappingDeclarationDesignator(ioType.getDesignator());
			if (ioType.getModel() instanceof CastContentNode && declaration instanceof DeclarationDesignator) {
				node = (CastContentNode) ioType.getModel();
				editPart = (MappingIOEditPart) first;
				declDesignator = (DeclarationDesignator) declaration;
			}
		}
		super.selectionChanged(action, newSelection);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled() && node != null && node.getParent() instanceof CastGroupNode;
	}

	@Override
	protected Command getCommand() {
		if (node == null || !(node.getParent() instanceof CastGroupNode)) {
			return null;
		}
		return new MoveCastCommand(declDesignator, (CastGroupNode) node.getParent(), node, false);
	}
}
