/*
 * Base for action delegates that keeps the workbench's most recent selection as a structured
 * selection.
 */
package com.ibm.etools.systems.projects.internal.ui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionDelegate;

public abstract class RemoteReconcilerActionDelegate implements IActionDelegate 
{
	/**
	 * Once selectionChanged has run, this is never null: a non-structured selection becomes the
	 * empty structured selection.
	 */
	protected IStructuredSelection _selection;
	
	public void selectionChanged(IAction act, ISelection sel) 
	{
		if (sel instanceof IStructuredSelection)
		{
			_selection = (IStructuredSelection)sel;
		}
		else
		{
			_selection = StructuredSelection.EMPTY;
		}		
	}

}
