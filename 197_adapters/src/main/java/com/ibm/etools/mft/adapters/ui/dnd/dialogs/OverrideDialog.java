package com.ibm.etools.mft.adapters.ui.dnd.dialogs;

import com.ibm.etools.mft.adapters.AdapterStrings;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SaveAsDialog;

/*
 * Represents a SaveAsDialog adapted to use when a file of the same name already exists - 
 * allows user to choose another name for the resource if they do not want to override the file
 */
public class OverrideDialog extends SaveAsDialog {
	/**
	 * Kept here as well because createContents needs the file name for its message.
	 */
	private IFile originalFile = null;
	
	public OverrideDialog(Shell shell) {
		super(shell);
	}
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(AdapterStrings.OverrideDialog_title);
	}
	
	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		
		setTitle(AdapterStrings.OverrideDialog_title);
		// setOriginalFile must be called before open, otherwise originalFile is null here.
		setMessage(NLS.bind(AdapterStrings.OverrideDialog_message, originalFile.getName()), IMessageProvider.INFORMATION);
		return control;
	}

	/**
	 * Stores the file for this dialog's message and also passes it on so the save-as dialog starts
	 * from its name.
	 */
	public void setOriginalFile(IFile original) {
		this.originalFile = original;
		super.setOriginalFile(original);
	}

}
