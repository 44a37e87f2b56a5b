/*
 * A modal dialog that lists the given profile names in a multi-select list and, on OK, keeps the
 * chosen names as its selection result.
 */
package com.ibm.etools.sqlj.customize;

import com.ibm.etools.sqlj.ResourceHandler;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Shows a list of profiles which the user can select.
 */
public class ProfilesListDialog extends SelectionDialog {

	protected List profileList;
	protected ArrayList profiles;

	/**
	 * The list must hold Strings, because createDialogArea casts each element to String.
	 */
	public ProfilesListDialog(Shell shell, ArrayList profiles) {
		super(shell);
		this.profiles = profiles;
		setTitle(ResourceHandler.getString("SQLJCustomize.SQLJ_Profiles"));
	}

	protected Control createDialogArea(Composite container) {
		Composite composite = (Composite) super.createDialogArea(container);
		//set the dialog's message
		setMessage(ResourceHandler.getString("SQLJPackages.ProfilesInstruction"));
		// The message is set before the message area is created, so the area shows it.
		createMessageArea(composite);

		// SWT.MULTI lets the user pick several profiles at once.
		profileList = new List(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData();
		data.widthHint = 400;
		data.heightHint = 300;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		profileList.setLayoutData(data);
		for (int i = 0; i < profiles.size(); i++) {
			profileList.add((String) profiles.get(i));
		}

		return composite;
	}

	//when the OK button is pressed, the result is the profiles selected by the user
	protected void okPressed() {
		// Reads the selection before super.okPressed closes the dialog and disposes the list.
		setSelectionResult(profileList.getSelection());

		super.okPressed();
	}
}
