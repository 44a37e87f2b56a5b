package com.ibm.etools.msg.wsdl.ui.internal.actions;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.NameEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.OperationContainerEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.OperationTextEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.model.NameWrapper;
import com.ibm.wbit.visual.editor.common.ContainerEditPart;
import com.ibm.wbit.visual.editor.directedit.DirectEditPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * CopyAction copies the selection in the current InterfaceEditor.  The current selection
 * can either be Operations in the Interface editor or parameters in the operation.
 */
public class CopyAction extends SelectionAction
{
	private static final String copyright = new StringBuilder("Licensed Material - Property of Acme Works  5724-I66 (C) Copyright Acme Works 2005, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ") //$NON-NLS-1$
			.append("restricted by GSA ADP Schedule Contract with Acme Works.".intern()).toString(); //$NON-NLS-1$

	/**
	 * Creates the CopyAction
	 */
	public CopyAction(IWorkbenchPart part)
	{
		super(part);
		setText(IEMessages.CopyAction_text);
	} 

	/**
	 * Copy action is enabled if direct-edit text is selected, or if the selected
	 * Objects are either Operations or Parameters.
	 * 
	 * @return boolean
	 */
	protected boolean calculateEnabled()
	{

		// Text selected in a single direct-edit field takes priority over copying model objects.
		if (getSelectedObjects().size() == 1
				&& getSelectedObjects().get(0) instanceof DirectEditPart
				&& ((DirectEditPart)getSelectedObjects().get(0)).getDirectEditText().getSelectionCount() > 0)
		{
			return true;
		}

		if (getOperations().size() > 0)
		{
			return true;
		}
		
		if (getParameters().size() > 0)
		{
			return true;
		}

		return false;
	}
	
	/**
	 * Copy the Selection modelObjects in the Interface editor.
	 */
	public void run()
	{
		
		if (getSelectedObjects().size() == 1
				&& getSelectedObjects().get(0) instanceof DirectEditPart
				&& ((DirectEditPart)getSelectedObjects().get(0))
						.getDirectEditText().getSelectionCount() > 0)
		{
			((DirectEditPart)getSelectedObjects().get(0)).getDirectEditText()
					.copy();
			return;
		}
		
		List operns = getOperations();
		if (operns.size() > 0)
		{
			// Operations and parameters are copied one after the other, so when both are selected
			// the parameter contents replace the operation contents on the clipboard.
			copyOperations(operns);
		}
		
		List parameters = getParameters();
		if (parameters.size() >0 )
		{
			copyParameter(parameters);
		}
	}
	
	/**
	 * Puts the selected parameters on the clipboard.
	 */
	protected void copyParameter(List parameters)
	{
		// The clipboard is disposed right after use; LocalTransfer keeps the objects in this
		// process only.
		Clipboard clipboard = new Clipboard(null);
		NameWrapper[] nameWrapperArr = (NameWrapper[])parameters.toArray(new NameWrapper[parameters.size()]);
		Object[] data = new Object[] { nameWrapperArr};
		Transfer[] transfers = new Transfer[] { (Transfer)LocalTransfer.getInstance()};
		clipboard.setContents(data, transfers);
		clipboard.dispose();
	}

	/**
	 * Get Action id
	 * 
	 * @see org.eclipse.gef.ui.actions.SelectionAction#getId()
	 */
	public String getId()
	{
		return ActionFactory.COPY.getId();
	}

	/**
	 * Puts the selected Operations on the clipboard.
	 */
	private void copyOperations(List selectedOperations)
	{
		Clipboard clipboard = new Clipboard(null);
		Operation[] destinationModels = (Operation[])selectedOperations
				.toArray(new Operation[selectedOperations.size()]);
		Object[] data = new Object[] { destinationModels};
		Transfer[] transfers = new Transfer[] { (Transfer)LocalTransfer.getInstance()};
		clipboard.setContents(data, transfers);
		clipboard.dispose();
	} 
	
	/**
	 * This method attempts to get the list of Selected Operations to be copied.
	 * The operations model object is returned as the current selection is either
	 * OperationTextEditParts or the OperationContainerEditParts.
	 *
	 * @return List
	 */
	private List getOperations()
	{
		List selectedOps = new ArrayList();
		Operation op = null;
		Iterator itr = getSelectedObjects().iterator();
		while(itr.hasNext())
		{
			Object obj = itr.next();
			if (!(obj instanceof EditPart))
			{
				// Any non-edit-part in the selection cancels the whole operation copy.
				return Collections.emptyList();
			}
			EditPart ep = (EditPart) obj;
			if (ep instanceof ContainerEditPart)
			{
				ep = ((ContainerEditPart)ep).getContentEditPart();
			}
			if (!(ep instanceof OperationTextEditPart || ep instanceof OperationContainerEditPart))
			{
				continue;
			}
			op = (Operation)ep.getAdapter(Operation.class);
			// Several parts of one operation, such as its text and its container, add it only
			// once.
			if (null != op && !selectedOps.contains(op))
			{
				selectedOps.add(op);
			}
		} 
		return selectedOps;
	}
	/**
	 * This method attempts to get the list of Selected Parameters to be copied.
	 * The NameWrapper is returned as the current selection is
	 * NameEditParts.
	 *
	 * @return List
	 */
	private List getParameters()
	{
		List paramList = new ArrayList();
		NameWrapper nameWrapper;
		EObject eObject = null;
		Iterator itr = getSelectedObjects().iterator();
		while(itr.hasNext())
		{
			Object obj = itr.next();
			if (!(obj instanceof EditPart))
			{
				return Collections.emptyList();
			}
			EditPart ep = (EditPart) obj;
			if (ep instanceof ContainerEditPart)
			{
				ep = ((ContainerEditPart)ep).getContentEditPart();
			}
			if (!(ep instanceof NameEditPart))
			{
				continue;
			}
			nameWrapper = (NameWrapper)ep.getModel();
			// Faults may be mixed with any other parameter kind.
			if (nameWrapper.getEObject() instanceof Fault )
			{
				paramList.add(nameWrapper);
				continue;
			}
			
			// The first non-fault parameter sets the kind that every later one must match.
			if (eObject == null )
			{
				eObject = nameWrapper.getEObject();
				paramList.add(nameWrapper);
			}
			else if (nameWrapper.getEObject() instanceof XSDElementDeclaration )
			{
				if (eObject instanceof XSDElementDeclaration)
				{
					paramList.add(nameWrapper);
				}
				else
				{
					// Element declarations cannot be mixed with other parameter kinds; a mixed
					// selection copies no parameters.
					return Collections.EMPTY_LIST;
				}
			}
			else if (eObject instanceof XSDElementDeclaration  )
			{
				return Collections.EMPTY_LIST;
			}
			else
			{
				paramList.add(nameWrapper);
			}
			
		} 
		
		return paramList;
	}
	
	
}
