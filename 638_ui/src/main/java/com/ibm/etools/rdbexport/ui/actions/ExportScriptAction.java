/*
 * Script-export variant of ExportDataAction that works both as a selection action and as an action
 * delegate, always running the inherited run() in script mode. As a selection listener it keeps
 * only DDL files. As a delegate, selectionChanged copies every selected object unfiltered into the
 * shared vector that run(IAction) then uses.
 */
package com.ibm.etools.rdbexport.ui.actions;

import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlmodel.providers.misc.RSCResource;

import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

public class ExportScriptAction
	extends ExportDataAction
	implements IActionDelegate {

	public static final String copyright = "(c) Copyright Northwind Works 2000, 2001, 2002."; //$NON-NLS-1$

	public ExportScriptAction() {
		super(ExportDataAction.EXPORTSCRIPTACTION_ID);
	}

	/**
	 * Listen to the selection changes.
	 */
	public boolean updateSelection(IStructuredSelection s) {
		// Unlike the parent, super.updateSelection is not consulted; a resource that is not a DDL
		// file disables the action and stops the scan, while other objects only disable it.
		super.selections.clear();
		Iterator resources = getSelectedNonResources().iterator();
		boolean enable = resources.hasNext();
		while (resources.hasNext()) {
			Object obj = resources.next();
			if (obj instanceof RSCResource) {
				IResource r = ((RSCResource) obj).getResource();
				if (r.getType() == IResource.FILE
					&& RSCCoreUIUtil.isDDLFile(r.getFileExtension())) {
					super.selections.add(r);
				}
				else {
					enable = false;
					break;
				}
			}
			else
				enable = false;
		}
		return enable;
	}
	
	public void run(IAction a) {
		run();
	}
	
	public void selectionChanged(IAction a, ISelection s) {
		// s must be an IStructuredSelection, and run() later expects the first element to be an
		// IFile.
		selections.clear();
		Iterator resources = ((IStructuredSelection)s).iterator();
		while (resources.hasNext()) {
			selections.add(resources.next());
		}
		
	}
}
