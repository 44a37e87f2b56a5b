/*
 * Dialog for editing one preference, made of a name field, a single-column table of values from
 * AbstractTableEditor and a read-only check box. Callers set the initial name and flag with
 * setName and setReadOnly before opening, and the widgets show them when built. okPressed copies
 * the edited name and flag back, so getName and isReadOnly return them after OK.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.util.UIPartsUtil;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class PreferenceDialog extends AbstractTableEditor {

	private String fName;

	private Text fNameText;

	private Button fReadOnlyButton;

	private boolean fReadOnly;

	public PreferenceDialog(Shell parentShell, String title) {
		super(parentShell, title);

	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		Composite group = new Composite(composite, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginWidth = 0;
		gl.numColumns = 2;
		group.setLayout(gl);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 300;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		group.setLayoutData(gd);

		Label nameLabel = new Label(group, SWT.NONE);
		nameLabel.setText(PortletAppEditUI._UI_PreferenceDialog_Name);

		fNameText = new Text(group, SWT.BORDER | SWT.SINGLE);
		fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Enables OK only while the trimmed name is non-empty; the button can be null when this
		// fires before the button bar exists, hence the check.
		fNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String name = fNameText.getText().trim();
				Button ok = getButton(IDialogConstants.OK_ID);
				if (ok != null)
					ok.setEnabled(name.length() > 0);
			}
		});

		tableTitle = PortletAppEditUI._UI_PreferenceDialog_Values;
		columnTitles = new String[] {PortletAppEditUI._UI_PreferenceDialog_Value};
		createParameterComposite(group, 2);

		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		fReadOnlyButton = UIPartsUtil.createButton(group, PortletAppEditUI._UI_PreferenceDialog_Readonly, SWT.CHECK, gd);
		fReadOnlyButton.setSelection(fReadOnly);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				"com.ibm.etools.portlet.portletappedit.portletxml1151");//$NON-NLS-1$

		composite.layout();
		return composite;
	}

	protected void okPressed() {
		// The name is stored untrimmed, so spaces the user types around it reach getName, even
		// though OK is gated on the trimmed text.
		fName = fNameText.getText();
		fReadOnly = fReadOnlyButton.getSelection();
		super.okPressed();
	}

	public String getName() {
		return fName;
	}

	public boolean isReadOnly() {
		return fReadOnly;
	}

	public void setName(String name) {
		fName = name;
	}

	public void setReadOnly(boolean readOnly) {
		fReadOnly = readOnly;
	}

	protected Control createButtonBar(Composite parent) {
		Control c = super.createButtonBar(parent);
		// The name is filled in here rather than in createDialogArea because the OK button exists
		// only after the inherited bar is built, so any Modify event raised by setText can set
		// OK's state for the initial name; a null name becomes an empty field.
		fNameText.setText(fName != null ? fName : "");
		return c;
	}
}
