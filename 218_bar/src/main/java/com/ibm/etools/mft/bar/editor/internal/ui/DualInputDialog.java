package com.ibm.etools.mft.bar.editor.internal.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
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

/**
 * Asks for two values, the name and the comment of a BAR entry, each under its own label. The
 * name of an entry inside an application or library is shown but cannot be changed there. The
 * new name may not be empty nor the name of one of the archive's applications or libraries (the
 * parent names).
 */
public class DualInputDialog extends Dialog {

	private final String fTitle;
	private final String fNameLabel;
	private final String fCommentLabel;
	private final boolean fNameReadOnly;
	private String fNameValue;
	private String fCommentValue;
	private List<String> fParentNames = new ArrayList<String>();

	private Text fNameText;
	private Text fCommentText;

	public DualInputDialog(Shell parentShell, String title, String nameLabel, String nameValue, String commentLabel,
			String commentValue, boolean nameReadOnly) {
		super(parentShell);
		fTitle = title;
		fNameLabel = nameLabel;
		fNameValue = nameValue;
		fCommentLabel = commentLabel;
		fCommentValue = commentValue;
		fNameReadOnly = nameReadOnly;
	}

	public DualInputDialog(Shell parentShell, String title, String nameLabel, String nameValue, String commentLabel,
			String commentValue) {
		this(parentShell, title, nameLabel, nameValue, commentLabel, commentValue, false);
	}

	/** The names of the archive's applications and libraries, which the new name may not take. */
	public void setParentNames(List<String> parentNames) {
		fParentNames = parentNames != null ? parentNames : new ArrayList<String>();
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (fTitle != null) {
			shell.setText(fTitle);
		}
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(2, false));

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(fNameLabel != null ? fNameLabel : ""); //$NON-NLS-1$
		fNameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData nameData = new GridData(GridData.FILL_HORIZONTAL);
		nameData.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.ENTRY_FIELD_WIDTH);
		fNameText.setLayoutData(nameData);
		fNameText.setText(fNameValue != null ? fNameValue : ""); //$NON-NLS-1$
		fNameText.setEditable(!fNameReadOnly);
		fNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});

		Label commentLabel = new Label(composite, SWT.NONE);
		commentLabel.setText(fCommentLabel != null ? fCommentLabel : ""); //$NON-NLS-1$
		fCommentText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		fCommentText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fCommentText.setText(fCommentValue != null ? fCommentValue : ""); //$NON-NLS-1$
		return composite;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		validate();
	}

	private void validate() {
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok == null || fNameText == null) {
			return;
		}
		String name = fNameText.getText().trim();
		ok.setEnabled(name.length() > 0 && (fNameReadOnly || !fParentNames.contains(name)));
	}

	protected void okPressed() {
		fNameValue = fNameText.getText();
		fCommentValue = fCommentText.getText();
		super.okPressed();
	}

	/** The name entered, or the name given when the dialog was cancelled. */
	public String getNameValue() {
		return fNameValue;
	}

	/** The comment entered, or the comment given when the dialog was cancelled. */
	public String getCommentValue() {
		return fCommentValue;
	}
}
