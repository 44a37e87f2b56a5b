package com.ibm.etools.jsf.debug.internal.actions;

import com.ibm.etools.jsf.debug.JSFDebugPlugin;
import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.JSFDebugView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * Action to open a dialog to allow the user to selected object types to be
 * filtered.
 *
 */
public class FilterAction extends Action {	
	
	/**
	 * The view supplying the shell, the viewer used as dialog input and the filter that holds the
	 * selection.
	 */
	private JSFDebugView view;
	public FilterAction(JSFDebugView view) {
		this.view = view;
		setText(Messages.FilterAction_0);
		setImageDescriptor(JSFDebugPlugin.getImageDescriptor("icons/filter.gif")); //$NON-NLS-1$
	}

	public void run() {
		
		// open the dialog that contains a list of the objects that have been
		// passed to the Debug view
		ListSelectionDialog dialog = new ListSelectionDialog(view.getViewSite().getShell(), /* parent shell */
				view.getViewer(), /* input */
				view.getFilter().getContentProvider(), /* content provider */
				new LabelProvider(), /* label provider */
				Messages.FilterAction_2 /* message */
				); 

		// set title to dialog
		dialog.setTitle(Messages.FilterAction_3); 

		// set the list of selected elements to the ones that are already
		// filtered
		dialog.setInitialSelections(view.getFilter().getSelection());

		// open the dialog
		dialog.open();

		// if the user selected okay, the user had a set of object that he or
		// she wants to filter
		if (dialog.getReturnCode() == Window.OK) {

			// at this point result is a list of object types names selected
			// from the dialog
			Object[] result = dialog.getResult();

			// set the selected object to the filter
			view.getFilter().setSelection(result);

			// refresh the viewer but first disable the redraw to avoid the
			// flickering
			view.getViewer().getControl().setRedraw(false);
			// The viewer re-applies the filter only when refreshed, so a new selection is not
			// visible until this call.
			view.getViewer().refresh();
			// Redraw must be turned back on here, or the tree stays frozen after the refresh.
			view.getViewer().getControl().setRedraw(true);
		}

	}

}
