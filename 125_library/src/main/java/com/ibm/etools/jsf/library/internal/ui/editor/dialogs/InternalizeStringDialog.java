package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

import com.ibm.etools.jsf.library.internal.nls.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * The library editor's internalize dialog (the counterpart of ExternalizeStringDialog), opened by
 * InternalizationHyperLink with the editor's shell only: it shows its title and description and
 * closes on OK or Cancel.
 */
public class InternalizeStringDialog extends Dialog {

	public InternalizeStringDialog(Shell shell) {
		super(shell);
	}

	protected Control createDialogArea(Composite parent) {
		Composite panel = (Composite) super.createDialogArea(parent);
		new Label(panel, SWT.WRAP).setText(Messages.JSFLibraryEditor_FilesTab_I18n_InternalizeDialog_Label);
		return panel;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.JSFLibraryEditor_FilesTab_I18n_InternalizeDialog_Title);
	}
}
