/*
 * Extends the filtered file selection dialog so that an optional help context id is attached to
 * its shell when the dialog contents are built. setHelp must be called before the contents are
 * created for the id to take effect. With no id set, no help is registered.
 */
package com.ibm.etools.webedit.editor.actions.template;

import com.ibm.etools.j2ee.common.dialogs.FilteredFileSelectionDialog;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class FragmentFileSelectionDialog extends FilteredFileSelectionDialog {

	private String helpCode;

	public FragmentFileSelectionDialog(Shell parentShell, String[] extensions) {

		super(parentShell, extensions);
	}

	public FragmentFileSelectionDialog(Shell parentShell, String title, String message, String[] extensions, boolean defaultFileName) {
		
		super(parentShell, title, message, extensions, defaultFileName);
	}
	
	public void setHelp(String helpCode) {

		this.helpCode = helpCode;
	}

	
	protected Control createContents(Composite parent) {
		
		if (helpCode != null)
			PlatformUI.getWorkbench().getHelpSystem().setHelp(getShell(), helpCode);

		return super.createContents(parent);
	}
	
	

}
