package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.widgets.QSYSSaveAsForm;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSSelectQSYSForm;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog for specifying the target of "Save As".
 * The   target is a member.
 */
public class QSYSSaveAsDialog extends SelectQSYSDialog implements IQSYSSaveAsDialog {

	public static String copyright="\u00A9 Copyright Example Corp 2008."; //$NON-NLS-1$

	private QSYSSaveAsForm localForm;

	protected QSYSSaveAsDialog(Shell shell, int selectionType, boolean srcFilesOnly) {
		super(shell, selectionType, srcFilesOnly);
	}

	/**
	 * Call this if you want to specify the dialog title.
	 */
	protected QSYSSaveAsDialog(Shell shell, String title, int selectionType, boolean srcFilesOnly) {
		super(shell, title, selectionType, srcFilesOnly);
	}

	/**
	 * Return the save-as dialog filtered for members.
	 * 
	 * @param shell the parent shell
	 * @return the select dialog
	 */
	public static IQSYSSaveAsDialog getSaveAsDialog(Shell shell) {
		// Both factories pass the same selection type, 8, with srcFilesOnly false.
		return new QSYSSaveAsDialog(shell, 8, false);
	}

	/**
	 * Return the save-as dialog filtered for members, with specific dialog title.
	 * 
	 * @param shell the parent shell
	 * @param title the dialog title
	 * @return the select dialog
	 */
	public static IQSYSSaveAsDialog getSaveAsDialog(Shell shell, String title) {
		return new QSYSSaveAsDialog(shell, title, 8, false);
	}
	
	//Protected method overrides -- local form

	@Override
	protected QSYSSelectQSYSForm getForm(int selectionTypes, boolean srcFilesOnly) {
		// The form is kept in localForm so the save-as methods below can delegate to it; they fail
		// if called before this runs.
		localForm =	new QSYSSaveAsForm(getMessageLine(), this, selectionType, srcFilesOnly);		
		// Clears any output left from an earlier open, so a cancelled dialog returns null.
		setOutputObject(null);
		outputConnection = null;
		return localForm;
	}

	//Implement SaveAs-specific methods -- delegate to local form
	
	public String getSrcName() {
		return localForm.getSrcName();
	}

	public void setSrcName(String p_srcName) {
		localForm.setSrcName(p_srcName);
	}

	public void setPreSelection(IHost connection, String libraryName, String fileName, String mbrName) {
		localForm.setPreSelection(connection, libraryName, fileName, mbrName);
	}
	
}
