/*
 * A workbench action delegate that keeps the latest selection and, when run, takes a .ccp file
 * from it and runs MSDFromCobolOperation through commandLineInvoke with a new MSGReport and a null
 * third argument. selectionChanged must have stored a structured selection before run, which casts
 * it.
 */
package com.ibm.etools.msg.cobol2msg.action;

import com.ibm.etools.msg.cobol2msg.command.MSDFromCobolOperation;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionDelegate;
import org.eclipse.xsd.XSDSchema;

/**
 * This action class for running Cobol operations
 * 
 */
public class Cobol2XSD2MsgAction extends ActionDelegate {

	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
			Cobol2XSD2MsgAction.class, "WBIMessageModel");

	/**
	 * Null until selectionChanged is called; run casts it to IStructuredSelection.
	 */
	private ISelection fSelection = null;
	//	instance data
	private IFile cobolFile = null;

	public Combo fOperationList;
	private XSDSchema fXSDSchema;
	private MSDFromCobolOperation fMSDFromCobolOperation;

	/**
	 * Constructor Cobol2XSD2MsgAction
	 */
	public Cobol2XSD2MsgAction() {
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#dispose()
	 */
	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
		// Only writes a trace entry; the window is not kept.
		tc.info(".init");
	}

	/**
	 * Builds an empty schema through the EMF XSD factory; run does not call it.
	 */
	public void initialize() {
		//	Intialize xsdSchema
		//

		fXSDSchema = EMFUtil.getXSDFactory().createXSDSchema();
	}

	public void run(IAction action) {

		IStructuredSelection structuredSelection = (IStructuredSelection) fSelection;

		// Walks every selected element and casts each to IFile. The last match wins: for a.ccp,
		// b.txt, c.ccp, cobolFile ends as c.ccp.
		for (Iterator iterator = structuredSelection.iterator(); iterator.hasNext();) {
			IFile file = (IFile) iterator.next();
			// A case-sensitive check against the same value as COBOL_EXTENSION; a null extension
			// simply fails the equals test.
			if ("ccp".equals(file.getFileExtension()))
				cobolFile = file;

		}
		// With no .ccp file found, only an error is traced and no operation runs.
		if (cobolFile == null) {
			tc.error("MSDFromCobolOperation, Can only select:ccp !!");
			return;
		}

		try {

			// Each run builds a fresh report and a fresh operation.
			fMSDFromCobolOperation = new MSDFromCobolOperation(new MSGReport(true, "test", 0), cobolFile, null);
			fMSDFromCobolOperation.commandLineInvoke();

		} catch (CoreException e) {
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Stored for the next run call.
		fSelection = selection;
	}

}
