package com.ibm.etools.viewbuilder.dialogs;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.viewbuilder.ViewBuilderPlugin;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ISelectionValidator;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Dialog that asks for the name and the statement type of a new view.
 * The result is a vector holding the view name and the statement type.
 */

public class NewViewDialog extends SelectionDialog implements ISelectionValidator {

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	// Widgets
	private RDBDatabase database = null;
	private RDBSchema schema = null;
	private Text viewNameField;
	private Combo queryTypeCombo;
	private Label statusMessage;

	private static final String select = "Select";
	private static final String fullSelect = "FullSelect";
	private static final String with = "With";
	// maps the combo entries to the statement type codes
	private static Hashtable stmtTypes = new Hashtable();
	/**
	 * Codes are stored as strings, so getStatementType parses them back to int: Select is 0,
	 * FullSelect 1, With 2.
	 */
	static
	{
		stmtTypes.put(select, Integer.toString(0));
		stmtTypes.put(fullSelect, Integer.toString(1));
		stmtTypes.put(with, Integer.toString(2));

	}

	/**
	 * Creates the dialog for the given database and schema.
	 **/

	public NewViewDialog(Shell parent, String title, RDBDatabase arg, RDBSchema schemaArg) {

		super(parent);
		// The title argument is not used; the title always comes from the plugin string table.
		this.setTitle(ViewBuilderPlugin.getVBString("NewViewDialog.title"));
		this.setMessage("");

		this.database = arg;
		this.schema = schemaArg;
	}

	/**
	 * Create the dialog body area.
	 * @param parent The composite to create the area in.
	 */
	protected Control createDialogArea(Composite parent) {

		// set the help context
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.rsc.newv0001");
		Composite container = new Composite(parent, SWT.NULL);

		// define private listeners
		Listener listener = new Listener() {
			/**
			 * Handle the event.
			 * @param (Event) event The event that happened.
			 */
			public void handleEvent(Event event) {

				// if the status area to update does not exist, return
				if (statusMessage == null)
					return;

				// show the validation error, or clear it when the name is valid
				String errorMsg = isValid(viewNameField.getText());
				// validateName returns the empty string for a valid name, so both null and empty
				// count as valid here.
				if ((errorMsg == null) || errorMsg.equals("")) {
					statusMessage.setForeground(statusMessage.getDisplay().getSystemColor(SWT.COLOR_BLACK));
					statusMessage.setText("");
					// OK is enabled only while the current name passes validation.
					getOkButton().setEnabled(true);
				} else {
					statusMessage.setForeground(statusMessage.getDisplay().getSystemColor(SWT.COLOR_RED));
					statusMessage.setText(errorMsg);
					getOkButton().setEnabled(false);
				}
			}
		};

		// define layout
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		container.setLayout(layout);
		GridData data = GridUtil.createFill();
		data.widthHint = convertHorizontalDLUsToPixels(300);
		container.setLayoutData(data);
		container.setFont(parent.getFont());

		Label viewNameLabel = new Label(container, SWT.NONE);
		viewNameLabel.setText(ViewBuilderPlugin.getVBString("NewViewDialog.viewNameLabel"));

		viewNameField = new Text(container, SWT.BORDER);
		viewNameField.setLayoutData(GridUtil.createHorizontalFill());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(viewNameField, "com.ibm.etools.rsc.newv0002");

		Label stmtTypeLabel = new Label(container, SWT.NONE);
		stmtTypeLabel.setText(ViewBuilderPlugin.getVBString("NewViewDialog.stmtType"));

		queryTypeCombo = new Combo(container, SWT.READ_ONLY);
		queryTypeCombo.setLayoutData(GridUtil.createHorizontalFill());
		fillQueryTypeCombo(queryTypeCombo);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(queryTypeCombo, "com.ibm.etools.rsc.newv0003");

		// The message label is placed in the two-column grid and spans both columns so it sits
		// under the fields.
		statusMessage = super.createMessageArea(container);
		GridData msgLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		msgLayoutData.horizontalSpan = 2;
		statusMessage.setLayoutData(msgLayoutData);

		// set default generic name
		String viewNamePrefix = "view";
		// Tries view1, view2 and so on until a name is not found, then uses it as the default;
		// with neither schema nor database the default stays "view".
		if ((schema != null) || (database != null)) {
			RDBAbstractTable view = null;
			int i = 1;
			do {
				// find the first numbered name that is not in use yet
				view = (schema == null) ? database.findAbstractTable(viewNamePrefix + new Integer(i).toString()) : schema.findAbstractTable(viewNamePrefix + new Integer(i).toString());
				if (view == null) {
					viewNamePrefix = viewNamePrefix + new Integer(i).toString();
					break;
				} else {
					++i;
				}
			} while (true);
		}
		viewNameField.setText(viewNamePrefix);
		// Select is always the first combo entry, so it is a valid default even when the other
		// types are unsupported.
		queryTypeCombo.setText(select);

		// add listeners
		viewNameField.addListener(SWT.Modify, listener);

		return container;
	}

	private void fillQueryTypeCombo(Combo typeCombo) {

		typeCombo.add(select);
		// Dereferences database without a null check, so the dialog needs a database here even
		// though the name lookup above tolerates a null one.
		if (database.isFullSelectSupported())
			typeCombo.add(fullSelect);
		if (database.isWithSupported())
			typeCombo.add(with);
	}

	/**
	 * Stores the view name and the statement type as the dialog result.
	 */
	protected void okPressed() {

		Vector value = new Vector();
		value.addElement(viewNameField.getText());
		// Stores the code string for the chosen type, such as "1" for FullSelect, not an Integer.
		value.addElement(stmtTypes.get(queryTypeCombo.getText()));
		setResult(value);
		super.okPressed();
	}

	public void handleEvent(Event event) {

		// The message from isValid is not used here; the status label is updated only by the
		// listener in createDialogArea.
		if (event.widget == viewNameField)
			isValid(viewNameField.getText());
	}

	public String isValid(Object newText) {
		return validateName((String) newText);
	}

	public String getViewName() {
		return viewNameField.getText();
	}

	public int getStatementType() {
		// Throws if the combo text has no entry in stmtTypes, since parsing a null string fails.
		return Integer.valueOf((String) stmtTypes.get(queryTypeCombo.getText())).intValue();
	}

	/**
	 * Returns an error message for the given view name,
	 * or the empty string if the name is valid.
	 */
	private String validateName(String name) {

		// Empty names and names with a space are rejected before the character check.
		if (name.equals("") || (name.indexOf(" ") != -1)) {
			return ViewBuilderPlugin.getVBString("NewViewDialog.invalidViewName_ERROR_");
		}
		String invalidChar = containsInvalidChar(name);
		if (!invalidChar.equals("")) {
			return TString.change(ViewBuilderPlugin.getVBString("NewViewDialog.invalidCharInName_ERROR_"), "%1", invalidChar);
		}
		String qualifiedName;
		if (schema != null) {
			// With a schema the existence check uses the qualified form, e.g. "S1.view1"; without
			// one the bare name is used.
			qualifiedName = schema.getName() + "." + name;
		} else {
			qualifiedName = name;
		}
		if (database.findView(qualifiedName) != null) {
			return TString.change(ViewBuilderPlugin.getVBString("NewViewDialog.viewExists_ERROR_"), "%1", name);
		}
		return "";
	}

	/**
	 * Returns the first listed character found in the name, in list order, or the empty string
	 * when there is none.
	 */
	private String containsInvalidChar(String name) {

		// checking for invalid chars
		String[] invalidChars = {
			"?",
			"\"",
			"<",
			">",
			"\\",
			"|",
			":",
			"*",
			"#",
			"/" };
		for (int i = 0; i < invalidChars.length; i++) {
			if (name.indexOf(invalidChars[i]) != -1) {
				return invalidChars[i];
			}
		}
		return "";
	}

}
