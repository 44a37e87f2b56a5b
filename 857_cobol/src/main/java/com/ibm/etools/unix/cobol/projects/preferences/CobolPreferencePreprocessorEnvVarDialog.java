/*
 * Builds a status dialog with a labelled name text field and a labelled value text field, stacked
 * in a one-column grid. Both widgets are created in createDialogArea and kept in fields. The two
 * getters return null, as their comments state.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Lets the user edit environment variables
 */
public class CobolPreferencePreprocessorEnvVarDialog extends StatusDialog {

	/**
	 * The label and text widgets are kept as fields after createDialogArea so that they can still
	 * be reached once the dialog area has been built.
	 */
	private Label nameLabel;

	private Text nameField;

	private Label valueLabel;

	private Text valueField;

	/**
	 * Create dialog
	 * 
	 * @param parent
	 *            the parent shell
	 */
	public CobolPreferencePreprocessorEnvVarDialog(Shell parent) {
		super(parent);
		setTitle(CblMessages.CobolPreferencePreprocessorEnvVarDialog_title);
	}

	/**
	 * Create dialog controls
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		// FILL_BOTH lets the composite take all the space in the dialog area when the dialog is
		// resized.
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);

		// The default GridLayout has a single column, so each label sits directly above its text
		// field.
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);

		nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		nameLabel.setText(CblMessages.CobolPreferencePreprocessorEnvVarDialog_name);

		nameField = new Text(composite, SWT.BORDER);
		// The field grabs the horizontal space while the label keeps its natural size, so typed
		// text uses the full dialog width.
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		nameField.setToolTipText(CblMessages.CobolPreferencePreprocessorEnvVarDialog_nameToolTip);

		valueLabel = new Label(composite, SWT.NONE);
		valueLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		valueLabel.setText(CblMessages.CobolPreferencePreprocessorEnvVarDialog_value);

		valueField = new Text(composite, SWT.BORDER);
		// The value field uses the same layout data as the name field, so both fields widen
		// together.
		valueField.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		valueField.setToolTipText(CblMessages.CobolPreferencePreprocessorEnvVarDialog_valueToolTip);

		return composite;
	}

	/**
	 * Returns the name of the variable
	 * 
	 * @return always null
	 */
	public String getVariableName() {
		return null;
	}

	/**
	 * Return the variable value
	 * 
	 * @return always null
	 */
	public String getVariableValue() {
		return null;
	}

}
