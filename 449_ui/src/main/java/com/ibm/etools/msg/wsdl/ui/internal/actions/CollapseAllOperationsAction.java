package com.ibm.etools.msg.wsdl.ui.internal.actions;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.OperationContainerEditPart;
import com.ibm.wbit.visual.editor.common.ContainerEditPart;
import com.ibm.wbit.visual.editor.common.EMFEditPart;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

/**
 * A CollapseAllOperationsAction collapses all the Operations in an InterfaceEditor.
 * If a single element below an Operation is selected, its parent Operation
 * is selected first.
 */
public class CollapseAllOperationsAction extends Action
{
	public static final String COLLAPSE_ALL__ACTION_ID = "com.ibm.etools.msg.wsdl.ui.internal.actions.collapseAllAction";  //$NON-NLS-1$
	protected InterfaceEditor fIe;

/**
 * CollapseAllOperationsAction constructor.
 */
public CollapseAllOperationsAction(InterfaceEditor editor)
{
	fIe = editor;
	setText(IEMessages.CollapseAllOperations_text);
	setToolTipText(IEMessages.CollapseAllOperations_toolTip);
	setId(COLLAPSE_ALL__ACTION_ID);
	setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.etools.msg.wsdl.ui", "/icons/elcl16/collapseall.gif"));  //$NON-NLS-1$ //$NON-NLS-2$
	setDisabledImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.etools.msg.wsdl.ui", "/icons/dlcl16/collapseall.gif"));  //$NON-NLS-1$ //$NON-NLS-2$

}

/**
 * This method performs the action of collapsing all the Operations contained in the
 * InterfaceEditor's PortType.  If a single element below an Operation is selected,
 * its parent Operation is selected first.
 */
public void run()
{
	// Always select the Operation representing the selected figure if something is selected.
	List selectedEditParts = fIe.getGraphicalViewer().getSelectedEditParts();
	// With exactly one selection below an operation, its operation is selected first so the
	// selection stays visible once everything collapses.
	if (selectedEditParts.size() == 1)
	{
		EditPart editPart = (EditPart)selectedEditParts.get(0);
		// If this editPart is not an OperationContainerEditPart, that means it's at a lower model level,
		// such as InputVariable, OutputVariable, or FaultVariable.  We therefore need to select
		// its parent Operation in order to bring this latter element into view.
		if (!(editPart instanceof OperationContainerEditPart))
		{
			Operation operation = getOperation(editPart);
			if (operation != null)
			{
				fIe.selectModelObject(operation);
			}
		}
	}
	
	// Collapse the container of each Operation in the PortType.
	PortType portType = (PortType)fIe.getAdapter(PortType.class);
	Iterator operations = portType.getOperations().iterator();
	while (operations.hasNext())
	{			
		Operation operation = (Operation)operations.next();
		// An operation with no edit parts is not shown and is skipped.
		List editParts = EMFEditPart.getEditParts(operation);
		// Use the first EditPart of the Operation, if any.
		if (!editParts.isEmpty())
		{
			EditPart editPart = (EditPart)editParts.get(0);
			// Walks up from the operation's edit part, since collapsing is done on the enclosing
			// container.
			OperationContainerEditPart operationContainerEditPart = (OperationContainerEditPart)findOperationContainerEditPart(editPart);
			if (operationContainerEditPart != null)
			{
				operationContainerEditPart.setExpanded(false);				
			}
		}
	}
}

/* 
 * Returns the OperationContainerEditPart that contains the parameter editPart.
 */
protected EditPart findOperationContainerEditPart(EditPart editPart)
{
	// Reaching the root without a container gives null, so that operation is left as it is.
	if (editPart == null)
	{
		return null;
	}
	if (editPart instanceof OperationContainerEditPart)
	{
		return editPart;
	}
	return findOperationContainerEditPart(editPart.getParent());
}

/**
 * Returns the parent Operation of the specified EditPart.
 *
 * @param ep EditPart to find the parent Operation.
 * 
 * @return Operation that is the parent of the specified EditPart
 */
protected Operation getOperation(EditPart ep)
{
	EditPart myEP = ep;
	if (ep instanceof ContainerEditPart)
	{
		// A container part is unwrapped first, since only its content part adapts to the
		// operation.
		myEP = ((ContainerEditPart) ep).getContentEditPart();
	}
	// Now that we've ensured that we're working with the logical element's EditPart, try to get the Operation
	Operation o = (Operation) myEP.getAdapter(Operation.class);
	if (o != null)
	{
		return o;
	}

	// The walk goes up from the original part, not the unwrapped content.
	EditPart parent = ep.getParent();
	if (parent != null)
	{
		return getOperation(parent);
	}

	return null;
} // getOperation()

}
