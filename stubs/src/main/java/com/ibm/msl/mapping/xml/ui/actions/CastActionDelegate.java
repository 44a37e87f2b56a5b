// Stand-in: the mapping engine's action com.ibm.msl.mapping.xml.ui.actions.CastActionDelegate (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.xsd.XSDNamedComponent;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.node.TypeNode;
import com.ibm.msl.mapping.ui.editor.actions.MappingActionDelegate;
import com.ibm.msl.mapping.xml.ui.domain.XMLMappingDomainUIHandler;

/**
 * Casts the selected input or output part: the user chooses the type in the domain's cast dialog, then the command of
 * the subclass is run.
 */
public abstract class CastActionDelegate extends MappingActionDelegate {
	/** The selected part's node and the type chosen for it. */
	protected DataContentNode fOriginalNode;
	protected XSDNamedComponent fXSDNamedComp;
	private MappingIOEditPart fEditPart;

	@Override
	public void selectionChanged(IAction action, ISelection newSelection) {
		fOriginalNode = null;
		fEditPart = null;
		Object first = newSelection instanceof IStructuredSelection ? ((IStructuredSelection) newSelection).getFirstElement() : null;
		if (first instanceof MappingIOEditPart && ((MappingIOEditPart) first).getModel() instanceof MappingIOType
				&& ((MappingIOType) ((MappingIOEditPart) first).getModel()).getModel() instanceof DataContentNode) {
			fEditPart = (MappingIOEditPart) first;
			fOriginalNode = (DataContentNode) ((MappingIOType) fEditPart.getModel()).getModel();
		}
		super.selectionChanged(action, newSelection);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled() && fOriginalNode != null;
	}

	@Override
	public void run(IAction action) {
		if (getEditor() == null || fOriginalNode == null) {
			return;
		}
		fXSDNamedComp = XMLMappingDomainUIHandler.getXMLMappingDomainHandler(getEditor().getMappingRoot())
				.openCastSelectionDialog(getEditor(), (IStructuredSelection) getSelection());
		if (fXSDNamedComp != null) {
			super.run(action);
		}
	}

	/** The designator of the selected input or output box. */
	protected MappingDesignator getSelectedMappingDesignator() {
		return fEditPart == null ? null : ((MappingIOType) fEditPart.getModel()).getDesignator();
	}

	/** The type node of the part the box shows, null when it shows no typed part. */
	public static TypeNode getTypeNode(MappingIOEditPart target) {
		Object model = target == null ? null : target.getModel();
		Object node = model instanceof MappingIOType ? ((MappingIOType) model).getModel() : null;
		return node instanceof DataContentNode ? ((DataContentNode) node).getType() : null;
	}
}
