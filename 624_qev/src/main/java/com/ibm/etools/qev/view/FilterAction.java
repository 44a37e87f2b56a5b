package com.ibm.etools.qev.view;

import com.ibm.etools.qev.internal.QEVPluginImageHelper;
import com.ibm.etools.qev.nls.ResourceHandler;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.ui.PlatformUI;

/**
 * This action runs the event filter dialog and resets the view.
 */
public class FilterAction extends Action {
	
	private EventListFilter filterState;
	private TableViewer viewer;
	
	/**
	 * Default constructor.
	 * @param fs The event filter
	 */
	public FilterAction(EventListFilter fs, TableViewer viewer) {
		filterState = fs;
		this.viewer = viewer;
		setText( ResourceHandler.getString("Filter...") ); //$NON-NLS-1$
		setImageDescriptor( QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/elcl16/filter.gif") ); //$NON-NLS-1$
		setToolTipText( ResourceHandler.getString("Toolbar_Action_Filter") ); //$NON-NLS-1$
	}

	/**
	 * Shows the event filter dialog.
	 */
	public void run() {
		// The dialog edits the shared filter object directly when OK is pressed, so no result
		// needs to be copied back.
		FilterDialog dialog = new FilterDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() );
		dialog.setFilterState(filterState);
		dialog.open();
		// Refreshes whether the dialog was confirmed or cancelled, so the table reflects any
		// filter change.
		viewer.refresh();
	}
}
