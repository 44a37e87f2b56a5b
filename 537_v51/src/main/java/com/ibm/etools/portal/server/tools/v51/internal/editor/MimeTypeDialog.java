/*
 * Modal dialog that collects a MIME type and its file extension, blank when adding or prefilled
 * from an existing MimeTypeInfo when editing. Each keystroke in either text field replaces
 * mimeTypeInfo with a new object that combines the edited text with the other field's current
 * value, then revalidates. The caller reads the result through getMimeTypeInfo once the dialog
 * closes, and the OK button stays disabled while either field is empty.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.util.MimeTypeInfo;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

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
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class MimeTypeDialog extends Dialog {
	/**
	 * The MIME type information.
	 */
	protected MimeTypeInfo mimeTypeInfo;

	/**
	 * Whether this dialog is in edit mode.
	 */
	protected boolean isEdit;

	/**
	 * Created in createDialogArea, so both are null until the dialog contents exist;
	 * validateFields checks for that.
	 */
	Text type;
	Text extension;

	private Button okButton;

	/**
	 * Create a new MimeTypeDialog.
	 */
	protected MimeTypeDialog(Shell parentShell) {
		// The delegated constructor sets isEdit to true, so the reset to false has to come after
		// this call.
		this(parentShell, new MimeTypeInfo("", "")); //$NON-NLS-1$ //$NON-NLS-2$
		isEdit = false;

	}

	/**
	 * Create a new MimeTypeDialog with the given mimeTypeInfo.
	 */
	protected MimeTypeDialog(Shell parentShell, MimeTypeInfo mimeTypeInfo) {
		super(parentShell);
		this.mimeTypeInfo = mimeTypeInfo;
		isEdit = true;
	}

	/**
	 * @see Dialog#configureShell(Shell)
	 * @param newShell Shell
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The title follows the constructor used: edit mode when a MimeTypeInfo was supplied, add
		// mode for the blank one.
		if (isEdit)
			newShell.setText(WebSphereUIPlugin.getResourceStr("L-EditMimeTypeDialogTitle")); //$NON-NLS-1$
		else
			newShell.setText(WebSphereUIPlugin.getResourceStr("L-AddMimeTypeDialogTitle")); //$NON-NLS-1$
	}

	/**
	 * @see Dialog#createDialogArea(Composite)
	 * @param parent Composite
	 */

	@Override
	protected Control createDialogArea(Composite parent) {
		// create a composite with standard margins and spacing
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.mtdg0000"); //$NON-NLS-1$

		// Type Name
		Label typeLabel = new Label(composite, SWT.NONE);
		typeLabel.setText(WebSphereUIPlugin.getResourceStr("L-MimeType")); //$NON-NLS-1$
		type = new Text(composite, SWT.BORDER);
		GridData data = new GridData();
		data.widthHint = 150;
		type.setLayoutData(data);
		// The field is filled before its listener is attached, so loading the existing value
		// neither rebuilds mimeTypeInfo nor runs validation.
		String curType = mimeTypeInfo.getType();
		if (curType != null)
			type.setText(curType);
		type.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// MimeTypeInfo is rebuilt rather than changed; typing "text/plain" while the
				// extension field holds "txt" yields new MimeTypeInfo("text/plain", "txt").
				mimeTypeInfo = new MimeTypeInfo(type.getText(), mimeTypeInfo
						.getExtensionStr());
				validateFields();
			}
		});
		whs.setHelp(type, "com.ibm.etools.websphere.tools.v51.mtdg0001"); //$NON-NLS-1$

		// extension
		Label extensionLabel = new Label(composite, SWT.NONE);
		extensionLabel.setText(WebSphereUIPlugin
				.getResourceStr("L-Extension")); //$NON-NLS-1$
		extension = new Text(composite, SWT.BORDER);
		data = new GridData();
		data.widthHint = 150;
		extension.setLayoutData(data);
		String curExtensionStr = mimeTypeInfo.getExtensionStr();
		if (curExtensionStr != null)
			extension.setText(curExtensionStr);
		extension.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				mimeTypeInfo = new MimeTypeInfo(mimeTypeInfo.getType(),
						extension.getText());
				validateFields();
			}
		});
		whs.setHelp(extension, "com.ibm.etools.websphere.tools.v51.mtdg0002"); //$NON-NLS-1$

		applyDialogFont(composite);
		return composite;
	}

	/**
	 * Returns the mime type info represented by this dialog.
	 * 
	 * @return the mime type info
	 */
	public MimeTypeInfo getMimeTypeInfo() {
		return mimeTypeInfo;
	}

	@Override
	protected Control createButtonBar(Composite parent) {
		// JFace builds the button bar after the dialog area, so this is the first point where the
		// OK button exists and the initial empty-field check can take effect.
		Control buttonControl = super.createButtonBar(parent);
		validateFields();
		return buttonControl;
	}

	private void setOkButtonEnabled(boolean curIsEnabled) {
		// The OK button is looked up once and cached; before the button bar exists getButton
		// returns null and the call does nothing.
		if (okButton == null)
			okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled(curIsEnabled);
	}

	/**
	 * This method validates the user inputs before enabling the ok button
	 */
	void validateFields() {
		boolean result = true;
		if (type != null) {
			String curName = type.getText();
			// Only emptiness is tested, not trimmed text, so a single space counts as filled.
			// Example: type "text/html" with an empty extension leaves OK disabled.
			result &= curName != null && curName.length() > 0;
		}
		if (extension != null) {
			String curExtension = extension.getText();
			result &= curExtension != null && curExtension.length() > 0;
		}

		setOkButtonEnabled(result);
	}
}
