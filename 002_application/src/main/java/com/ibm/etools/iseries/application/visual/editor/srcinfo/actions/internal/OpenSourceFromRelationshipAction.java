/*
 * An action that opens the source at one end of each selected relationship. The shell, selection
 * and choice of end are fixed at construction, and subclasses may set read-only mode through
 * setReadOnly before run.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal;

import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavActivator;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;

import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class OpenSourceFromRelationshipAction extends Action {
	public static final String copyright = "\u00a9 Copyright Northwind Labs 2003, 2008.";
	
	private ISelection selection;
	/**
	 * True opens the relationship's target, false its source.
	 */
	private boolean openTarget;
	private Shell shell;
	/**
	 * False unless a subclass calls setReadOnly.
	 */
	private boolean readonly;

	public OpenSourceFromRelationshipAction(Shell shell, ISelection selection, boolean openTarget) {
		this.shell = shell;
		this.selection = selection;
		this.openTarget = openTarget;
		// Set the Help context ID for this action
		IWorkbench workbench = PlatformUI.getWorkbench();
		workbench.getHelpSystem().setHelp(this, ISeriesNavActivator.getDefault().getSymbolicName() + ".openSourceAction"); //$NON-NLS-1$

	}

	public String getText() {
		return SystemGraphicalEditorMessages.OpenSource; 
	}

	public void run() {
		if (this.selection != null && selection instanceof IStructuredSelection) {
			Iterator<?> iti = ((IStructuredSelection)selection).iterator();
			while(iti.hasNext()){
				Object o = iti.next();
				
				// Only Relationship items are handled; if the chosen end is neither a
				// CallableBlock nor an OPMProgram, nothing is opened for it.
				if (o instanceof Relationship) {
					Relationship rel=(Relationship)o;
					o= openTarget?rel.getTarget():rel.getSource();
					if (o instanceof CallableBlock) {
						SourceActionUtils.openInEditor(shell, (CallableBlock)o, readonly);
					}
					else if (o instanceof OPMProgram) {
						SourceActionUtils.openInEditor(shell, (OPMProgram)o, readonly);
					}
				} 
				
			}
				
		}
	}
	
	/**
	 * Takes effect on later run calls only.
	 */
	protected void setReadOnly(boolean ro){
		this.readonly=ro;
	}
}
