/*
 * Runs an import from a C header into a message definition from the workbench. selectionChanged
 * stores the current selection, and run later scans it for a file with extension h. It then builds
 * an MSDFromCOperation with a new MSGReport and invokes it. The selection must reach
 * selectionChanged before run is called.
 */
package com.ibm.etools.msg.c2msg.action;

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

    public static final String copyright = "Licensed Material - Property of Exampleco 5724-E11, 5724-E26 (c)Copyright Exampleco 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exampleco.";

    /**
     * Trace component registered for this class; it logs on init and logs an error when no header
     * is selected.
     */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(C2XSD2MsgAction.class, "WBIMessageModel");

    /**
     * Holds the latest selection given to selectionChanged; run casts it to IStructuredSelection
     * and each element to IFile.
     */
    private ISelection fSelection = null;
    private IFile cFile = null;
    private MSDFromCOperation fMSDFromCOperation;

    public void dispose() {
        // do nothing
    }

    public void init(IWorkbenchWindow window) {
        tc.info(".init");
    }

    public void run(IAction action) {
        IStructuredSelection selection = (IStructuredSelection) fSelection;
        for (Iterator iterator = selection.iterator(); iterator.hasNext();) {
            IFile iFile = (IFile) iterator.next();
            java.lang.String extID = (java.lang.String) iFile.getFileExtension();
            // The literal is compared with equals, so a file with no extension is skipped; if
            // several headers are selected, the last one iterated is used.
            if ("h".equals(extID)) {
                cFile = iFile;
            }
        }
        if (cFile == null) {
            tc.error("MSDFromCOperation, Can only select:h !!");
            return;
        }
        try {
            MSGReport report = new MSGReport(true, new ResourceBundle[] {}, "test", 0);
            fMSDFromCOperation = new MSDFromCOperation(report, cFile);
            // A CoreException from building or invoking the operation ends the run without any
            // report to the user.
            fMSDFromCOperation.commandLineInvoke();
        } catch (CoreException ce) {
            // errors are ignored here
        }
    }

    public void selectionChanged(IAction action, ISelection selection) {
        fSelection = selection;
    }

}
