/*
 * Shows an error message dialog that adds an underlined dark blue hyperlink under the message, and
 * activating the link opens the preferences dialog on the page with id
 * com.ibm.etools.mft.index.IndexPreferencePage. openError builds the dialog with one OK button and
 * opens it.
 */
package com.ibm.etools.mft.refactor.ui;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Error dialog with a link to the index preference page.
 */
public class IndexingDisabledDialog extends MessageDialog {

	public IndexingDisabledDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage,
			String dialogMessage, int dialogImageType, String[] dialogButtonLabels, int defaultIndex) {
		// Passes every argument unchanged to MessageDialog.
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels,
				defaultIndex);
	}

	public static void openError(Shell parentShell, String title, String message) {
		// No title image is given, and default index 0 selects the only button, OK.
		MessageDialog dg = new IndexingDisabledDialog(parentShell, title, null, message, MessageDialog.ERROR, new String[] {IDialogConstants.OK_LABEL}, 0);
		dg.open();
	}
	
	/**
	 * MessageDialog calls this while building its contents and places the returned control below
	 * the message.
	 */
	protected Control createCustomArea(Composite parent) {
		Hyperlink hyperlink = new Hyperlink(parent, SWT.NONE);
		hyperlink.setUnderlined(true);
		hyperlink.setForeground(hyperlink.getDisplay().getSystemColor(SWT.COLOR_DARK_BLUE));
		hyperlink.setText(RefactorUIPluginMessages.OpenPrefPage);
		hyperlink.addHyperlinkListener(new HyperlinkAdapter () {
			public void linkActivated (HyperlinkEvent e) {
				// The preferences dialog uses this dialog's shell as its parent, and the two
				// trailing nulls leave the displayed page list and the page data unset.
				PreferencesUtil.createPreferenceDialogOn(IndexingDisabledDialog.this.getShell(), "com.ibm.etools.mft.index.IndexPreferencePage", null, null).open();
			}
		});
		
		GridData gd = new GridData(GridData.GRAB_HORIZONTAL);
		// GRAB_HORIZONTAL lets the link take spare width, and the 40-pixel indent moves it right
		// of the dialog's left edge.
		gd.horizontalIndent = 40;
		hyperlink.setLayoutData(gd);
		return hyperlink;
	}

}
