/*
 * Copies one style directory under a new name chosen by the user. process prompts with a
 * validating dialog, asks before replacing an existing style, then calls beginProcess. That method
 * deletes a replaced style through DeleteLogic, runs this object's run method in a progress dialog
 * to copy the tree, and sends the content provider events for the change. newStyleName is shared
 * state: process sets it, and both run and the final event read it.
 */
package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.ui.InputComboDialog;
import com.ibm.etools.webfacing.wizard.util.WFFileUtility;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;

public class CopyAsLogic implements IRunnableWithProgress {
    public static final String copyRight = 
    	new String( "(C) Copyright Example Vendor 2002-2004 all rights reserved" ); //$NON-NLS-1$

    private String styleName = null;
    private String stylesDir = null;
    private String newStyleName;
    private WebFacingStyleContentProvider contentProvider;

    class StyleNameValidator implements IInputValidator {

		private String errorMsg;
	
		public StyleNameValidator() {
	    }	
		 
	   /**
	    * Rejects an empty name and any name containing a forward or back slash, since the name
	    * becomes a directory. A name for which StyleUtil.isIBMStyle is true is reported as
	    * reserved, and anything else is accepted by returning null.
	    */
	   public String isValid(String name) {
	   		try {
			    if (name.length() > 0) {
					// check invalid chars in filename
					if (name.indexOf("/") >= 0 || name.indexOf("\\") >= 0) { //$NON-NLS-1$ //$NON-NLS-2$
					    return WebFacingView.WebFacing_StyleView_error_dirname;
					}
					if (!StyleUtil.isIBMStyle(name)) {
					    return null; 	// is valid
					}
					// valid name but reserved
					return	WebFacingView.WebFacing_StyleView_error_ibmname;
				} else 
				{
					// empty name is invalid
					return WebFacingView.WebFacing_StyleView_error_invalidname;
				}	
			} catch (Exception e) {
				WFTrace.logError("StyleSavingLogic.isValid()", e);  //$NON-NLS-1$
			}
			return null;
		}
	}

    public CopyAsLogic(String name, String _stylesDir, WebFacingStyleContentProvider fContentProvider) {
	styleName = name;
	stylesDir = _stylesDir;
	contentProvider = fContentProvider;
    }

    public void process() {
	boolean rc;
	newStyleName = null;
	// Loops until the user cancels or settles on a name. If the name already exists and the user
	// declines to replace it, the dialog opens again with the rejected name as its starting value.
	for (;;) {
	    newStyleName = promptCopyAs(newStyleName);
	    if (newStyleName == null) return;
	    if (StyleUtil.styleExists(newStyleName)) {
		rc = MessageDialog.openQuestion(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(),
			WebFacingView.WebFacing_StyleView_copyas + " "+ newStyleName,  //$NON-NLS-1$
			WebFacingView.WebFacing_Style_dialogs2);
		if (rc) break;
	    } else {
		// nothing to replace
		beginProcess("");  //$NON-NLS-1$
		return;
	    }
	}
	beginProcess(newStyleName);
    }

    private String promptCopyAs(String initialValue) {
		// On the first prompt the default is the copy-of label, a space and the source name, for
		// example the label followed by " blue" when copying blue.
		if (initialValue == null) {
		    initialValue = WebFacingView.WebFacing_StyleView_copyof + " " + styleName;  //$NON-NLS-1$
		}
		StyleNameValidator validator = new StyleNameValidator();
		InputComboDialog dialog = new InputComboDialog(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(),  
		WebFacingView.WebFacing_StyleView_copyas,   
		WebFacingView.WebFacing_StyleView_enternew,   
		StyleUtil.getUserStyles(stylesDir),   
		initialValue,  
		validator
		);
		int rc = dialog.open();
		if (rc == Window.OK) {
		    return dialog.getValue();
		}
	return null;
    }

    private void beginProcess(String replaceStyleName) {
	try {
		// When replacing, the existing style is deleted without a second prompt. If DeleteLogic
		// reports failure, nothing is copied and no events are sent.
		if (replaceStyleName.length() > 0) {
			DeleteLogic sl = new DeleteLogic(replaceStyleName, stylesDir);
			if (!sl.process(false)) return;
			StyleEventInfo event = new  StyleEventInfo();
			event.setObject(new StylesFolder(replaceStyleName, stylesDir));
			event.setType(3);
			contentProvider.elementChanged(event);
		}
	    ProgressMonitorDialog pmd = 
		new ProgressMonitorDialog(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell());
	    // Runs the copy on a separate thread with no cancel button. Errors from the copy itself
	    // are caught inside run, so the added-style event below is still sent.
	    pmd.run(true, false, this);
	    StyleEventInfo event = new  StyleEventInfo();
		event.setObject(new StylesFolder(newStyleName, stylesDir));
		event.setType(0);
		contentProvider.elementChanged(event);
		
	} catch (Exception e) {
	    System.out.println("Exception in style copy " + e );   //$NON-NLS-1$
	}
    }

    public void run(IProgressMonitor monitor) throws InterruptedException {
	monitor.beginTask(WebFacingView.WebFacing_StyleView_saving + " " + newStyleName, IProgressMonitor.UNKNOWN);  //$NON-NLS-1$
	String styleDir = stylesDir + File.separator;
	// For example, stylesDir /styles, styleName blue and newStyleName red copy the tree
	// /styles/blue to /styles/red.
	String inDir = styleDir + styleName;
	String outDir = styleDir + newStyleName;

	try {
		WFFileUtility.copyDirTree(inDir, outDir);
	} catch (Exception e) {
		WFTrace.logError("Exception in copying directory tree: " + inDir + " " + outDir, e);  //$NON-NLS-1$ //$NON-NLS-2$
		System.out.println("Exception in copying directory tree copy " + inDir + " " + outDir + e);   //$NON-NLS-1$  //$NON-NLS-2$
	}
    }

}
