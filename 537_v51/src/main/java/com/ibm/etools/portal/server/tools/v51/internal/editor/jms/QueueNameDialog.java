/*
 * A modal JFace dialog that asks for one queue name in a single text field. Each edit copies the
 * text into the public name field and re-validates, so the OK button is enabled only while the
 * field is non-empty. The editor page opens the dialog from its add-queue button. After the dialog
 * closes with OK, the page reads the entered name through getName.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor.jms;

import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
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

class QueueNameDialog extends Dialog {
	public String name = null;
	protected Text nameField;
	/**
	 * Set from the constructor argument and never read in this class.
	 */
	final SelectionAdapter owner;
	/**
	 * Cached by setOkButtonEnabled on first lookup. It stays null until the button bar exists.
	 */
	private Button okButton;

	/**
	 * Constructor for QueueNameDialog
	 * 
	 * @param parentShell
	 */
	public QueueNameDialog(SelectionAdapter o, Shell parentShell) {
		super(parentShell);
		owner = o;
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(WebSpherePluginV51.getResourceStr(Messages.WebsphereJMSProviderEditorPage_21));
	}
	
	/**
	 * Builds a two-column grid holding the label in one column and the name field in the other.
	 * Margins and spacing are converted from dialog units, so they scale with the dialog font.
	 */
	protected Control createDialogArea(Composite parent) {
		final IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		final Composite dialogComposite = new Composite(parent, SWT.NONE);
		GridLayout layout2 = new GridLayout();
		layout2.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout2.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout2.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout2.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout2.numColumns = 2;
		dialogComposite.setLayout(layout2);
		GridData data2 = new GridData(GridData.FILL_BOTH);
		dialogComposite.setLayoutData(data2);
		dialogComposite.setFont(parent.getFont());

		final Label label = new Label (dialogComposite, SWT.NONE);
		label.setText (WebSpherePluginV51.getResourceStr(Messages.WebsphereJMSProviderEditorPage_22) + Messages.WebsphereJMSProviderEditorPage_23);
		nameField = new Text (dialogComposite, SWT.BORDER);
		final GridData gdata = new GridData (GridData.HORIZONTAL_ALIGN_FILL);
		gdata.widthHint = 200;
		nameField.setLayoutData (gdata);
		nameField.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent event) {
				// Storing the text on every keystroke means name already holds the final value
				// when OK closes the dialog. No extra step is needed in okPressed.
				name = nameField.getText();
				validateFields();
			}});
		whs.setHelp(nameField, "com.ibm.etools.websphere.tools.v51.cejm0134"); //$NON-NLS-1$
		return dialogComposite;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Validation runs after super has created the buttons, because getButton(OK) returns null
	 * before that. An empty field therefore opens with OK already disabled.
	 */
	protected Control createButtonBar(Composite parent) {
		Control buttonControl = super.createButtonBar(parent);
		validateFields();
		return buttonControl;
	}
	
	private void setOkButtonEnabled(final boolean curIsEnabled) {
		// An earlier call can find no OK button, for example one made before the button bar
		// exists. Both null checks make such a call a no-op, and a later call retries the lookup.
		if (okButton == null)
			okButton = getButton(OK);
		if (okButton != null)
			okButton.setEnabled(curIsEnabled);
	}
	
	protected void validateFields() {
		boolean result = true;
		// If the field has not been created yet, result stays true. For example, "" gives false
		// and "Q1" gives true.
		if (nameField != null) {
			String curName = nameField.getText();
			result &= ((curName != null) && (curName.length() > 0));
		}
		setOkButtonEnabled(result);
	}
}
