/*
 * Reloads the routines of every selected SUFolder from the database inside a progress dialog.
 * updateSelection collects the selected folders and enables the action only when at least one is
 * present. run then hands doRefresh to a ProgressMonitorDialog, which loads the collected folders
 * one by one through LoadRLRoutines.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.ui.view.DBAExplorer;
import com.ibm.etools.sqlmodel.providers.rdbschema.SUFolder;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.dbserver.LoadRLRoutines;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

public class RefreshAction extends org.eclipse.ui.actions.SelectionListenerAction {

	private DBAExplorer viewer;
	public static final String ID = "com.ibm.etools.subuilder.actions.RefreshAction";
	private Vector selectionVector;
	private Shell shell;

	public RefreshAction() {
		this(SUBuilderPlugin.getString("DATAVIEW_POPUP_FOLDER_REFRESH"));
	}
	public RefreshAction(String label) {
			super(label);
			setId(ID);
			selectionVector = new Vector();
			setImageDescriptor(((RSCCoreUIPlugin)
				RSCPlugin.getRSCPlugin()).getImageDescriptor("refresh"));
	}
	
	/**
	 * Only this constructor sets the shell used as the progress dialog's parent, and the other
	 * constructors leave it null.
	 */
	public RefreshAction(DBAExplorer viewer){
			this();
			this.viewer = viewer;
			this.shell = viewer.getShell();

	}
	public String getId() {
			return ID;
	}
	public void run() {
		IRunnableWithProgress rwp = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				doRefresh(monitor);
			}};
		try {
			ProgressMonitorDialog pmd = new ProgressMonitorDialog(shell);
			// fork and cancelable are both true, so doRefresh runs outside the UI thread and the
			// dialog offers cancel.
			pmd.run(true, true, rwp);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

	}
	void doRefresh(IProgressMonitor monitor) {
			boolean loadSuccess = true;
			// A load that returns false stops the loop. With folders A, B and C where B returns
			// false, C is skipped. A load that throws is logged and leaves loadSuccess as it was,
			// so C would still load.
			for (int i = 0; (i<selectionVector.size()) && loadSuccess; i++) {
				if(selectionVector.elementAt(i) instanceof SUFolder) {
					SUFolder f = (SUFolder) selectionVector.elementAt(i);
					LoadRLRoutines loadSPs = new LoadRLRoutines();
					try {
						loadSuccess = loadSPs.doFolderLoad(monitor, f);
					} catch (Exception e) {
						String msg = (e.getMessage() != null) ? e.getMessage() : RSCPlugin.getString("RefreshAction.problems.unknown_ERROR_");
						SUBuilderPlugin.getPlugin().writeLog(Status.ERROR,
								 0,
								 msg,
								 e);
					}
				}
			}
		}

	public boolean updateSelection(IStructuredSelection selection) {
			boolean enabled = false;
			// Cleared before super is consulted, so a rejected selection leaves no folders from
			// the previous one.
			selectionVector.removeAllElements();
			if(!super.updateSelection(selection))
				return false;
			Iterator i = selection.iterator();
			while(i.hasNext()) {
				Object currentObj = i.next();
				if(currentObj instanceof SUFolder) {
					selectionVector.addElement(currentObj);
					enabled = true;
				}																		
			}
			return enabled;

		}

}
