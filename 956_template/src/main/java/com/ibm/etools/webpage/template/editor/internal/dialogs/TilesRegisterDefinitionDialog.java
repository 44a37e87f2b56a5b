/*
 * Asks for a definition name, with checkboxes for title conversion, link conversion and moving
 * content up to a new template. Callers preset values through the setters before opening.
 * createDialogArea copies those values into the controls. OK or Yes copies them back through
 * storeData, and validateData then asks for confirmation if the name already exists. The getters
 * return the stored values after the dialog closes. setSourceInstance decides which checkboxes are
 * enabled.
 */
package com.ibm.etools.webpage.template.editor.internal.dialogs;

import com.ibm.etools.webpage.template.editor.ResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class TilesRegisterDefinitionDialog extends Dialog {
	/**
	 * The three-argument constructor can replace both strings. TITLE is also used as the title of
	 * the overwrite confirmation box.
	 */
	protected String TITLE = ResourceHandler._UI_TRDD_0;
	protected String MESSAGE = ResourceHandler._UI_TRDD_1;

	private Text defNameField;
	private Button titleConvertField;
	private Button linkConvertField;
	private Button moveUpField;
	private String defName;
	private boolean titleConvert;
	private boolean linkConvert;
	private String[] existingDefNames;
	private boolean enableTitleConvert = true;
	private boolean moveUpToNewTemplate;
	private boolean sourceInstance;

	public TilesRegisterDefinitionDialog(Shell parentShell) {
		super(parentShell);
	}

	public TilesRegisterDefinitionDialog(Shell parentShell, String title,
			String message) {
		this(parentShell);
		this.TITLE = title;
		this.MESSAGE = message;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(TITLE);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		// This assumes super.createDialogArea gives the composite a GridLayout, which is widened
		// here to two unequal columns.
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;

		Label label = new Label(composite, SWT.NONE);
		label.setText(MESSAGE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		label = new Label(composite, SWT.NONE);
		label.setText(ResourceHandler._UI_TRDD_2);

		defNameField = new Text(composite, SWT.BORDER);
		defNameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (defName != null) {
			defNameField.setText(defName);
		}

		titleConvertField = new Button(composite, SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		titleConvertField.setLayoutData(data);
		titleConvertField.setText(ResourceHandler._UI_TRDD_3);
		titleConvertField.setSelection(titleConvert);
		// Title conversion is enabled only when setEnableTitleConvert allows it and the source is
		// not an instance.
		titleConvertField.setEnabled(enableTitleConvert && !sourceInstance);

		linkConvertField = new Button(composite, SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		linkConvertField.setLayoutData(data);
		linkConvertField.setText(ResourceHandler._UI_TRDD_4);
		// For a source instance, link conversion is forced off and disabled, while the move-up
		// option further down is enabled only then.
		linkConvertField.setSelection(linkConvert && !sourceInstance);
		linkConvertField.setEnabled(!sourceInstance);

		moveUpField = new Button(composite, SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		moveUpField.setLayoutData(data);
		moveUpField.setText(ResourceHandler._UI_TRDD_6);
		moveUpField.setSelection(moveUpToNewTemplate);
		moveUpField.setEnabled(sourceInstance);

		return composite;
	}

	/**
	 * storeData runs before validation, so the getters already hold the user's input even when the
	 * confirmation is declined and the dialog stays open.
	 */
	protected void okPressed() {
		storeData();
		if (!validateData()) {
			return;
		}
		super.okPressed();
	}

	/**
	 * Takes the same store-and-validate path as OK but closes with YES_ID, so callers can tell the
	 * two apart.
	 */
	protected void yesPressed() {
		storeData();
		if (!validateData()) {
			return;
		}
		setReturnCode(IDialogConstants.YES_ID);
		close();
	}

	protected void storeData() {
		defName = defNameField.getText();
		titleConvert = titleConvertField.getSelection();
		linkConvert = linkConvertField.getSelection();
		moveUpToNewTemplate = moveUpField.getSelection();
	}

	/**
	 * Every existing name equal to defName triggers a confirmation box, so a name listed twice is
	 * asked about twice. Declining returns false and keeps the dialog open. A null list skips the
	 * check.
	 */
	protected boolean validateData() {
		if (existingDefNames != null) {
			for (int i = 0; i < existingDefNames.length; i++) {
				if (existingDefNames[i].equals(defName)) {
					String message = NLS.bind(
							ResourceHandler._UI_TRDD_5, defName);
					if (!MessageDialog.openConfirm(getShell(), TITLE, message)) {
						return false;
					}
				}
			}
		}

		return true;
	}

	protected void noPressed() {
		setReturnCode(IDialogConstants.NO_ID);
		close();
	}

	/**
	 * Routes the OK, Cancel, Yes and No ids to their handlers. Any other id is ignored.
	 */
	protected void buttonPressed(int buttonId) {

		if (IDialogConstants.OK_ID == buttonId) {
			okPressed();
		} else if (IDialogConstants.CANCEL_ID == buttonId) {
			cancelPressed();
		} else if (IDialogConstants.YES_ID == buttonId) {
			yesPressed();
		} else if (IDialogConstants.NO_ID == buttonId) {
			noPressed();
		} else if (IDialogConstants.CANCEL_ID == buttonId) {
			cancelPressed();
		}

	}

	public String getDefName() {
		return defName;
	}

	public void setDefName(String defName) {
		this.defName = defName;
	}

	public boolean isLinkConvert() {
		return linkConvert;
	}

	public void setLinkConvert(boolean linkConvert) {
		this.linkConvert = linkConvert;
	}

	public boolean isTitleConvert() {
		return titleConvert;
	}

	public void setTitleConvert(boolean titleConvert) {
		this.titleConvert = titleConvert;
	}

	public String[] getExistingDefNames() {
		return existingDefNames;
	}

	public void setExistingDefNames(String[] existingDefNames) {
		this.existingDefNames = existingDefNames;
	}

	/**
	 * Each pass renames on the first match and repeats until a pass finds none. Example: base
	 * "def" with existing {"def","def_0"}: the first pass gives "def_0", the second gives "def_1",
	 * and the third matches nothing, so "def_1" is returned. existingNames must not be null.
	 */
	public static String findUniqueName(String baseName, String[] existingNames) {
		String ret = baseName;
		int index = 0;
		int prev_index;
		do {
			prev_index = index;
			for (int i = 0; i < existingNames.length; i++) {
				if (existingNames[i].equals(ret)) {
					ret = new StringBuilder(String.valueOf(baseName)).append(
							"_").append(index++).toString();
					break;
				}
			}
		} while (prev_index != index);
		return ret;
	}

	public void setEnableTitleConvert(boolean enableTitleConvert) {
		this.enableTitleConvert = enableTitleConvert;
	}

	public boolean isMoveUpToNewTemplate() {
		return moveUpToNewTemplate;
	}

	/**
	 * The move-up checkbox is preset to the same value, so a source instance starts with moving up
	 * selected.
	 */
	public void setSourceInstance(boolean sourceInstance) {
		this.sourceInstance = sourceInstance;
		this.moveUpToNewTemplate = sourceInstance;
	}

}
