/*
 * Dialog that edits a page title and whether to apply it to the page named by the model's source
 * path. The constructor keeps the initial title and the last segment of the source.
 * createDialogArea fills the text field and a check box that starts checked, and create focuses
 * the field and disables OK. A modify listener enables OK only while the text differs from the
 * initial title. okPressed copies the raw text and the check box state into fields that getTitle
 * and editTitleOfPage return after the dialog closes.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.util.MessageUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Dialog for changing Title
 */
public class EditTitleDialog extends Dialog implements Listener, SelectionListener {
	private Label textLabel;
	private String title = "";
	private Text titleField;
	private Button checkTitleButton;
	private String modelName;
	private boolean editTitleOfPage = true;

	/**
	 * Keeps only what follows the last slash of model.getSRC(); e.g. pages/a/index.html gives
	 * index.html, and a source with no slash is kept whole.
	 */
	public EditTitleDialog(Shell shell, String title, PageModel model) {
		super(shell);
		this.title = title;
		modelName = model.getSRC();
		int index = modelName.lastIndexOf("/");
		if (index >= 0) {
			index++;
			modelName = modelName.substring(index);
		}
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(MessageUtil.getString("Change.title.title"));
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#create()
	 */
	public void create() {
		super.create();
		// Buttons exist only after super.create, so OK is disabled here rather than in
		// createDialogArea.
		titleField.setFocus();
		//OK button stays disabled until the title changes
		Button button = getButton(IDialogConstants.OK_ID);
		if (button != null) {
			button.setEnabled(false);
		}
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = DialogUtil.createComposite(parent, 2);
		textLabel = DialogUtil.createLabel(composite, MessageUtil.getString("Change.title.label"));
		titleField = DialogUtil.createTextField(composite);
		GridData data = new GridData();
		data.widthHint = convertHorizontalDLUsToPixels(200);
		titleField.setLayoutData(data);
		// An empty initial title leaves the field blank.
		if (title.length() > 0) {
			titleField.setText(title);
		}
		titleField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				Button button = getButton(IDialogConstants.OK_ID);
				// The untrimmed text is compared with the initial title, so adding a trailing
				// space enables OK.
				if (titleField.getText().equals(title)) {
					if (button != null) {
						button.setEnabled(false);
					}
				} else {
					if (button != null) {
						button.setEnabled(true);
					}
				}
			}
		});

		String text = MessageUtil.getString("Change.title.check.title");
		// This dialog is the check box listener, but its widgetSelected does nothing, so the box
		// state is read only in okPressed.
		checkTitleButton = DialogUtil.createCheckBox(composite, text + " " + modelName, this);
		checkTitleButton.setSelection(true);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		checkTitleButton.setLayoutData(gd);
		return composite;
	}

	public String getTitle() {
		return title;
	}
	
	public boolean editTitleOfPage() {
		return editTitleOfPage;
	}

	/**
	 * Acts only on events from titleField and stores the trimmed text; okPressed later replaces
	 * title with the untrimmed text.
	 */
	public void handleEvent(Event event) {
		Widget widget = event.widget;

		if (widget == titleField) {
			title = titleField.getText().trim();
		}
	}

	protected void okPressed() {
		// The widgets are read before super.okPressed closes the dialog and disposes them.
		title = titleField.getText();
		editTitleOfPage = checkTitleButton.getSelection();
		super.okPressed();
	}
	public void widgetDefaultSelected(SelectionEvent arg0) {
	}
	public void widgetSelected(SelectionEvent e) {
	}
}
