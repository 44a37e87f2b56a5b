package com.ibm.etools.msg.wsdl.ui.internal.actions;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.WSDLUiPlugin;
import com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor;
import com.ibm.etools.msg.wsdl.ui.internal.commands.gef.AddOperationLeafCommand;
import com.ibm.wbit.visual.editor.common.ContainerEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.OperationType;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.wsdl.Operation;

/**
 * Adds an input, output or fault to the selected operation.
 */
public class AddOperationLeafAction extends SelectionAction
{
	public static final String copyright = new StringBuilder("Licensed Material - Property of Acme Works  5724-I66 (C) Copyright Acme Works 2005, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ") //$NON-NLS-1$
			.append("restricted by GSA ADP Schedule Contract with Acme Works.".intern()).toString(); //$NON-NLS-1$

	/** Action ID for the Add Input Leaf action. */
	public static final String ADD_INPUT_ACTION_ID = "com.ibm.etools.msg.wsdl.ui.action.add_input_action"; //$NON-NLS-1$
	/** Action ID for the Add Output Leaf action. */
	public static final String ADD_OUTPUT_ACTION_ID = "com.ibm.etools.msg.wsdl.ui.action.add_output_action"; //$NON-NLS-1$
	/** Action ID for the Add Fault Leaf action. */
	public static final String ADD_FAULT_ACTION_ID = "com.ibm.etools.msg.wsdl.ui.action.add_fault_action"; //$NON-NLS-1$

	/** Type of leaf to be created: 1 = input, 2 = output, 3 = fault. */
	int variableType = 1;

	/**
	 * AddOperationLeafAction constructor.
	 * 
	 * @param part
	 */
	public AddOperationLeafAction(IWorkbenchPart part, int type)
	{
		super(part);
		// The type is fixed at construction; the factory methods below are the usual way to get 1,
		// 2 or 3.
		variableType = type;
	}
	
	/**
	 * Creates the default Add Operation Input action.
	 * 
	 * @return  Default "add input" action.
	 */
	public static final AddOperationLeafAction createAddOperationInputAction(IWorkbenchPart part)
	{
		AddOperationLeafAction inputAction = new AddOperationLeafAction(part, 1);
        inputAction.setId(ADD_INPUT_ACTION_ID);
		inputAction.setActionDefinitionId("com.ibm.etools.msg.wsdl.ui.command.addInput"); //$NON-NLS-1$
		inputAction.setText(IEMessages.AddOperationLeafAction_addInput);
		inputAction.setToolTipText(IEMessages.AddOperationLeafAction_addInput);
		inputAction.setImageDescriptor(WSDLUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.msg.wsdl.ui", "/icons/elcl16/add_input.gif"));  //$NON-NLS-1$ //$NON-NLS-2$
		inputAction.setDisabledImageDescriptor(WSDLUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.msg.wsdl.ui", "/icons/dlcl16/add_input.gif"));  //$NON-NLS-1$ //$NON-NLS-2$
		
		return inputAction;
	}
	
	/**
	 * Creates the default Add Operation Output action.
	 * 
	 * @return  Default "add output" action.
	 */
	public static final AddOperationLeafAction createAddOperationOutputAction(IWorkbenchPart part)
	{
		AddOperationLeafAction outputAction = new AddOperationLeafAction(part, 2);
        outputAction.setId(ADD_OUTPUT_ACTION_ID);
        outputAction.setActionDefinitionId("com.ibm.etools.msg.wsdl.ui.command.addOutput"); //$NON-NLS-1$
        outputAction.setText(IEMessages.AddOperationLeafAction_addOutput);
        outputAction.setToolTipText(IEMessages.AddOperationLeafAction_addOutput);
        outputAction.setImageDescriptor(WSDLUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.msg.wsdl.ui", "/icons/elcl16/add_output.gif"));  //$NON-NLS-1$ //$NON-NLS-2$
        outputAction.setDisabledImageDescriptor(WSDLUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.msg.wsdl.ui", "/icons/dlcl16/add_output.gif"));  //$NON-NLS-1$ //$NON-NLS-2$
        
        return outputAction;
	}
	
	/**
	 * Creates the default Add Operation Fault action.
	 * 
	 * @return  Default "add fault" action.
	 */
	public static final AddOperationLeafAction createAddOperationFaultAction(IWorkbenchPart part)
	{
		AddOperationLeafAction faultAction = new AddOperationLeafAction(part, 3);
        faultAction.setId(ADD_FAULT_ACTION_ID);
        faultAction.setActionDefinitionId("com.ibm.etools.msg.wsdl.ui.command.addFault"); //$NON-NLS-1$
        faultAction.setText(IEMessages.AddOperationLeafAction_addFault);
        faultAction.setToolTipText(IEMessages.AddOperationLeafAction_addFault);
        faultAction.setImageDescriptor(WSDLUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.msg.wsdl.ui", "/icons/elcl16/add_fault.gif"));  //$NON-NLS-1$ //$NON-NLS-2$
        faultAction.setDisabledImageDescriptor(WSDLUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.msg.wsdl.ui", "/icons/dlcl16/add_fault.gif"));  //$NON-NLS-1$ //$NON-NLS-2$
        
        return faultAction;
	}

	/**
	 * Creates the command that adds the leaf to the operation of the first
	 * selected edit part.
	 */
	public Command getCommand()
	{
		// A non-structured selection cannot name an edit part, so no command is built.
		if ((getSelection() instanceof IStructuredSelection == false))
		{
			return null;
		}

		Operation op = null;

		Iterator itr = ((IStructuredSelection) getSelection()).iterator();
		// Only the first selected element is checked; calculateEnabled has already required every
		// selected part to resolve to this same operation.
		if (itr.hasNext())
		{
			Object obj = itr.next();
			if ((obj instanceof EditPart) == false)
			{
				return null;
			}
			EditPart ep = (EditPart) obj;
			op = getOperation(ep);
		}
		
		if (op == null)
		{
			return null;
		}


		// The enclosing definition is passed as the selection to restore around the command.
		List newSelectedDefinitions = new ArrayList();
		newSelectedDefinitions.add(op.getEnclosingDefinition());
		
		InterfaceEditor ie = (InterfaceEditor)getWorkbenchPart();
		AddOperationLeafCommand aolc = new AddOperationLeafCommand(ie, newSelectedDefinitions, op, variableType);
		return aolc;
	}

	
	/**
	 * Checks whether the leaf type can be added to the operation.
	 */
	private boolean isValidOperation(Operation operation)
	{
		boolean result = false;
		
		// If the Operation is not null, and 
		// - If adding input then...not of the Notification type
		// - Else adding output or fault ... if the Operation is one way, then it is not allowed
		if (operation != null)
		{
			// Inputs are refused only on notification operations; outputs and faults are refused
			// only on one-way ones.
			if (variableType == 1)
			{
				if (operation.getStyle() != OperationType.NOTIFICATION)
					result = true;
			}
			else if (operation.getStyle() != OperationType.ONE_WAY)
			{
				result = true;
			}
		}
		
		return result;
	} // isValidOperation()

	/**
	 * Calculates the enabled state of this action.
	 * <p>
	 * Each selected element must be an edit part, and all operation ancestors
	 * found must be the same, valid operation.
	 * 
	 * @see org.eclipse.jface.action.IAction#isEnabled()
	 */
	protected boolean calculateEnabled()
	{
		if ((getSelection() instanceof IStructuredSelection == false))
		{
			return false;
		}
		
		Operation selectedOperation = null;
		
		EditPart ep;
		Iterator itr = ((IStructuredSelection) getSelection()).iterator();
		while(itr.hasNext())
		{
			Object obj = itr.next();
			if ((obj instanceof EditPart) == false)
			{
				return false;
			}

			ep = (EditPart) obj;

			Operation o = getOperation(ep);
			// Edit parts with no operation ancestor are skipped, so a selection with one operation
			// plus unrelated parts still enables.
			if (o != null)
			{
				if (selectedOperation == null)
				{
					// Make sure the operation is of a compatible type
					if (isValidOperation(o))
						selectedOperation = o;
					else
						return false;
				}
				else if (o != selectedOperation)
				{
					// If this operation is not selectedOperation then do not enable
					return false;
				}
			}
		} // while

		// An empty selection, or one with no operation ancestor, leaves this null and disables the
		// action.
		if (selectedOperation != null)
			return true;
		return false;
	} // calculateEnabled()


	/**
	 * Attempts to execute a command.
	 */
	public void run()
	{
		Command cmd = getCommand();
		// getCommand returns null when the selection has changed since enablement, so nothing runs
		// then.
		if (cmd != null)
		{
			execute(cmd);
		}
	} // run()

	/**
	 * Returns the operation ancestor for an edit part.
	 * 
	 * @param ep
	 * @return the opereation ancestor
	 */
	private static Operation getOperation(EditPart ep)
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

		// The walk goes up from the original part, not the unwrapped content, and ends with null
		// at the root.
		EditPart parent = ep.getParent();
		if (parent != null)
		{
			return getOperation(parent);
		}

		return null;
	} // getOperation()

} // AddOperationLeafAction
