/*
 * Workbench action that starts the C to message import for a selected header file.
 * selectionChanged stores the current selection, and run later reads it, picks a file whose
 * extension is "h", and hands it with a new MSGReport to MSDFromCOperation.commandLineInvoke. So
 * run depends on selectionChanged having been called first.
 */
package com.ibm.etools.msg.c2msg.action;

import com.ibm.etools.msg.c2msg.IC2MsgConstants;
import com.ibm.etools.msg.c2msg.command.MSDFromCOperation;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Iterator;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionDelegate;

public class C2XSD2MsgAction extends ActionDelegate {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(C2XSD2MsgAction.class, "WBIMessageModel");
	/**
	 * Written only by selectionChanged; run casts it to IStructuredSelection, so a selection of
	 * another kind fails with a ClassCastException.
	 */
	private ISelection fSelection = null;
	private IFile cFile = null;
	private MSDFromCOperation fMSDFromCOperation;

	/**
	 * Constructor.
	 */
	public C2XSD2MsgAction() {
		super();
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#dispose
	 */
	public void dispose() {
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#init
	 */
	public void init(IWorkbenchWindow window) {
		tc.info(".init");
	}

	/**
	 * @see IActionDelegate#run
	 */
	public void run(IAction action) {
		// Every selected element is cast to IFile, so a selection holding anything else throws.
		Iterator iter = ((IStructuredSelection) fSelection).iterator();
		while (iter.hasNext()) {
			IFile file = (IFile) iter.next();
			// The loop does not stop at the first match, so the last header wins: selecting a.h
			// then b.h imports b.h.
			if(IC2MsgConstants.C_EXTENSION.equals(file.getFileExtension())) {
				cFile = file;
			}
		}
		// With no header chosen, an error is traced and no operation is built.
		if (cFile == null) {
			tc.error("MSDFromCOperation, Can only select:"+IC2MsgConstants.C_EXTENSION+" !!" );
			return;
		}
		try {
			// A new operation is created on each run, for the one chosen file.
			fMSDFromCOperation = new MSDFromCOperation(new MSGReport(true,new ResourceBundle[] {},"test",0), cFile);
			fMSDFromCOperation.commandLineInvoke();	
		} catch (CoreException e) {
		}

	}

	/**
	 * @see IActionDelegate#selectionChanged
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		fSelection = selection;
	}


}
