/*
 * Checks a PHP file chosen for a message flow node by reading its full workspace path and its
 * project. If either read throws, it builds a localized error text, logs it to the plug-in log
 * with the exception and, when asked, shows it in an error dialog. The outcome is returned as a
 * boolean, and the text stays readable through getPHPFileErrorMessage until the next validation.
 */
package com.ibm.etools.mft.flow.dnd.phpUtilities;

import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.dnd.php.PhpDragAndDropOntoMessageFlowPlugin;
import com.ibm.etools.mft.flow.dnd.php.PhpDragAndDropOntoMessageFlowPluginMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;

public class PHPFileValidator {  

	protected boolean dragAndDrop = false; // dnd scenario
	/**
	 * Set by validatePHPFile; it keeps the earlier value if reading the path throws first.
	 */
	protected IProject projectContainingThePHP = null;
	protected String phpErrorMessage = null; 

	public PHPFileValidator(boolean dndScenario) {
		this.dragAndDrop = dndScenario;
	}
	
	public String getPHPFileErrorMessage(){
		return this.phpErrorMessage;
	}

	/**
	 * Validate PHP based on passed in File
	 */
	public boolean validatePHPFile(IFile phpFile, boolean boolActivewindow) {

		boolean isFileValid = true;
		// Cleared on each call so that an earlier failure's text is not reported again.
		phpErrorMessage = null;
		Exception caughtException = null;
		final String title = PhpDragAndDropOntoMessageFlowPluginMessages.Error_Drop_PHP_File_Title; 
		
		String pFileName = null;
		try { 
			pFileName = phpFile.getFullPath().toString();
			projectContainingThePHP = phpFile.getProject();
		} catch (Exception e) {
			caughtException = e;
			// pFileName is still null in this text when getFullPath itself threw.
			phpErrorMessage = NLS.bind(PhpDragAndDropOntoMessageFlowPluginMessages.Error_Loading_PHP_File ,new Object [] {pFileName, e.getLocalizedMessage()});
			isFileValid = false;
		}
		
		// write the caught exception to the log
		if (caughtException != null) {
			// Logged as an ERROR status under the plug-in id, with the caught exception attached.
			Status status = new Status(IStatus.ERROR,PhpDragAndDropOntoMessageFlowPlugin.PLUGIN_ID, 4, phpErrorMessage, caughtException);
			PhpDragAndDropOntoMessageFlowPlugin
					.getDefault().getLog().log(status);
		}
		// sanity check + displays the error message
		if ((phpErrorMessage != null) && !isFileValid && boolActivewindow) {
			// Reached only when the caller asked for a dialog; the workbench window shell is used
			// as the dialog's parent.
			Shell parent = FCBUtils.getWorkBenchWindowShell();
			MessageDialog.openError(parent,title, phpErrorMessage);
		}

		// Last check on validity
		return isFileValid;

	}

}
