/*
 * Gathers compilable members from the top-level rows of a search result tree and then opens a
 * compile-all dialog for them. run() copies the data of each top-level tree item, then a progress
 * operation resolves each SearchResultRootElement to its member through the connection's QSYS
 * object subsystem and tests it with CompilablePropertyTester. Accepted members go into
 * _membersList, and any rejected one sets _someExcluded. createDialog reads both, so it relies on
 * run having filled them, and super.run() opens the dialog only when the user did not cancel.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.compile.CompilablePropertyTester;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSCompileAllDialog;
import com.ibm.etools.iseries.rse.ui.search.SearchResultRootElement;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

public class QSYSCompileAllAction extends QSYSSystemBaseDialogAction {
	
	public static final String Copyright = "(C) Copyright IBM Corp. 2013.  All Rights Reserved."; //$NON-NLS-1$

	//Properties
	private TreeViewer					_viewer;
	/**
	 * Filled by the progress operation and read by createDialog; nothing shown resets it, so
	 * repeated runs of one instance add to the same list.
	 */
	private List<IQSYSResource> 		_membersList = new ArrayList<IQSYSResource>();
	private Object[] 					_treeDataItems = null;
	private boolean 					_isCanceled = false;
	private boolean						_someExcluded = false;
	
	public QSYSCompileAllAction(String a_name, String a_text, Shell a_shell, TreeViewer a_treeviewer)
	{
		super(a_name, a_text, a_shell);
		_viewer = a_treeviewer;
	}	
	
	//Creates the dialog for the compilable members, noting whether any were excluded
	public Dialog createDialog(Shell shell)
	{
		// Passes the collected members as an array together with whether any search result was
		// rejected.
		return new QSYSCompileAllDialog(shell, _membersList.toArray(new IQSYSResource[_membersList.size()]), _someExcluded);
	}
	
	@Override
	protected Object getDialogValue(Dialog dlg) {
		return null;
	}
	
	//Get members list from current search results
	@Override
	public void run() {
		
		final Tree tree = _viewer.getTree();
		tree.deselectAll();
		TreeItem[] treeItems = new TreeItem[tree.getItemCount()];
		// Only top-level items are read, so each entry is one search result root.
		treeItems = tree.getItems();
		_treeDataItems = new Object[treeItems.length];
		for(int i = 0; i < treeItems.length; i ++) {
			// Item data is copied here on the UI thread because the operation below runs forked,
			// away from the widgets.
			_treeDataItems[i] = treeItems[i].getData();
		}
		
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				monitor.beginTask(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_MBRLIST_PROGMONITOR_RUNNING, _treeDataItems.length);
				
				CompilablePropertyTester compilablePropertyTester = new CompilablePropertyTester();
				IBMiConnection connection = null;
				QSYSObjectSubSystem fileSubSystemImpl = null;
				String filterStr = null;
				Object[] results = null;
				ISeriesMemberFilterString iSeriesMemberFilterString = new ISeriesMemberFilterString();
				
				for(int i=0; i < _treeDataItems.length; i++) {
					Object itemData = _treeDataItems[i];
					if(itemData instanceof SearchResultRootElement) {
						SearchResultRootElement srre = (SearchResultRootElement)itemData;
						// Naming the library, file and member of this hit makes the filter resolve
						// to that single member.
						iSeriesMemberFilterString.setLibrary(srre.getLibraryName());
						iSeriesMemberFilterString.setFile(srre.getFileName());
						iSeriesMemberFilterString.setMember(srre.getMemberName());
						filterStr = iSeriesMemberFilterString.toString();
						connection = srre.getConnection();
						fileSubSystemImpl = connection.getQSYSObjectSubSystem();
						// get the selected members
						try {
							results = fileSubSystemImpl.resolveFilterString(filterStr, null);
						} catch (InterruptedException e) {
							IBMiRSEPlugin.logError("InterruptedException resolving string when getting list of compilable members"+filterStr, e); //$NON-NLS-1$
							// Stopping here keeps members already gathered; _isCanceled stays
							// false, so the dialog still opens with them.
							return;
						} catch(Exception e) {
							IBMiRSEPlugin.logError("Exception resolving string when getting list of compilable members"+filterStr, e); //$NON-NLS-1$
							return;
						}
						// Only the first resolved object is used, so the filter must resolve to at
						// least one element.
						IQSYSResource element = (IQSYSResource) results[0];
						boolean compilable = compilablePropertyTester.test(element, "isCompilable", null, null); //$NON-NLS-1$
						if( compilable )
							_membersList.add(element);
						else
							_someExcluded = true;
					}
					// Cancel is checked after the current item is handled; the flag then keeps
					// super.run() from opening the dialog.
					if (monitor.isCanceled()) {
						_isCanceled = true;
						break;
					}
					// With 3 top-level rows the task total is 3, and each pass adds one unit
					// whether or not the row was a root element.
					monitor.worked(1);
				}

				monitor.done();	
			}
		};
		
		try {
			// Forked and cancelable; the call returns once op has finished, so the fields are
			// complete before the check below.
			PlatformUI.getWorkbench().getProgressService().run(true, true, op);
		} catch (InvocationTargetException e) {
			IBMiRSEPlugin.logError("InvocationTargetException when getting list of compilable members", e); //$NON-NLS-1$
		} catch (InterruptedException e) {
			IBMiRSEPlugin.logError("InterruptedException when getting list of compilable members", e); //$NON-NLS-1$
		}
		
		if(!_isCanceled) {
			super.run();
		}
	}
}
