package com.ibm.etools.msg.wsdl.ui.internal.actions;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.WSDLUiPlugin;
import com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor;
import com.ibm.etools.msg.wsdl.ui.internal.commands.gef.AddRequestResponseOperationCommand;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.visual.utils.infobar.NewModelObjectAdapter;

import javax.wsdl.OperationType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;

/**
 * Adds a new request-response operation to a port type.
 */
public class AddRequestResponseOperationAction extends EObjectAction
{
    public static final String copyright = new StringBuilder("Licensed Material - Property of Acme Works  5724-I66 (C) Copyright Acme Works 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ") //$NON-NLS-1$
            .append("restricted by GSA ADP Schedule Contract with Acme Works.".intern()).toString(); //$NON-NLS-1$

    public static final String ADD_REQUEST_RESPONSE_OPERATION__ACTION_ID = "com.ibm.etools.msg.wsdl.ui.action.add_req_resp_op__action"; //$NON-NLS-1$

    /**
     * AddRequestResponseOperationAction constructor.
     * 
     * @param part
     */
    public AddRequestResponseOperationAction(IWorkbenchPart part)
    {
        super(part);
        String title = getDefaultText();
        setText(title);
        setToolTipText(title);
        setImageDescriptor(WSDLUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.msg.wsdl.ui", "/icons/elcl16/operation_req_res.gif")); //$NON-NLS-1$ //$NON-NLS-2$
        setDisabledImageDescriptor(WSDLUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.msg.wsdl.ui", "/icons/dlcl16/operation_req_res.gif")); //$NON-NLS-1$ //$NON-NLS-2$

        setId(ADD_REQUEST_RESPONSE_OPERATION__ACTION_ID);
        setActionDefinitionId("com.ibm.etools.msg.wsdl.ui.command.addRequestResponseOp"); //$NON-NLS-1$
    }

    /**
     * Returns the default text for this action.
     */
    public static String getDefaultText()
    {
        return IEMessages.action_AddReqRespOperation;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.msg.wsdl.ui.internal.actions.EObjectAction#hasCorrectContainer(org.eclipse.emf.ecore.EObject)
     */
    @Override
    public boolean hasCorrectContainer(EObject eObj)
    {
        boolean retVal = (eObj.eContainer() instanceof Definition);

        return retVal;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.msg.wsdl.ui.internal.actions.EObjectAction#isCorrectEObject(org.eclipse.emf.ecore.EObject)
     */
    @Override
    public boolean isCorrectEObject(EObject eObj)
    {
        if (eObj instanceof PortType)
        {
            return true;
        }
        return false;
    } // isCorrectEObject()

    
    /**
     * This action is always enabled.
     */
    protected boolean calculateEnabled()
    {
        // Always enabled; the target port type is resolved only when the command is built.
        return true;
    }

    /**
     * Creates the command that adds a new request-response operation to the
     * selected port type, or to the editor's port type if none is selected.
     */
    public Command getCommand()
    {
        // Determine which port type we're adding to
        PortType myPortType = null;
        // Only the last PortType in the selection is used; other selected objects are ignored.
        Object[] objs = getSelectedEObjects();
        
        for (int i = 0; i < objs.length; i++)
        {
            if (objs[i] instanceof PortType)
            {
                myPortType = (PortType)objs[i];
            }
        }
        
        // If we weren't able to get the selected object, try setting it from the workbench part.
        if (myPortType == null)
        {
            // Falls back to the editor's own port type when the selection holds none.
            myPortType = (PortType)getWorkbenchPart().getAdapter(PortType.class);
        }
        
        // Create new Request-Response operation
        Operation op = WSDLFactory.eINSTANCE.createOperation();
        // The name is derived from the chosen port type, so that port type must be resolved before
        // the operation is built.
        op.setName(IEUtil.getNewOpName(myPortType));
        // Request-response style permits inputs, outputs and faults to be added later.
        op.setStyle(OperationType.REQUEST_RESPONSE);
        
        // Assumes this action is only registered on an InterfaceEditor; any other part throws
        // ClassCastException here.
        InterfaceEditor ie = (InterfaceEditor)getWorkbenchPart();
        AddRequestResponseOperationCommand newOperationCommand = new AddRequestResponseOperationCommand(ie,getText(), myPortType, op);
        
        // The adapter is attached after the command is built and before it runs, marking the
        // operation as newly created.
        op.eAdapters().add(new NewModelObjectAdapter());
        
        return newOperationCommand;
    } // getCommand()
}
