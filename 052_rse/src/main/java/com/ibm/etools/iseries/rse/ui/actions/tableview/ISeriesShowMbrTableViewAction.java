/*
 * Context-menu action that opens the object table view and fills it with the members of the one
 * selected QSYS object. run takes the first selection and shows the view by its ID. It then
 * derives the IBM i connection from the host of the object's subsystem and asks the view to
 * display view type 3 for that object. An empty selection or a failure to open the view is logged,
 * and the action returns without displaying anything.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Shows the members of the selected object in the object table view.
 */
public class ISeriesShowMbrTableViewAction
	extends QSYSSystemBaseAction
	implements IObjectTableConstants {
	public static final String Copyright =
		"(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved.";

	/**
	 * Constructor for ISeriesShowMbrTableViewAction.
	 */
	public ISeriesShowMbrTableViewAction(
		Shell shell,
		String name,
		String tooltip) {
		super(
			name,
			tooltip,
			RSEUIPlugin.getDefault().getImageDescriptor(
				"org.eclipse.rse.ui.systemshowintableIcon"),
			shell);

		// Limited to a single selection because run only uses the first selected element.
		this.allowOnMultipleSelection(false);

		// context menu group
		setContextMenuGroup("group.adapters");

		// help support
		setHelp("com.ibm.etools.iseries.rse.ui.nfag0000");

		isAvailableOffline(true);

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// The selection must be an IQSYSObject, and the connection lookup below also requires it
		// to be an IRemoteObjectContextProvider.
		IQSYSObject deElement = (IQSYSObject) getFirstSelection();
		if (deElement == null) {
			IBMiRSEPlugin.logError("Selection is null for member table view ", null);
			return;
		}

		IWorkbenchPage page = PlatformUI
								.getWorkbench()
								.getActiveWorkbenchWindow()
								.getActivePage();
		ObjectTableView view = null;
		// Any exception from opening the view is logged and ends the action, because view would
		// still be null.
		try {
			view =(ObjectTableView)page.showView("com.ibm.etools.iseries.rse.ui.ObjectTableView");			
		} catch (PartInitException e) {
			IBMiRSEPlugin.logError("Member Table view - PartInitException", e);
			return;
		} catch (Exception ex){
			IBMiRSEPlugin.logError("Member Table view - General", ex);
			return;
		}
	
		IBMiConnection connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider)deElement).getRemoteObjectContext().getObjectSubsystem().getHost());
		// View type 3 is the same value that ISeriesShowObjTableViewAction passes for members.
		view.displayNewView(3, deElement, connection, true);
		
	}



}
