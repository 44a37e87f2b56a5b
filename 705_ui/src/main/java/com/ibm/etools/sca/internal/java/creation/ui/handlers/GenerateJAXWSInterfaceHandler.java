/*
 * Opens a WSDL2JavaDialog in the active shell for the WSDL file taken from the current selection,
 * when a command runs.
 */
package com.ibm.etools.sca.internal.java.creation.ui.handlers;

import com.ibm.etools.sca.internal.java.creation.ui.dialogs.WSDL2JavaDialog;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class GenerateJAXWSInterfaceHandler extends AbstractHandler {
	
	public Object execute(ExecutionEvent event) throws ExecutionException {
		
		ISelection selection = HandlerUtil.getCurrentSelection(event);	
		IFile wsdlFile = null;
		
		if(selection instanceof IStructuredSelection){
			// Only the first selected element is used; an empty selection gives null here.
			wsdlFile = (IFile)((IStructuredSelection)selection).getFirstElement();
		}
		
		// A non-structured or empty selection ends the command here without opening a dialog.
		if(wsdlFile == null)
			return  null;
	
		Shell shell = HandlerUtil.getActiveShell(event);
		
		WSDL2JavaDialog dialog = new WSDL2JavaDialog(shell, wsdlFile);
		dialog.open();
		
		// The dialog's return code is not checked, and the handler always returns null.
		return null;
	}
	
}
