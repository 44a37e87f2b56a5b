/*
 * Opens the editor that an OpenAdapter supplies for the first element of the page's current
 * selection. run reads the selection through the part descriptor's page each time it runs. It
 * adapts the element to OpenAdapter and calls openEditor, ignoring elements that are not adaptable
 * or give no adapter. The action always reports itself enabled, and its selection callback changes
 * no state.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

public class OpenHrefAction extends Action implements ISelectionListener {
	// ......................................................................
	// Private Data Members
	// ......................................................................
	
	private final IWorkbenchPartDescriptor partDescriptor;
	
	// ......................................................................
	// Constructor
	// ......................................................................


	public OpenHrefAction(IWorkbenchPartDescriptor partDescriptor) {
		super();
		this.partDescriptor = partDescriptor;
		setText(Messages.OpenHrefLink);
	}
	
	/**
	 * The page selection is cast, so any selection that is not structured throws
	 * ClassCastException here.
	 */
	private IStructuredSelection getSelection() {
		return (IStructuredSelection)partDescriptor.getPartPage().getSelection();
	}
	
	// 	......................................................................
	// Interface APIs
	// 	......................................................................

	static Class openAdapterClass;


	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// An empty selection gives null, which fails the instanceof test, so nothing happens.
		Object selected = getSelection().getFirstElement();
		if (selected instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) selected;
			// The OpenAdapter Class object is resolved by name only while the static cache is
			// empty; all instances share the cache, and a failed lookup is rethrown as
			// NoClassDefFoundError.
			Class openClass = openAdapterClass;
			if (openAdapterClass == null) {
				try {
					openClass = Class.forName("com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				openAdapterClass = openClass;
			}
			OpenAdapter openAdapter = (OpenAdapter) adaptable.getAdapter(openClass);
			if (openAdapter != null) {
				try {
					// A PartInitException from opening the editor is printed, and run returns
					// normally.
					openAdapter.openEditor();
				} catch (PartInitException e) {
					e.printStackTrace();
				}
			}
		}	
	}

	public boolean isEnabled() {
		// Enablement ignores the selection.
		return true;
	}
	

	// 	......................................................................
	// Implementation details
	// 	......................................................................

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// The result is discarded, so selection changes leave the action unchanged.
		isEnabled();
	}
}
