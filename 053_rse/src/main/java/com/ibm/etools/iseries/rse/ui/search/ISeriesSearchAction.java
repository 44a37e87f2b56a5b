/*
 * Collects the selected libraries, files, members and RSE filters into search targets, then shows
 * a search dialog and turns the user's criteria into one background search over QSYS file members.
 * createDialog must run first, because it records the selection and the connection information on
 * fields that getDialogValue reads later. getDialogValue expands every target into four parallel
 * vectors holding library, file, member and connection. Libraries and filter strings are resolved
 * on the host for this. The vectors are then passed, with the search options, to a
 * SearchQSYSOperation, and the matches collect in a SearchResultInputElement shown in the search
 * view.
 */
package com.ibm.etools.iseries.rse.ui.search;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectTypeAttrList;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseDialogAction;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.internal.core.model.SystemRegistry;
import org.eclipse.rse.internal.ui.view.search.SystemSearchUI;
import org.eclipse.rse.internal.ui.view.search.SystemSearchViewPart;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

public class ISeriesSearchAction	extends QSYSSystemBaseDialogAction
                            {

	public static final String Copyright =
		"(C) Copyright Northwind Software 2002, 2008.  All Rights Reserved.";

	private IStructuredSelection selection;
	private Shell shell;

	/**
	 * Stays true only while every selected resource is a library and every selected filter has
	 * type "Library". It controls whether the dialog offers the source/data member choice and
	 * whether getDialogValue reads that choice.
	 */
	private boolean searchByLibrary;

	private SubSystem subsystem = null;

	private String filterString;
	private String filterStrings[];

	/**
	 * Holds the selected objects kept by createDialog, so that getDialogValue can expand them once
	 * the dialog closes.
	 */
	private Vector searchTargets;
	/**
	 * These four vectors grow together, so index i in each one describes one target: library,
	 * file, member name ("*" for all members) and connection.
	 */
	private Vector searchTargetLibs;
	private Vector searchTargetFiles;
	private Vector searchTargetMbrs;
	private Vector searchTargetConns;

	private String searchString;
	private boolean isCaseSensitive;
	private int columnSelection;
	private int startColumn;
	private int endColumn;

	/**
	 * Both flags default to true in createDialog and are only changed by the dialog when
	 * searchByLibrary is set.
	 */
	private boolean searchSrcMbr;
	private boolean searchDtaMbr;

	/**
	 * Built lazily and reset to null in createDialog, so its attribute list reflects the
	 * source/data choices of the current run. Only its library changes from call to call.
	 */
	private ISeriesObjectFilterString objFilterStr = null;
	private QSYSObjectSubSystem fileSubSystemImpl;	
	
	private IBMiConnection connection;
	private SearchResultInputElement resultSet;
	private SystemRegistry registry;
	private IBMiConnection sysConnection;
	/**
	 * Holds the first connection seen in a run. mixedConnection becomes true once a connection
	 * with a different reference appears.
	 */
	private IBMiConnection currSysConnection = null;
	/**
	 * These flags record whether any single member or whole file was queued, and are passed to the
	 * search operation.
	 */
	private boolean doingMbrSearch;
	private boolean doingFileSearch;
	private boolean mixedConnection;
	
	/**
	 * Constructor for ISeriesSearchAction.
	 */
	public ISeriesSearchAction(Shell parent) {
		super(
			IBMiUIResources.RESID_SEARCH_SEARCHSTRING_LABEL,
			IBMiUIResources.RESID_SEARCH_SEARCHSTRING_TIP,
			RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.system_searchIcon"),
			parent);
		// Enables the action for multi-selections and makes it handle every selected object, not
		// just the first.
		allowOnMultipleSelection(true);
		setProcessAllSelections(true);
		SystemWidgetHelpers.setHelp(this, "com.ibm.etools.iseries.rse.ui.nfag0003");
		shell = parent;
	}
	
	public Dialog createDialog(Shell shell) {

		Object selectedObj;
		IQSYSResource element;
		ISystemFilter filter;
		SystemFilterReference filterRef;
		ISystemFilterStringReference filterStrRef;		

		// The action object can be run more than once, so all per-run state is reset before the
		// new selection is examined.
		objFilterStr = null;
		searchByLibrary = true;
		searchSrcMbr = true;
		searchDtaMbr = true;
		doingMbrSearch = false;
		doingFileSearch = false;
		mixedConnection = false;
		currSysConnection = null;

		searchTargets = new Vector();
		selection = getSelection();		    
		for (Iterator i = selection.iterator(); i.hasNext();) {
			selectedObj = i.next(); 
			if (selectedObj instanceof IQSYSResource) {
				element = (IQSYSResource)selectedObj;
				boolean validEntryFound = false;
				// A member, source file or data file narrows the search, so searchByLibrary
				// becomes false. A library leaves it unchanged. Any other resource type is skipped
				// and never becomes a target.
				if (ResourceTypeUtil.isMember(element)) {
					validEntryFound = true;
					searchByLibrary = false;
				}
				else if (ResourceTypeUtil.isSourceFile(element) ||
				         ResourceTypeUtil.isPFDataFile(element)) {
					validEntryFound = true;
					searchByLibrary = false;
				}
				else if (ResourceTypeUtil.isLibrary(element)) {
					validEntryFound = true;
				}

				if (validEntryFound)
				{				
					searchTargets.addElement(element);
					// The connection is found through the resource's object subsystem host, and it
					// is checked against the connections of the earlier targets.
					checkIfSameConnection(IBMiConnection.getConnection(((IRemoteObjectContextProvider)element).getRemoteObjectContext().getObjectSubsystem().getHost()));
				}				
			}
			else if (selectedObj instanceof SystemFilterReference) {
				filterRef = (SystemFilterReference)selectedObj;
				filter = filterRef.getReferencedFilter();
				// A filter of any type other than "Library" turns off the library-only options.
				if (!filter.getType().equals("Library")) {
					searchByLibrary = false;
				}

				// Need to add compare preference store for all the filters in
				// this filter reference

				subsystem = (SubSystem)filterRef.getFilterPoolReferenceManager().getProvider();
				checkIfSameConnection(IBMiConnection.getConnection(subsystem.getHost()));
				searchTargets.addElement(selectedObj);
			}
			else if (selectedObj instanceof ISystemFilterStringReference) {
				filterStrRef = (ISystemFilterStringReference)selectedObj;
				filter = filterStrRef.getParentSystemFilter();
				if (!filter.getType().equals("Library")) {
					searchByLibrary = false;
				}

				// Need to add compare preference store for all the filters in
				// this filter reference

				subsystem = (SubSystem)filterStrRef.getFilterPoolReferenceManager().getProvider();
				sysConnection = IBMiConnection.getConnection(subsystem.getHost());	
				checkIfSameConnection(sysConnection);
				searchTargets.addElement(selectedObj);
			}
		}

		// The dialog gets the targets, whether they span more than one connection, and whether
		// only libraries were chosen.
		SearchDialog dlg = new SearchDialog(shell, searchTargets.toArray(),
		                                    mixedConnection, searchByLibrary);

		return dlg;
	}

	protected Object getDialogValue(Dialog d) {
		// This routine will do all the checking for the search criteria
		// as well as finding the targets to be searched (i.e. files, members, ...)
		// Once all the targets have been found, the search job is scheduled.

		SearchDialog ourDlg = (SearchDialog)d;
		
		// A cancelled dialog returns null without building any targets or scheduling a search.
		if (ourDlg.wasCancelled()) {
			return null;
		}

		searchString      = ourDlg.getSearchString();
		isCaseSensitive   = ourDlg.getCaseSensitive();
		columnSelection   = ourDlg.getColumnSelection();
		startColumn       = ourDlg.getStartColumn();
		endColumn         = ourDlg.getEndColumn();
		
		// Outside the library-only case, the defaults of true from createDialog stay, so both
		// source and data files are searched.
		if (searchByLibrary) {
			searchSrcMbr	  = ourDlg.getSearchSrcMbr();
			searchDtaMbr	  = ourDlg.getSearchDtaMbr();
		}

		searchTargetLibs  = new Vector();
		searchTargetFiles = new Vector();
		searchTargetMbrs  = new Vector();
		searchTargetConns = new Vector();

		Object selectedObj;
		IQSYSResource element;
		SystemFilterReference filterRef;
		ISystemFilterStringReference filterStrRef;
		boolean toContinue = true;

		// Each saved target is expanded in selection order. A false result from library or filter
		// resolution (interrupted or failed) stops the whole expansion, and the search then runs
		// on the targets found so far.
		for (int idx=0; idx<searchTargets.size(); idx++) {
			selectedObj = searchTargets.elementAt(idx);

			if (selectedObj instanceof IQSYSResource) {
				element = (IQSYSResource) selectedObj;
				if (ResourceTypeUtil.isLibrary(element)) {
					toContinue = addElementsFromLibraryToTargetList(element);
				} else if (ResourceTypeUtil.isMember(element)) {
					addElementToTargetList(element, true);
				} else if (ResourceTypeUtil.isSourceFile(element) ||
				           ResourceTypeUtil.isPFDataFile(element)) {
					addElementToTargetList(element, false);
				}

				if (!toContinue) {
					break;
				}

			} else if (selectedObj instanceof SystemFilterReference) {
				filterRef = (SystemFilterReference)selectedObj;
 				filterRef.getReferencedFilter();
				filterStrings = filterRef.getReferencedFilter().getFilterStrings();
				subsystem = (SubSystem)filterRef.getFilterPoolReferenceManager().getProvider();			
				sysConnection = IBMiConnection.getConnection(subsystem.getHost());
				connection = sysConnection;
				if (!addElementsFromFilterStrToTargetList(filterStrings, connection)) {
					break;
				}
			} // end of else if (selectedObj instanceof SystemFilterReference)
			else if (selectedObj instanceof ISystemFilterStringReference) {
				filterStrRef = (ISystemFilterStringReference)selectedObj;
				filterStrRef.getParentSystemFilter();
				// For a single filter string reference, every string of its parent's referenced
				// filter is resolved, not only the selected string.
				filterStrings = filterStrRef.getParent().getReferencedFilter().getFilterStrings();				
				subsystem = (SubSystem)filterStrRef.getFilterPoolReferenceManager().getProvider();
				sysConnection = IBMiConnection.getConnection(subsystem.getHost());
				connection = sysConnection;
				if (!addElementsFromFilterStrToTargetList(filterStrings, connection)) {
					break;
				}
			} // end of else if (selectedObj instanceof ISystemFilterStringReference)
				
		} //end of for loop

		// The result element is created even when no targets were found, so the view can still
		// show an empty result for this search string.
		resultSet = new SearchResultInputElement(searchString);

		// All four vectors grow together, so checking the library vector is enough. With no
		// targets the empty result is shown and no job is scheduled.
		if (searchTargetLibs.isEmpty()) {
			SystemSearchViewPart searchView = SystemSearchUI.getInstance().activateSearchResultView();
			searchView.addSearchResult(resultSet);
			return null;
		}

		SearchQSYSOperation searchJob = new SearchQSYSOperation(searchString,
		                                                        isCaseSensitive, 
		                                                        searchTargetLibs.toArray(),
		                                                        searchTargetFiles.toArray(),
		                                                        searchTargetMbrs.toArray(), 
		                                                        searchTargetConns.toArray(), 
		                                                        columnSelection,
		                                                        startColumn,
		                                                        endColumn,
		                                                        resultSet,
		                                                        doingMbrSearch,
		                                                        doingFileSearch,
		                                                        mixedConnection,
		                                                        true);

		try {
			// Any connection not yet connected is connected before scheduling. If a
			// SystemMessageException is thrown, an error dialog is shown and the job is not
			// scheduled.
			for (int i=0; i < searchTargetConns.size(); i++)
			{				
				if (!((IBMiConnection)searchTargetConns.get(i)).isConnected())
					((IBMiConnection)searchTargetConns.get(i)).connect();
			}

			searchJob.schedule();
		}
		catch (SystemMessageException e) {
			SystemMessageDialog.displayErrorMessage(shell, e.getSystemMessage());
			return null;
		}
		
		
		// The result is always null. Matches reach the user through resultSet while the scheduled
		// job runs.
		return null;
	}

	/**
	 * Add a ISeriesFile to the target list which contains all the database file 
	 * members to be searched
	 */
	protected void addElementToTargetList(IQSYSResource element, boolean searchByMember) {
		// A null element adds nothing.
		if (element == null)
			return;

		String libName = element.getLibrary();
		String objName, mbrName;
		
		// A member adds its own file and name. For example, member PGM1 in QRPGLESRC of MYLIB adds
		// MYLIB, QRPGLESRC and PGM1. A file adds member "*" so that all of its members are
		// searched.
		if (searchByMember) {
			objName = ((IQSYSMember)element).getFile();
			mbrName = element.getName();
			doingMbrSearch = true;
		}
		else {
			objName = element.getName();
			mbrName = "*";
			doingFileSearch = true;
		}

		searchTargetLibs.addElement(libName);
		searchTargetFiles.addElement(objName);
		searchTargetMbrs.addElement(mbrName);
		searchTargetConns.addElement(IBMiConnection.getConnection(((IRemoteObjectContextProvider)element).getRemoteObjectContext().getObjectSubsystem().getHost()));
	}

	/**
	 * Resolves a library into its physical source and data files on the host and queues each one
	 * with member "*". It returns false only when resolution is interrupted or throws an
	 * exception. An empty result or a message result returns true, so the caller goes on to the
	 * next target.
	 */
	private boolean addElementsFromLibraryToTargetList(IQSYSResource element) {
		doingFileSearch = true;

		Object[] children = null;
		int idx2;
		IQSYSResource element2;
		int total = 0;
		Vector libElements = new Vector();
		
		// The filter asks for every "*FILE" object, limited by an attribute list of physical
		// source and data files in both PF and PF38 forms.
		if (objFilterStr == null) {
			objFilterStr = new ISeriesObjectFilterString();
			objFilterStr.setObject("*");
			objFilterStr.setObjectType("*FILE");
			
			String attributes = "*FILE:PF-SRC" + " " + "*FILE:PF-DTA" + " " + 
				                "*FILE:PF38-SRC" + " " + "*FILE:PF38-DTA";
			
			// With searchSrcMbr true and searchDtaMbr false, only "*FILE:PF-SRC *FILE:PF38-SRC" is
			// kept. If both are false, neither branch runs, and all four attributes stay.
			if ((!searchSrcMbr) || (!searchDtaMbr)) {
				if (searchSrcMbr) {
					attributes = "*FILE:PF-SRC" + " " + "*FILE:PF38-SRC";
				} else if (searchDtaMbr) {
					attributes = "*FILE:PF-DTA" + " " + "*FILE:PF38-DTA";
				}
			}
			
			objFilterStr.setObjectTypeAttrList(new ISeriesObjectTypeAttrList(attributes)); 
		}
		// Only the library is replaced on each call, so the shared filter string can be reused for
		// every library in the run.
		objFilterStr.setLibrary(element.getName());
		filterString = objFilterStr.toString();
		connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider)element).getRemoteObjectContext().getObjectSubsystem().getHost());
		fileSubSystemImpl = connection.getQSYSObjectSubSystem();
		
		try {
			// An interruption returns false without a message. Any other exception is shown and
			// logged, and it also stops the expansion.
			children = fileSubSystemImpl.resolveFilterString(filterString, null);
		} catch (InterruptedException e) {
			return false;
		} catch (Exception e3) {
			SystemMessageDialog.displayExceptionMessage(shell, e3 );
			IBMiRSEPlugin.logError("Exception when resolving file to be saerched", e3); //$NON-NLS-1$
			return false;
		}

		if (children == null || children.length == 0) {
			return true; // to continue to next library
		} else {
			Object firstObj = children[0];
			// A SystemMessageObject in the first slot means the host returned a message instead of
			// resources. It is shown, and the library is skipped.
			if (firstObj instanceof SystemMessageObject) {
				SystemMessageDialog.displayErrorMessage(shell, ((SystemMessageObject)firstObj).getMessage()); 
				return true; // to continue to next library
			}
			
			total = total + children.length;

			for (idx2=0; idx2 < children.length; idx2++) {
				element2 = (IQSYSResource)children[idx2];
				libElements.addElement(element2);
			}

			// Now add to the totalTargets list
			for (Enumeration e = libElements.elements(); e.hasMoreElements(); ) {
				element2 = (IQSYSResource) e.nextElement();

				String libName = element2.getLibrary();
				String objName = element2.getName();
				String mbrName = "*";

				// Every file gets member "*" and the library's connection, which keeps the four
				// vectors aligned.
				searchTargetLibs.addElement(libName);
				searchTargetFiles.addElement(objName);
				searchTargetMbrs.addElement(mbrName);
				searchTargetConns.addElement(connection);
			}

			return true;
		}
	}

	/**
	 * Resolves each filter string on the given connection and queues the children by type.
	 * Libraries are expanded through addElementsFromLibraryToTargetList. Members are always added,
	 * source files only when searchSrcMbr is set, and data files only when searchDtaMbr is set.
	 */
	protected boolean addElementsFromFilterStrToTargetList(String filterStrings[], IBMiConnection iseriesConn)
	{
		IQSYSResource element;
		boolean toContinue = true;
		int idx, idx2;
		Object firstObj;
		Object[] children = null;

		for (idx=0; idx<filterStrings.length; idx++) {
			filterString = filterStrings[idx];
			fileSubSystemImpl = iseriesConn.getQSYSObjectSubSystem();
			
			try {
				children = fileSubSystemImpl.resolveFilterString(filterString, null);
			}
			catch (InterruptedException e) {
				// An interruption or failure on any filter string returns false, and this ends the
				// caller's target loop.
				return false;
			}
			catch (Exception e) {
				SystemMessageDialog.displayExceptionMessage(shell, e );
				IBMiRSEPlugin.logError("Exception when resolving file to be saerched", e); // $NON-NLS-1$
				return false;
			}
			if (children == null || children.length == 0) {
				continue;
			}

			firstObj = children[0];
			// A message result for one filter string is shown, and the loop moves on to the next
			// string.
			if (firstObj instanceof SystemMessageObject) {
				SystemMessageDialog.displayErrorMessage(shell, ((SystemMessageObject)firstObj).getMessage()); 
				continue;
			}

			for (idx2=0; idx2 < children.length; idx2++) {
				element = (IQSYSResource)children[idx2];
				
				if (ResourceTypeUtil.isLibrary(element)) {
					toContinue = addElementsFromLibraryToTargetList(element);
				} else if (ResourceTypeUtil.isMember(element)) {
					addElementToTargetList(element, true);
				} else if (ResourceTypeUtil.isSourceFile(element)) {
					if (searchSrcMbr) addElementToTargetList(element, false);
				} else if (ResourceTypeUtil.isPFDataFile(element)) {
					if (searchDtaMbr) addElementToTargetList(element, false);
				}

				// When a library expansion returns false, the remaining children of this filter
				// string are not processed.
				if (!toContinue) {
					break;
				}
			}
		} // end of for (idx=0; idx<filterStrings.length; idx++)

 		return true;
 	}

	/**
	 * Once mixedConnection is true it stays true for the rest of the run. Connections are compared
	 * by reference, not by equals.
	 */
	private void checkIfSameConnection(IBMiConnection sysConn) {
		if (!mixedConnection) {
			if (currSysConnection == null) {
				currSysConnection = sysConn;
			}
			else {
				if (sysConn != currSysConnection) {
					mixedConnection = true;
				}					  
			}
		}
	}
}
