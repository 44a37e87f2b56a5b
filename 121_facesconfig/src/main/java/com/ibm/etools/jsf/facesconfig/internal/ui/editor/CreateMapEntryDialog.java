/*
 * A modal dialog that collects a map entry: a key plus either a typed value or an explicit null
 * value. Every text edit and radio click goes through enableControls. That method syncs the radio
 * buttons with the isValue flag, greys out the value field for a null entry and enables OK only
 * when the entry is complete. On OK the typed key and value are copied into fields, and the
 * getters expose them once the dialog has closed.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CreateMapEntryDialog extends TrayDialog implements
		SelectionListener, ModifyListener {

	/**
	 * Margins and spacing are in dialog units, converted to pixels for the current font each time
	 * a layout is built.
	 */
	private static final int VERTICAL_MARGIN = 7;
	private static final int VERTICAL_SPACING = 4;

	private static final int HORIZONTAL_MARGIN = 7;
	private static final int HORIZONTAL_SPACING = 4;

	/**
	 * True means the entry carries the typed value, false means an explicit null value; it starts
	 * true, so the value radio is selected when the dialog first appears.
	 */
	private boolean isValue = true;

	/**
	 * Filled only by okPressed, so key and value stay null after a cancel.
	 */
	private String key = null;

	private String value = null;

	private Button valueRadio = null;

	private Text keyText = null;

	private Text valueText = null;

	private Button nullvalueRadio = null;

	public CreateMapEntryDialog(Shell shell) {
		super(shell);
	}

	protected Control createDialogArea(Composite parent) {

		// create base layout
		Composite composite = createBaseComposite(parent, 2, false);

		// key
		Label keyLabel = new Label(composite, SWT.NONE);
		keyLabel.setText(Messages.CreateMapEntryDialog_Key);

		// Key field; every edit rechecks whether OK may be enabled.
		keyText = new Text(composite, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.BEGINNING;
		gridData.grabExcessHorizontalSpace = true;
		gridData.widthHint = 150;
		keyText.setLayoutData(gridData);
		keyText.addModifyListener(this);

		// group
		Group valueGroup = new Group(composite, SWT.NONE);
		valueGroup.setText(Messages.CreateMapEntryDialog_ValueGroup);
		// group layout
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		valueGroup.setLayout(layout);

		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		// Spans both columns of the base grid so the value group sits on its own row beneath the
		// key.
		gridData.horizontalSpan = 2;
		valueGroup.setLayoutData(gridData);

		// value
		valueRadio = new Button(valueGroup, SWT.RADIO);
		valueRadio.setText(Messages.CreateMapEntryDialog_Value);
		valueRadio.addSelectionListener(this);

		valueText = new Text(valueGroup, SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.widthHint = 150;
		valueText.setLayoutData(gridData);
		valueText.addModifyListener(this);

		// nullvalue
		nullvalueRadio = new Button(valueGroup, SWT.RADIO);
		nullvalueRadio.setText(Messages.CreateMapEntryDialog_NullValue);
		nullvalueRadio.addSelectionListener(this);

		return composite;
	}

	@Override
	protected Control createContents(Composite parent) {
		// The base class builds the dialog area and then the button bar, so the OK button exists
		// only after this call; enableControls runs afterwards to set the first radio selection
		// and the OK state.
		Control control = super.createContents(parent);
		enableControls();
		return control;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.CreateMapEntryDialog_Title);
	}

	/**
	 * Read after OK to tell whether getValue applies or the entry stands for a null value.
	 */
	public boolean isValue() {
		return isValue;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	// create default base composite
	private Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		Composite composite = new Composite(parent, SWT.NONE);

		// create default base composite
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);

		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		return composite;
	}

	/**
	 * Only the two radios are registered for selection events; any other source is ignored and
	 * leaves isValue unchanged.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == valueRadio) {
			isValue = true;
			enableControls();
		} else if (e.getSource() == nullvalueRadio) {
			isValue = false;
			enableControls();
		}
	}

	/**
	 * Button id 0 is the JFace OK button, and getButton returns null until the button bar is
	 * created, hence the guard. OK needs a non-empty key and, when the value radio is chosen, a
	 * non-empty value: key "a" with an empty value leaves OK disabled, but switching to the null
	 * value enables it.
	 */
	private void enableControls() {
		valueRadio.setSelection(isValue);
		nullvalueRadio.setSelection(!isValue);
		valueText.setEnabled(isValue);
		if (getButton(0) != null)
			getButton(0).setEnabled(
					(keyText.getText() != null &&
					!keyText.getText().equals("")) && //$NON-NLS-1$
					((isValue && valueText.getText() != null && !valueText.getText().equals("")) || !isValue)); //$NON-NLS-1$
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void modifyText(ModifyEvent e) {
		enableControls();
	}

	@Override
	protected void okPressed() {
		// The value field's text is copied even when isValue is false; isValue tells whether it is
		// meant.
		key = keyText.getText();
		value = valueText.getText();
		super.okPressed();
	}
}
