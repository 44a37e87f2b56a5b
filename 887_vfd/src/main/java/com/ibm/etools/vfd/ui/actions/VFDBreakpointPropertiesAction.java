/*
 * Opens a properties dialog for a single selected breakpoint. The workbench calls setActivePart
 * and selectionChanged, which store the part and breakpoint in fields; run then opens
 * VFDBreakpointPropertiesDialog over the part's shell. Only a one-element structured selection
 * holding a VFDBreakpoint replaces the stored breakpoint.
 */
package com.ibm.etools.vfd.ui.actions;

import com.ibm.etools.vfd.model.VFDBreakpoint;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class VFDBreakpointPropertiesAction implements IObjectActionDelegate {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private IWorkbenchPart fPart;
	private VFDBreakpoint fBreakpoint;

	public void setActivePart( IAction action, IWorkbenchPart targetPart ) {
	
		setActivePart( targetPart );
	}

	public void run( IAction action ) {
		
		// setActivePart must have stored a part before this runs, since its site supplies the
		// parent shell.
		Dialog dialog = new VFDBreakpointPropertiesDialog( getActivePart().getSite().getShell(), getBreakpoint() );
		dialog.open();
	}

	public void selectionChanged( IAction action, ISelection selection ) {

		if( selection instanceof IStructuredSelection ) {
			IStructuredSelection structuredSelection = ( IStructuredSelection )selection;
			// Empty or multiple selections return early without clearing fBreakpoint, so the last
			// single breakpoint stays in place.
			if( structuredSelection.isEmpty() || structuredSelection.size() > 1 ) {
				return;
			}
			Object breakpoint = structuredSelection.getFirstElement();
			if( breakpoint instanceof VFDBreakpoint ) {
				setBreakpoint( ( VFDBreakpoint )breakpoint );
			}
		}
	}

	protected IWorkbenchPart getActivePart() {
		return fPart;
	}

	protected VFDBreakpoint getBreakpoint() {
		return fBreakpoint;
	}

	protected void setActivePart( IWorkbenchPart keptPart ) {
		fPart = keptPart;
	}

	protected void setBreakpoint( VFDBreakpoint breakpoint ) {
		fBreakpoint = breakpoint;
	}

}
