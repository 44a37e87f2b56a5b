/*
 * Removes a style's directory tree, optionally after a confirmation dialog. process decides
 * whether to proceed, and beginProcess runs this object's run method in a non-cancelable progress
 * dialog on a separate thread. run then deletes the directory stylesDir/styleName with everything
 * under it.
 */
package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.wizard.util.WFFileUtility;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class DeleteLogic implements IRunnableWithProgress {
    public static final String copyRight = 
    	new String( "(C) Copyright Example Vendor 2002-2004 all rights reserved" ); //$NON-NLS-1$

    private String styleName = null;
    private String newStyleName;
    private String stylesDir = null;


    public DeleteLogic(String name, String _stylesDir) {
	styleName = name;
	stylesDir = _stylesDir;
    }

    public  boolean process(boolean promptDelete) {
	boolean rc = false;
	// An empty style name is never processed and yields false, so the path passed to the delete is
	// never just the styles directory itself.
	if (styleName.length() > 0) {
	    if (promptDelete) {
			boolean yes = MessageDialog.openConfirm(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(),
			WFResourceBundle.DELETE,
			WebFacingView.WebFacing_StyleView_deletestyle);
			if (yes) {
			    rc = beginProcess();
			}
	    } else {
	    	rc = beginProcess();
	    }
	}
	return rc;
    }



    /**
     * Returns false only when the progress dialog run throws. Problems deleting the tree are
     * caught and printed inside run and still count as success.
     */
    private boolean beginProcess() {
	boolean rc = true;
	try {
	    ProgressMonitorDialog pmd = 
		new ProgressMonitorDialog(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell());
	    pmd.run(true, false, this);
	} catch (Exception e) {
	    rc = false;
	    System.out.println("Exception in style delete: " + e );   //$NON-NLS-1$
	}
	return rc;
    }

    public void run(IProgressMonitor monitor) throws InterruptedException {
	monitor.beginTask(WebFacingView.WebFacing_StyleView_deleting + " " + styleName, IProgressMonitor.UNKNOWN);  //$NON-NLS-1$
	// For example, stylesDir /styles and styleName blue give /styles/blue, which is removed with
	// everything beneath it.
	String styledir = stylesDir + File.separator + styleName;
	if ((styledir == null) || (styledir.length() == 0)) {
		WFTrace.logInfo("Cannot find selected style path, style is not deleted " + styledir); //$NON-NLS-1$
	}
	File d = new File(styledir);
	try {
		WFFileUtility.deleteDirTree(d);
	} catch (Exception e) {
		System.out.println("Problem in deleting style directory " + e);  //$NON-NLS-1$
	}
    }

}
