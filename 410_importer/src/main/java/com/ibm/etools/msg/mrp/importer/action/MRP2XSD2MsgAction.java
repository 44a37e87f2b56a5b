/*
 * Eclipse action delegate that imports one .mrp file chosen in the workbench. selectionChanged
 * stores the latest selection. run scans that selection for the file, builds a report and an
 * import operation with fixed settings, runs the import, then closes the report. run relies on
 * selectionChanged having supplied a structured selection of files beforehand.
 */
package com.ibm.etools.msg.mrp.importer.action;

import com.ibm.etools.msg.mrp.importer.IMRP2MsgConstants;
import com.ibm.etools.msg.mrp.importer.core.MSDFromMRPOperation;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;

import java.io.File;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionDelegate;

public class MRP2XSD2MsgAction extends ActionDelegate {

    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private ISelection fSelection = null;
    private IFile mrpFile = null;

    private MSDFromMRPOperation fMSDFromMRPOperation;

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.actions.ActionDelegate#dispose()
     */
    public void dispose() {
    }

    public void init(IWorkbenchWindow window) {
    }

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#run(IAction)
     */
    public void run(IAction action) {
        // Every selected element is cast to IFile, and when several have the extension mrp the
        // last one wins, since each match overwrites mrpFile.
        for (Iterator iterator = ((IStructuredSelection) fSelection).iterator(); iterator.hasNext();) {
            IFile file = (IFile) iterator.next();
            if (file.getFileExtension().equals("mrp")) {
                mrpFile = file;
            }
        }

        if (mrpFile == null)
            return;

        // The report is always verbose and always written under this fixed name, whereas the
        // command-line processor lets both be chosen.
        MRPReport report = new MRPReport(true, "mqsimigratemsgsets.report.txt");

        File file = mrpFile.getLocation().toFile();

        // In the order the command-line processor uses, these settings turn replace on and leave
        // global, attributes, multipleMXSD, saxTrace and prefixedAlwaysLocal off.
        fMSDFromMRPOperation = new MSDFromMRPOperation(file, report, false, true, false, false, false, false);
        fMSDFromMRPOperation.importMRPFile();

        report.close(IMRP2MsgConstants.REPORT_SUMMARY_FILE_COUNT);
    }

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(IAction, ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
        fSelection = selection;
    }
}
