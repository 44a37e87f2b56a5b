/*
 * Opens a dialog to view the bidi settings of a single selected transform in the mapping editor.
 * isEnabled allows the action only when the bidiEnabled language property is on and the structured
 * selection holds exactly one TransformEditPart. run checks the selection again and opens
 * ViewBidiTransformDialog directly, without a command.
 */
package com.ibm.etools.sfm.mapping.ui.actions;

import com.ibm.ccl.mapping.internal.ui.editpart.TransformEditPart;
import com.ibm.ccl.mapping.ui.editor.actions.MappingActionDelegate;
import com.ibm.etools.sfm.language.LanguagePlugin;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * MappingActionDelegate for Updating a Transformation within the mapping editor
 *
 */
public class EditBidiTransformationActionDelegate extends MappingActionDelegate {

	/**
	 * No command is built, because run shows the dialog itself.
	 */
	protected Command getCommand() {
		return null;
	}

	@Override
	public void run() {
		ISelection fSelections = getSelection();				
		Shell sh = getWorkbenchWindow().getShell();
		
        if(fSelections instanceof StructuredSelection)
        {  
        	
        	int size = ((StructuredSelection)fSelections).size();        	 
        	// Requiring exactly one element means an empty or multiple selection does nothing.
        	if( size == 1 )
        	{
        		Object obj = ((StructuredSelection)fSelections).getFirstElement();
	            if(obj instanceof TransformEditPart)
	            {	            	 
	            	new ViewBidiTransformDialog(sh, (TransformEditPart)obj).open();
	            }	        	
        	}        	
        }        
	}

	public boolean isEnabled() {
		
		// if bidi isn't enabled then return false.
		if(!LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")) //$NON-NLS-1$
		{
			return false;
		}
		ISelection selectedStr = getSelection();
		if(selectedStr instanceof StructuredSelection)
		{
			// An empty selection passes this test, but its first element is null, which fails the
			// instanceof check below.
			if(((StructuredSelection)selectedStr).size() > 1)
			{
				return false;
			}
			Object selectedObj = ((StructuredSelection)selectedStr).getFirstElement();
			
			if(selectedObj instanceof TransformEditPart)
			{
				return true;
			}
		}
		return false;
	}		
	
}
