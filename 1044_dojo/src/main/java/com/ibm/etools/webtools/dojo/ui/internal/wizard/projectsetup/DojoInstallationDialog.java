/*
 * Shows a message dialog with one OK button, a title and description from the message bundle, and
 * a wrapping link under the message that opens a help topic. createCustomArea builds the link
 * area, and createButtonsForButtonBar adjusts focus once the buttons exist.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * A message dialog about the installation of Dojo, with a link
 * to the corresponding help topic.
 */
public class DojoInstallationDialog extends MessageDialog {

	public DojoInstallationDialog(Shell parentShell) {
		// No image, MessageDialog.NONE, and default index 0, which points at OK, the only button.
		super(parentShell, Messages.DojoInstallationDialog_title, null, Messages.DojoInstallationDialog_description,
				MessageDialog.NONE, new String[] { IDialogConstants.OK_LABEL }, 0); 
		// SWT.SHEET is added to the inherited style rather than replacing it.
		setShellStyle(super.getShellStyle() |SWT.SHEET);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.MessageDialog#createCustomArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createCustomArea(final Composite parent) {
		final Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(composite);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);
					
		final Link helpLink = new Link(composite, SWT.WRAP);
		helpLink.setText(Messages.DojoInstallationDialog_helpLink);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		helpLink.setLayoutData(gd);
		helpLink.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The link's selected text is ignored, so any anchor in the message opens this
				// same topic.
				IWorkbenchHelpSystem helpSystem = PlatformUI.getWorkbench().getHelpSystem();
				helpSystem.displayHelpResource("/com.ibm.etools.webtoolscore.doc/topics/tinstallweb20tools.html");  //$NON-NLS-1$
			}
		});
		return composite;
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Must run first, or getButton below finds no OK button.
		super.createButtonsForButtonBar(parent);
		
		// Enter is no longer bound to a default button; focus still goes to OK.
		getShell().setDefaultButton(null);
		
		getButton(IDialogConstants.OK_ID).setFocus();
	}

}
