/*
 * Opens the workbench's standard property dialog for one breakpoint. selectionChanged records an
 * IWBIBreakpoint only when it is the sole element of a structured selection. run then builds a
 * PropertyDialogAction on the active shell, feeding it a stub selection provider that reports just
 * the stored breakpoint.
 */
package com.ibm.etools.mft.debug.common.ui.actions;

import com.ibm.etools.mft.debug.common.WBIDebugPlugin;
import com.ibm.etools.mft.debug.common.breakpoint.IWBIBreakpoint;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.PropertyDialogAction;

public class WBIBreakpointPropertiesAction implements IObjectActionDelegate {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-I66\n(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

	private IWorkbenchPart fPart;
	private IWBIBreakpoint fBreakpoint;
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		PropertyDialogAction propsAction = 
			new PropertyDialogAction(
				WBIDebugPlugin.getActiveWorkbenchShell(), 
				new ISelectionProvider() {
					// Change listeners are ignored because this provider's selection never changes
					// on its own; it always mirrors fBreakpoint.
					public void addSelectionChangedListener(ISelectionChangedListener listener) {
						
					}
					
					public ISelection getSelection() {
						// Builds a fresh one-element selection from whatever breakpoint is stored
						// at the moment the dialog action asks.
						return new StructuredSelection(getBreakpoint());
					}
					
					public void removeSelectionChangedListener(ISelectionChangedListener listener) {
						
					}
					
					// Ignored: the dialog cannot redirect the provider away from the stored
					// breakpoint.
					public void setSelection(ISelection selection) {
						
					}
				});
		propsAction.run();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection)selection;
			// Empty or multi-element selections return without clearing fBreakpoint. For example,
			// selecting breakpoint A and then A and B together leaves A as the target.
			if (ss.isEmpty() || ss.size() > 1) {
				return;
			}
			Object obj= ss.getFirstElement();
			// A single element that is not an IWBIBreakpoint also leaves the previously recorded
			// breakpoint in place.
			if (obj instanceof IWBIBreakpoint) {
				setBreakpoint((IWBIBreakpoint)obj);
			}
		}
	}
	
	
	protected IWorkbenchPart getActivePart() {
		return fPart;
	}
	
	/**
	 * @param part the active workbench part
	 */
	protected void setActivePart(final IWorkbenchPart part) {
		fPart = part;
	}
	
	protected IWBIBreakpoint getBreakpoint() {
		return fBreakpoint;
	}
	
	/**
	 * Public, so callers can set the target directly without going through a selection event.
	 */
	public void setBreakpoint(IWBIBreakpoint breakpoint) {
		fBreakpoint = breakpoint;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart part) {
		// Forwards to the one-argument setter, so overriding that setter also changes what this
		// callback stores.
		setActivePart(part);
	}

}
