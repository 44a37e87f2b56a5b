/*
 * A JFace dialog whose shell title is a localized security message, with a one-column area that
 * shows a description label above the standard button bar. The label text comes from
 * setDescription, which has to be called before the dialog opens, since createDialogArea reads the
 * field once. The button bar is then made so that Enter triggers OK.
 */
package com.ibm.etools.pd.security.util;

import com.ibm.etools.pd.security.PDSecurityPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class PDUntrustedAgentControllerDialog extends Dialog {
	private PDConnectivityUI _connectivityUI;
	private String fDescription;
	private boolean fSelectUserField = true;
	
	public PDUntrustedAgentControllerDialog(Shell parentShell) {
		this (parentShell, "", "", true); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public PDUntrustedAgentControllerDialog(Shell parentShell, String description) {
		
		this (parentShell, description, "", true); //$NON-NLS-1$
	}

	public PDUntrustedAgentControllerDialog(Shell parentShell, String description, boolean selectUserField) {
		
		this (parentShell, description, "", selectUserField); //$NON-NLS-1$
	}
	
	/**
	 * Of its arguments, only selectUserField is kept; every shorter constructor chains here and
	 * passes true unless given a value.
	 */
	public PDUntrustedAgentControllerDialog(Shell parentShell, String description, String userId, boolean selectUserField) {
		super(parentShell);
		fSelectUserField = selectUserField;
	}

	/*
	 * Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		
		// The title is set here because the shell exists only once the dialog area is being
		// created.
		getShell().setText(PDSecurityPlugin.getResourceString("SEC_MSG")); //$NON-NLS-1$
		Composite mainComposite;
		GridLayout layout;
		GridData mainCompositeData;
		mainComposite= new Composite(parent, SWT.NONE);
		layout= new GridLayout();
		mainCompositeData= GridUtil.createFill();
		layout.numColumns= 1;
		mainComposite.setLayout(layout);
		mainComposite.setLayoutData(mainCompositeData);
		
		Label label;
		label= new Label(mainComposite, SWT.NONE);
		GridData layoutData;
		layoutData= new GridData();
		layoutData.horizontalSpan= 2;
		label.setLayoutData(layoutData);
		// The trailing newline leaves a blank line under the description.
		label.setText(fDescription + "\n");		 //$NON-NLS-1$

		return mainComposite;
	}

	protected Control createButtonBar(Composite parent) {
		// The OK button exists only after the superclass builds the bar, so the default button can
		// only be set after this call.
		Control bar = super.createButtonBar(parent);

		// Make OK the default button of the dialog.
		getShell().setDefaultButton(getButton(IDialogConstants.OK_ID));
		return bar;
	}
	
	/**
	 * Call before open(), since the label reads this value once when it is created.
	 */
	public void setDescription(String description) {
		fDescription = description;
	}
}
