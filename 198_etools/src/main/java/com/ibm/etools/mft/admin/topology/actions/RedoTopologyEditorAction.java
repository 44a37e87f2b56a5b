package com.ibm.etools.mft.admin.topology.actions;

import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.actions.IApplicableAction;

import org.eclipse.gef.ui.actions.RedoAction;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action to redo an operation in the Topology Editor.
 */
public class RedoTopologyEditorAction extends RedoAction implements IApplicableAction
{
	public static final String copyright = "Licensed Material - Property of Example Corp " + "5724-E11, 5724-E26 " +
									"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " +
									"US Government Users Restricted Rights - Use," +
									"duplication or disclosure restricted by GSA ADP Schedule Contract " +
									"with Example Corp.";

	/**
	 * Constructor for RedoTopologyEditorAction.
	 */
	public RedoTopologyEditorAction(IEditorPart editor)
	{
		super(editor);
	}
	
	/**
	 * The context has changed. Set the context.
	 * @see com.ibm.etools.mft.admin.actions.IApplicableAction#contextChanged(BAActionContext)
	 */
	public void contextChanged(BAActionContext context)
	{
		// Called when the context changes; setWorkbenchPart below also refreshes the action.
		setWorkbenchPart(context.getTopologyEditor());
	}
	
	public Object getAdapter(Class adapter)
	{
		return getWorkbenchPart().getAdapter(adapter);
	}
	/**
	 * @see IApplicableAction#isApplicableForContext()
	 */
	public boolean isApplicableForContext()
	{
		// Applicable exactly when the inherited command-stack state enables redo.
		return calculateEnabled();
	}
	
	/**
	 * Sets the the IWorkbenchPart.
	 * @see IWorkbenchPart
	 */
	protected void setWorkbenchPart(IWorkbenchPart part)
	{
		super.setWorkbenchPart(part);
		// The refresh recomputes enablement against the new part's command stack.
		refresh();
	}

}
