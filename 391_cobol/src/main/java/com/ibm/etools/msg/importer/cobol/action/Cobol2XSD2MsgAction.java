/*
 * Workbench action that starts a COBOL import from the current selection. selectionChanged only
 * records the selection; run later reads it, keeps a selected file with the ccp extension, and
 * hands that file to an MSDFromCobolOperation invoked through its command-line entry point. run
 * therefore depends on selectionChanged having been called first with a structured selection.
 */
package com.ibm.etools.msg.importer.cobol.action;

import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.importer.cobol.command.MSDFromCobolOperation;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Iterator;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.ui.actions.ActionDelegate;
import org.eclipse.xsd.XSDSchema;

public class Cobol2XSD2MsgAction extends ActionDelegate {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    /**
     * Trace component registered under the COBOL importer component name; run uses it to log a
     * selection that holds no ccp file.
     */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
                                                           .register(
                                                               Cobol2XSD2MsgAction.class,
                                                               "MsgModelCobolImporter");

    /**
     * Last selection reported by the workbench; null until selectionChanged runs, and run casts it
     * to IStructuredSelection.
     */
    private ISelection fSelection = null;

    private IFile cobolFile = null;

    public Combo fOperationList;

    private XSDSchema fXSDSchema;

    private MSDFromCobolOperation fMSDFromCobolOperation;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.actions.ActionDelegate#dispose()
     */
    public void dispose() {
    }

    public void initialize() {

        fXSDSchema = EMFUtil.getXSDFactory().createXSDSchema();

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        // Each selected element is cast to IFile, so selecting anything other than files fails
        // with ClassCastException before any import starts.
        Iterator files = ((IStructuredSelection) fSelection).iterator();
        while (files.hasNext()) {
            IFile file = (IFile) files.next();
            // Later ccp files overwrite earlier ones, so with several selected only the last in
            // iteration order is imported; other extensions, including none, are passed over.
            if ("ccp".equals(file.getFileExtension())) {
                cobolFile = file;
            }
        }
        if (cobolFile == null) {
            tc
                .error("MSDFromCobolOperation, Can only select:ccp !!");
            return;
        }

        try {
            // The operation gets the chosen file and a fresh report; a CoreException from building
            // or running it is caught and run simply returns.
            fMSDFromCobolOperation = new MSDFromCobolOperation(
                new MSGReport(true, new ResourceBundle[0], "test", 0),
                cobolFile, null);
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
        fSelection = selection;

    }

    private void initializeServicePlugin() {

    }
    
}
