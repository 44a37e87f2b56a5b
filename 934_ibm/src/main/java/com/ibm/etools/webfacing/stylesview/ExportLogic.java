/*
 * Copies one style directory into a folder the user picks outside the styles area. process asks
 * for a target folder, checks whether that folder already holds a directory with the style's name
 * and, if so, asks before continuing. beginProcess then runs this object's run method in a
 * non-cancelable progress dialog on a separate thread. exportFolder carries the choice from
 * process to run and must be set before run is called.
 */
package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.wizard.util.WFFileUtility;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;

public class ExportLogic implements IRunnableWithProgress {
    public static final String copyRight = 
    	new String( "(C) Copyright Example Vendor 2002-2004 all rights reserved" ); //$NON-NLS-1$

    private String styleName = null;
    private String stylesDir = null;
    private String exportFolder = null;

    class NameValidator implements IInputValidator {

	private String errorMsg;

	public NameValidator() {
	}


		 
	   /**
	    * Accepts only a non-empty path naming an existing directory. The style is written into a
	    * subdirectory of it named after the style, not into the folder itself.
	    */
	   public String isValid(String name) {
			if (name.length() > 0) {
				File f = new File(name);
				if (f.isDirectory())
				    return null; // is valid
				else
				    return WebFacingView.WebFacing_StyleView_error_notdir;
			} else return WebFacingView.WebFacing_StyleView_error_invalidname;	
		}
	}

    public ExportLogic(String name, String _stylesDir) {
	styleName = name;
	stylesDir = _stylesDir;
    }

    public boolean process() {
		boolean rc = false;
		if (styleName.length() > 0) {
			// Repeats until the user cancels, which returns false, or picks a folder that either
			// lacks the style name or is confirmed for reuse. Answering no to the question shows
			// the dialog again.
			for (;;) {
			    exportFolder = showExportDialog("");  //$NON-NLS-1$
			    if ((exportFolder == null) || (exportFolder.length() ==0)) return rc;
	
				// For example, choosing /exports for style blue checks /exports/blue. If that is
				// absent, the export starts at once with no question.
				File f = new File(exportFolder + File.separator + styleName);
			    if (!f.exists())
			    {
				    rc = beginProcess();
				    return rc;
			    }
			    rc = MessageDialog.openQuestion(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(),
					WebFacingView.WebFacing_StyleView_exportto +	" " + exportFolder,   //$NON-NLS-1$
					WebFacingView.WebFacing_StyleView_direxists );
			    if (rc) break;
			}
			rc = beginProcess();
	    }
	    return rc;
    }


    public String showExportDialog(String initialValue) {
		if (initialValue == null) {
		    initialValue = WebFacingView.WebFacing_StyleView_copyof;
		}
	
		StyleExportDialog dialog = new StyleExportDialog(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(),
		initialValue,
		new NameValidator(), styleName);
		
		int rc = dialog.open();
		if (rc == Window.OK) {
			String value = dialog.getValue();	
		    return value; 
		}
		return null;
    }

    private boolean beginProcess() {
	boolean rc = true;
	try {
	    ProgressMonitorDialog pmd = 
		new ProgressMonitorDialog(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell());

	    pmd.run(true, false, this);
	} catch (Exception e) {
	    rc = false;
	    System.out.println("Exception in style export: " + e );   //$NON-NLS-1$
	}
	return rc;
    }

    public void run(IProgressMonitor monitor) throws InterruptedException {
	// Without a folder nothing is copied and run returns normally, so beginProcess still reports
	// success.
	if ((exportFolder == null) || (exportFolder.length() ==0)) {
		WFTrace.logInfo("No export folder specified"); //$NON-NLS-1$
		return;
	}
	
	monitor.beginTask(WebFacingView.WebFacing_StyleView_exporting + " " + styleName, IProgressMonitor.UNKNOWN);  //$NON-NLS-1$
	String inDir = stylesDir + File.separator + styleName;
	String outDir = exportFolder + File.separator + styleName;

	try {
		WFFileUtility.copyDirTree(inDir, outDir);
	} catch (Exception e) {
		// Copy errors are only logged here, so beginProcess and process still return true.
		WFTrace.logError("Exception in exporting style: " + inDir + " " + outDir, e);  //$NON-NLS-1$  //$NON-NLS-2$
	}

    }

}
