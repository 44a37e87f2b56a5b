/*
 * Context-menu action that opens the object table view and points it at the single selection,
 * choosing a view type from what was selected. A QSYS library maps to type 2 and a member maps to
 * type 3. A filter reference or filter string maps to 5 when its filter's type is "Member", and to
 * 4 otherwise. The connection comes from the host of the object's subsystem or, for filters, from
 * the host's profile and alias names. The view is opened before the selection is checked, so it is
 * brought up even when nothing is then displayed in it.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Shows the selected library, member, filter or filter string in the object table view.
 */
public class ISeriesShowObjTableViewAction
	extends QSYSSystemBaseAction
	implements IObjectTableConstants {
	public static final String Copyright =
		"(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved.";

	/**
	 * Constructor for ISeriesShowObjTableViewAction.
	 */
	public ISeriesShowObjTableViewAction(Shell shell) {
		super(
			IBMiUIResources.ACTION_NFS_SHOWTABLEVIEW_LABEL,
			IBMiUIResources.ACTION_NFS_SHOWTABLEVIEW_TIP,
			RSEUIPlugin.getDefault().getImageDescriptor(
				"org.eclipse.rse.ui.systemshowintableIcon"),
			shell);

		this.allowOnMultipleSelection(false);

		// context menu group
		setContextMenuGroup("group.adapters");

		// help support
		setHelp("com.ibm.etools.iseries.rse.ui.nfas0000");

		isAvailableOffline(true);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		ObjectTableView view = null;
		IWorkbenchPage page = PlatformUI
								.getWorkbench()
								.getActiveWorkbenchWindow()
								.getActivePage();
		// A failure to open the view is logged and stops the action, since there would be no view
		// to fill.
		try {
			view =(ObjectTableView)page.showView("com.ibm.etools.iseries.rse.ui.ObjectTableView");			
		} 
		catch (PartInitException e) {
			IBMiRSEPlugin.logError("Object Table view - PartInitException", e);
			return;
		}
		catch (Exception ex) {
			IBMiRSEPlugin.logError("Object Table view - GeneralException", ex);
			return;
		}
		
		Object selectedObj = getFirstSelection();
		// With no selection, the view has already been shown but keeps its current content.
		if (selectedObj == null) {
			return;
		}
		IBMiConnection connection = null;
		if (selectedObj instanceof IQSYSObject) {
			IQSYSObject deElement = (IQSYSObject) selectedObj;
			connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider)deElement).getRemoteObjectContext().getObjectSubsystem().getHost());
			if (ResourceTypeUtil.isLibrary(deElement)){
				int iViewType = 2;
				view.displayNewView(iViewType, deElement, connection, true);
			} else if (ResourceTypeUtil.isMember(deElement)) {
				int iViewType = 3;
				view.displayNewView(iViewType, deElement, connection, true);
			} else {
				return;
			}
		}
		else {
			ISystemFilterStringReference filterString;
			ISystemFilterReference sfr;
			ISystemFilter filter;
			SubSystem subsystem;
			int iViewType;
			// A selection that is not a SystemFilterReference must be an
			// ISystemFilterStringReference for the cast in the else branch to succeed.
			if (selectedObj instanceof SystemFilterReference) {
				sfr = (ISystemFilterReference) selectedObj;
				subsystem =
					(SubSystem) sfr
						.getFilterPoolReferenceManager()
						.getProvider();
				filter = sfr.getReferencedFilter();
				if (filter.getType().equals("Member")) {
					iViewType = 5;
				} else {
					iViewType = 4;
				}
			} else {
				filterString = (ISystemFilterStringReference) selectedObj;
				subsystem =
					(SubSystem) filterString
						.getFilterPoolReferenceManager()
						.getProvider();

				// A filter string takes its type from its parent filter, so every string in a
				// filter of type "Member" gets view type 5, and strings in any other filter get 4.
				filter = filterString.getParentSystemFilter();
				// a filterString can be either an object or a member,depending on the filter
				if (filter.getType().equals("Member")) {
					iViewType = 5;
				} else {
					iViewType = 4;
				}
			}
			IHost sysCon = subsystem.getHost();
			// Filter selections carry no QSYS object, so the connection is looked up by the host's
			// system profile name and alias name.
			connection = IBMiConnection.getConnection(sysCon.getSystemProfileName(),sysCon.getAliasName());
			view.displayNewView(iViewType, selectedObj, connection, true);
		}
	}
}
