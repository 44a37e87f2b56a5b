/*
 * Provides the editor action that opens a unit-test client for the flow being edited, started from
 * one selected input node. The action is enabled only when a particular bundle is installed and
 * the single selected edit part's model is a non-proxy FCMBlock whose package namespace URI names
 * an HTTP or MQ input node. Running it wraps the editor's file and the selected node's MOF ID in a
 * TestClientEditorInput and opens the execution editor on the active page. The static init gives
 * the retarget action and this handler the same id, label and tooltip.
 */
package com.ibm.etools.mft.flow.editor.actions;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.RetargetAction;
import org.eclipse.ui.part.FileEditorInput;

public class TestMessageFlowAction extends SelectionAction
{
    public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved."; //$NON-NLS-1$

    private static final String ACTION_LABEL   = MsgFlowToolingPlugin.getString("TestMessageFlowAction.label"); //$NON-NLS-1$
    private static final String ACTION_TOOLTIP = MsgFlowToolingPlugin.getString("TestMessageFlowAction.tooltip"); //$NON-NLS-1$
    
    protected MFTGraphicalEditorPart editor;
    
    /**
     * Constructs the Test Message Flow Action.
     */
    public TestMessageFlowAction(MFTGraphicalEditorPart editor)
    {
        super(editor);
        this.editor = editor;
    }

    public static RetargetAction createRetargetAction()
    {
        // The retarget action shares this action's id, so the workbench routes it to the handler
        // of the active editor. It starts disabled.
        return (RetargetAction)init(new RetargetAction(null, null));
    }

    protected void init()
    {
        // With lazy calculation off, calculateEnabled is re-run when the selection changes rather
        // than only when enablement is queried.
        setLazyEnablementCalculation(false);
        init(this);
    }

    private static IAction init(IAction action)
    {
        action.setId("com.ibm.etools.mft.flow.action.TestMessageFlow"); //$NON-NLS-1$
        action.setText(ACTION_LABEL);
        action.setToolTipText(ACTION_TOOLTIP);

        action.setEnabled(false);

        return action;
    }

    /**
     * @see Action#run()
     */
    public void run()
    {
        ArrayList itemsToLaunch = new ArrayList<IFile>();
        
        // Get the current file
        MFTGraphicalEditorPart part = editor;
        // The cast assumes the editor was opened on a file; any other input type fails here with a
        // ClassCastException.
        FileEditorInput input = (FileEditorInput)part.getEditorInput();
        IFile file = input.getFile();

        itemsToLaunch.add(file);

        // The selected object's ID tells the test client which node to start from. When the action
        // is enabled, calculateEnabled has already confirmed that this is an HTTP or MQ input
        // node.
        TestClientEditorInput clientInput = new TestClientEditorInput(itemsToLaunch, MOF.getID((EObject)getSelectedObject()));

        try
        {
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(clientInput, "com.ibm.etools.mft.unittest.ui.editor.ExecutionEditor"); //$NON-NLS-1$
        }
        catch (PartInitException e)
        {
            // A failure to open the editor is only printed, so the user sees no error.
            e.printStackTrace();
        }
    }

	protected boolean calculateEnabled() {
		// Test Message flow action should be disabled if MB worker bundles are removed.
		if( ! isMB() ) return false;
		// The null test is redundant, because instanceof is already false for null.
		if(getSelectedObject() != null
            && getSelectedObject() instanceof FCMBlock)
		{
			return isInputNode((FCMBlock)getSelectedObject());
		}

		return false;
	}
	
	public static boolean isMB(){
		// The action is only offered when this bundle is installed, whatever the selection is.
		if ( Platform.getBundle("com.ibm.etools.mft.ibmnodes") != null) return true; //$NON-NLS-N$
		else return false;
	}
	
	/**
	 * Returns the model only when exactly one EditPart is selected and its model is a Composition
	 * or a non-proxy FCMBlock. Otherwise, including a multiple selection, it returns null.
	 */
	private Object getSelectedObject()
	{
		List editparts = getSelectedObjects();

		if(editparts.size() == 1
			&& editparts.get(0) instanceof EditPart)
		{
			Object obj = ((EditPart)getSelectedObjects().get(0)).getModel();

			if (obj instanceof Composition
				|| obj instanceof FCMBlock)
			{
				if (obj instanceof FCMBlock
					&& MOF.isProxyNode((FCMBlock)obj))
						return null;

				return obj;
			}
		}

		return null;
	}

	public static boolean isHTTPInputNode(String uri)
	{
		return "ComIbmWSInput.msgnode".equals(uri); //$NON-NLS-1$
	}

	public static boolean isMQInputNode(String uri)
	{
		return "ComIbmMQInput.msgnode".equals(uri); //$NON-NLS-1$
	}

	public static boolean isHTTPInputNode(FCMBlock node)
	{
		// The node kind comes from the package namespace URI of the node's EClass. For example,
		// "ComIbmWSInput.msgnode" counts as HTTP input and "ComIbmMQInput.msgnode" counts as MQ
		// input.
		return isHTTPInputNode(node.eClass().getEPackage().getNsURI());
	}

	public static boolean isInputNode(FCMBlock node)
	{
		return (isHTTPInputNode(node) || isMQInputNode(node));
	}

	public static boolean isMQInputNode(FCMBlock node)
	{
		return isMQInputNode(node.eClass().getEPackage().getNsURI());
	}
}
