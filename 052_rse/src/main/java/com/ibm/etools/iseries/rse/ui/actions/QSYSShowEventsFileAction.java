/*
 * Opens the error list view for the events file named by the selected member. The member's
 * library, file and member names form a qualified name, and the command subsystem of the member's
 * connection is taken. Both are wrapped in a QSYSEventFileInformation, which is handed with a
 * no-op progress monitor to ShowEventsFileInErrorListView.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.util.ShowEventsFileInErrorListView;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSEventFileInformation;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteMember;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

public class QSYSShowEventsFileAction extends QSYSSystemBaseAction {

  	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";


	public QSYSShowEventsFileAction(Shell shell) {
		super(IBMiUIResources.RESID_ERRORLIST_POPUP_SHOWINVIEW_LABEL,
		      IBMiUIResources.RESID_ERRORLIST_POPUP_SHOWINVIEW_TOOLTIP,
		      shell);

		// Separate enabled and disabled icons are set after the base constructor, which is given
		// no image.
		setImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SHOW_IN_ERROR_LIST_ID));
		setDisabledImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SHOW_IN_ERROR_LIST_D_ID));


		// Single selection only, because run() uses just the first element.
		allowOnMultipleSelection(false);

		setHelp("com.ibm.etools.iseries.rse.ui.errorListView0005");

	}


	public void run() {

		IStructuredSelection selection = getSelection();
		// The cast assumes the first selected element is a member.
		IQSYSMember mbr = (IQSYSMember)selection.getFirstElement();


		if (mbr != null) {

			// For example, library MYLIB, file EVFEVENT and member PGM1 give
			// "MYLIB/EVFEVENT(PGM1)".
			String eventsFileName = mbr.getLibrary() + "/" + mbr.getFile() + "(" + mbr.getName() + ")";

		    IBMiConnection connection = null;
		    // The connection is reached by casting the member to QSYSRemoteMember.
		    connection = ((QSYSRemoteMember)mbr).getConnection();
	        QSYSCommandSubSystem subSystem = connection.getCommandSubSystem();
			QSYSEventFileInformation eventFileInfo = new QSYSEventFileInformation(subSystem, null, eventsFileName);

			// The same qualified name is also set explicitly as the event file.
			eventFileInfo.setEventFile(eventsFileName);


			// A NullProgressMonitor discards progress reports and never asks for cancellation.
			IProgressMonitor monitor = new NullProgressMonitor();
			// Constructing the helper does the work; the instance is not kept.
			new ShowEventsFileInErrorListView(getShell(), monitor, eventFileInfo);
		}

	}


}
