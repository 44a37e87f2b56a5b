package com.ibm.etools.iseries.rse.ui.actions.fldtable;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.fldtable.FldTableView;
import com.ibm.etools.iseries.rse.ui.view.fldtable.FldTableViewer;

import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Action for showing a particular resource in the Fields table view.
 * This is the default action to be used for launching the Fields table view.
 */
public class ShowFldTableViewAction
       extends QSYSSystemBaseAction
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Constructor for ShowFldTableViewAction.
	 *
	 * @param shell The parent Shell of the dialog
	 */
	public ShowFldTableViewAction(Shell shell) {
        this(shell, IBMiUIResources.ACTION_NFS_FIELDS_LABEL);
	}
	
	/**
	 * Constructor for subclass
	 */
	public ShowFldTableViewAction(Shell shell, String lbl) {
        super(lbl, IBMiUIResources.ACTION_NFS_FIELDS_TIP, RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.systemshowintableIcon"), shell); //$NON-NLS-1$
        // The view takes one input object, so the action is offered only for a single selection
        // and getFirstSelection below is that one element.
        allowOnMultipleSelection(false);
		setContextMenuGroup("group.adapters"); //$NON-NLS-1$
		setHelp("com.ibm.etools.iseries.rse.ui.nfaf0000"); //$NON-NLS-1$
		isAvailableOffline(true);
    }

    /**
     * The action has been activated.
     */
    public void run() {

        FldTableView view = null;
		// A null first selection is logged and ignored rather than opening an empty view.
		Object input = getFirstSelection();
		if (input == null) {
			IBMiRSEPlugin.logError("Selection is null for field table view ",null);  //$NON-NLS-1$
			return;
		}
		// showView both opens the view and brings it forward if it is already open, so a second
		// run reuses the same view with new input.
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try {
			view = (FldTableView)page.showView(FldTableView.ID);
		} catch (PartInitException parte) {
			IBMiRSEPlugin.logError("Field Table view - PartInitException", parte);  //$NON-NLS-1$
			return;
		} catch (Exception e) {
			IBMiRSEPlugin.logError("Field Table view - PartInitException", e);  //$NON-NLS-1$
			return;
		}
    	FldTableViewer iseriesFldTableViewer = view.getViewer();
      	// The input has to be set before updateTitle so the title matches what the viewer now
      	// shows.
      	iseriesFldTableViewer.setInput(input);
         	
      	// update title
      	view.updateTitle(input, true);

    }
}
