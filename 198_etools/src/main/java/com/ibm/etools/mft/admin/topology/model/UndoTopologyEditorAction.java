package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.gef.ui.actions.UndoAction;
import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.actions.IApplicableAction;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IEditorPart;

/**
  * This is an action class that would be attached to the broker topology editor.
  * The behavior of this action should be to call the undo method on the command stack
  * currently bound to the model contained in this editor.
  */
public class UndoTopologyEditorAction extends UndoAction implements IApplicableAction
{
	// Copyright notice
	public static final String copyright =
      "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved."
          + " US Government Users Restricted Rights - "
          + "Use,duplication or disclosure restricted by GSA ADP Schedule "
          + "Contract with Example Corp.";

	/**
	 * Constructor
	 */
	public UndoTopologyEditorAction(IEditorPart part)
	{
		super(part);
	}
	
	/**
   	 * Binds the action to the topology editor of the new context.
   	 */		
	public void contextChanged(BAActionContext actionContext)
	{
		// set the editor part of the super action
		setEditorPart(actionContext.getTopologyEditor());
	}	

	/**
	 * @return Object
	 */
	public Object getAdapter(Class type)
	{
		// The editor part must be IAdaptable. getAdapter fails with an exception if no editor part
		// is set.
		return ((IAdaptable) getEditorPart()).getAdapter(type);
	}
	
	/**
	 * @return boolean
	 */
	public boolean isApplicableForContext()
	{
	    // ask the command stack if undo is possible
	    return getCommandStack().canUndo();
	}
	
	/**
	 * Hooks the action to the given editor part, unhooking
	 * the previous one first.
	 */	
	protected void setEditorPart(IEditorPart part)
	{
		// detach from the previous editor part
		if(getEditorPart() != null)
		{
			// Unhooking first keeps listeners from accumulating on editors the action no longer
			// serves.
			unhookEditorPart();
		}
		
		super.setEditorPart(part);
	}
}
