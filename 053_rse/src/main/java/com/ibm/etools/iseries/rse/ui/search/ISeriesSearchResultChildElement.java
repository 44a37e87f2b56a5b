/*
 * Represents one matching line under a search-result root element that identifies a member. Its
 * label is built from the match message and the statement line. A double-click looks the member up
 * through the root's library, file, member and connection, then opens it in an editor at that
 * line. If the member no longer exists, the element is removed from the results tree.
 */
package com.ibm.etools.iseries.rse.ui.search;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;

public class ISeriesSearchResultChildElement implements IAdaptable {

	public static final String Copyright =
		"(C) Copyright Northwind Software 2003  All Rights Reserved.";

	private SearchResultRootElement parent;
	private String msg; // msg details. Not an ID
	private String stmtLine;
	/**
	 * Optional. When it is null, a missing member is reported but its entry stays in the tree.
	 */
	private SearchResultElementAdapter adapter;

	/**
	 * Constructor for ISeriesSearchResultChildElement.
	 */
	public ISeriesSearchResultChildElement() {
		super();
	}

	public void setParent(SearchResultRootElement parent) {
		this.parent = parent;
	}

	public Object getParent() {
		return parent;
	}

	public String getText() {
		// The resource pattern is filled with the message as the first argument and the statement
		// line as the second.
		return NLS.bind(IBMiUIResources.RESID_SEARCH_VIEW_RESULTS_MATCH_LINE,new String[]{msg,stmtLine});
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public void setStmtLine(String stmtLine) {
		this.stmtLine = stmtLine;
	}

	public String getStmtLine() {
		return stmtLine;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Always returns true, including when the member is missing or opening fails.
	 */
	public boolean handleDoubleClick() {

		IQSYSMember member;
		String libraryName = parent.getLibraryName();
		String fileName = parent.getFileName();
		String memberName = parent.getMemberName();
		IBMiConnection connection = parent.getConnection();

		try 
		{
			member = connection.getMember(libraryName, fileName, memberName, null);

			if (member == null) {
				SystemMessage msg = new SimpleSystemMessage("EVFF5000",IStatus.ERROR,
				                                            NLS.bind(IBMiUIResources.MSG_MEMBER_NOT_FOUND, memberName, fileName));
				
				SystemMessageDialog msgDlg = new SystemMessageDialog(IBMiRSEPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), msg);
				msgDlg.open();

				if (adapter != null) {
					Vector toBeDeletedVector = new Vector();
					// The removal key has the form LIB/FILE(MBR), for example
					// MYLIB/QRPGLESRC(PGM1).
					toBeDeletedVector.addElement(libraryName + "/" + fileName + "(" + memberName + ")");
					adapter.removeFromTreeView(toBeDeletedVector);
				}

				return true;
			}

			QSYSEditableRemoteSourceFileMember remoteMember = new QSYSEditableRemoteSourceFileMember(member);

			// DTA members are always opened with the flag true. Other members take the flag from
			// the browse preference. stmtLine must parse as an int; if it does not, the
			// NumberFormatException lands in the generic handler and is only logged.
			if (member.getSubType().equals("DTA"))
				remoteMember.open(IBMiRSEPlugin.getActiveWorkbenchShell(), true, Integer.parseInt(stmtLine));
			else if (QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.subsystems.qsys.browse.open")) {
				remoteMember.open(IBMiRSEPlugin.getActiveWorkbenchShell(), true, Integer.parseInt(stmtLine));
			}
			else if (!QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.subsystems.qsys.browse.open")) {
				remoteMember.open(IBMiRSEPlugin.getActiveWorkbenchShell(), false, Integer.parseInt(stmtLine));
			}

			if (!remoteMember.openIsCanceled()) {
			}

		} 
		catch (SystemMessageException e1) 
		{
			// Host errors raised while finding or opening the member are shown in a dialog on the
			// active workbench shell.
			SystemMessageDialog.displayErrorMessage(IBMiRSEPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), e1.getSystemMessage());
			return true;
		}
		catch (Exception e2) 
		{
			IBMiRSEPlugin.logError("Exception when creating iSeries member from search result", e2); //$NON-NLS-1$
		}

		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		// Adapter lookup is delegated to the platform adapter manager, so adapters are supplied by
		// registered factories.
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	/**
	 * Sets the adapter used to remove the underlying file member from the
	 * search results treeview when it cannot be found.
	 */
	public void setRootElementAdapter(SearchResultElementAdapter adapter) {
		this.adapter = adapter;
	}
}
