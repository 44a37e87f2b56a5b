/*
 * Lets the user pick a description column and a value column, both from one database table,
 * through ColumnSelectionDialog. Each Select button opens that dialog and passes it the table
 * already chosen and that table's database. Picking a column from a different table asks for
 * confirmation, then clears both choices before keeping the new one. The chosen table, both
 * columns and the latest pick are shared fields. OK is enabled only while both columns are set,
 * and callers read them through the getters once the dialog closes.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.ui;

import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class DefineMappingsDialog extends SelectionDialog {
	private Text descText;
	private Text valueText;
	private Button descButton;
	private Button valueButton;
	private IDataModel dataModel;
	/**
	 * Holds the latest pick from either button, including one the user then refuses to apply after
	 * a table change.
	 */
	private Column selectedColumn;
	/**
	 * The table both columns must share. It is null until the first accepted pick, and
	 * clearDialogValues does not reset it.
	 */
	private Table selectedTable;
	private Column valueColumnObject;
	private Column descriptionColumnObject;

	public DefineMappingsDialog(Shell parent, IDataModel model) {
		super(parent);
		dataModel = model;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(PersonalizationUI.DefineMappingsDialog_Populate);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		GridData grabData = null;


		// create the area for the description and value columns
		Composite mappingsGroup = new Composite(composite, SWT.NONE);
		mappingsGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		// Six grid columns give each row a label, a text field spanning four columns and a push
		// button.
		layout.numColumns = 6;
		layout.horizontalSpacing = 5;
		layout.verticalSpacing = 5;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		mappingsGroup.setLayout(layout);

		grabData = new GridData();

		Label descriptionLabel = new Label(mappingsGroup, SWT.NONE);
		grabData.horizontalIndent = 5;
		descriptionLabel.setLayoutData(grabData);
		descriptionLabel.setText(PersonalizationUI.AddMappingDialog_description);

		descText = new Text(mappingsGroup, SWT.SINGLE | SWT.BORDER);
		grabData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		grabData.horizontalSpan = 4;
		grabData.widthHint = 300;
		grabData.grabExcessHorizontalSpace = true;
		descText.setLayoutData(grabData);
		// Read-only, so a column can be set only through the Select button and the two column
		// fields stay in step with the shown text.
		descText.setEditable(false);
		descText.setBackground(null);

		grabData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		grabData.horizontalIndent = 4;
		descButton = new Button(mappingsGroup, SWT.PUSH);
		descButton.setLayoutData(grabData);
		descButton.setText(PersonalizationUI.DefineMappingsDialog_Select);
		descButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				ColumnSelectionDialog dialog = new ColumnSelectionDialog(getShell(), dataModel);
				if (selectedTable != null) {
					dialog.setReferencedTable(selectedTable);
					// Skipped on the first pick, when no table is chosen yet, so the column dialog
					// opens without a reference table.
					dialog.setReferencedDatabase(selectedTable.getSchema().getDatabase());
				}
				if (dialog.open() == Window.OK) {
					selectedColumn = dialog.getSelectedColumnObject();
					if (selectedColumn != null) {
						// Table names are compared ignoring case, so ORDERS and orders count as
						// the same table and the pick is kept without asking.
						if (selectedTable == null || (selectedColumn.getTable().getName()).equalsIgnoreCase(selectedTable.getName())) {
							selectedTable = selectedColumn.getTable();
							descriptionColumnObject = selectedColumn;
							descText.setText(descriptionColumnObject.getTable().getName() + "." + descriptionColumnObject.getName()); //$NON-NLS-1$
						}
						else {
							if (MessageDialog.openQuestion(getShell(), PersonalizationUI.DefineMappingsDialog_tableChangeTitle2, PersonalizationUI.DefineMappingsDialog_tableChangeQuestion2)) {
								// Clearing first drops any value column from the old table, so the
								// two columns never point at different tables. If the user answers
								// no, both mappings stay as they were.
								clearDialogValues();
								selectedTable = selectedColumn.getTable();
								descriptionColumnObject = selectedColumn;
								descText.setText(descriptionColumnObject.getTable().getName() + "." + descriptionColumnObject.getName()); //$NON-NLS-1$
							}
						}
					}
					// Runs after any OK in the column dialog, including a pick that was refused or
					// returned null.
					setOkEnabled();
				}
			}
		}

		);
		grabData = new GridData();

		Label valuesLabel = new Label(mappingsGroup, SWT.NONE);
		grabData.horizontalIndent = 5;
		valuesLabel.setLayoutData(grabData);
		valuesLabel.setText(PersonalizationUI.AddMappingDialog_value);

		valueText = new Text(mappingsGroup, SWT.SINGLE | SWT.BORDER);
		grabData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		grabData.horizontalSpan = 4;
		grabData.widthHint = 300;
		grabData.grabExcessHorizontalSpace = true;
		valueText.setLayoutData(grabData);
		valueText.setEditable(false);
		valueText.setBackground(null);

		grabData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		grabData.horizontalIndent = 4;
		valueButton = new Button(mappingsGroup, SWT.PUSH);
		valueButton.setLayoutData(grabData);
		valueButton.setText(PersonalizationUI.DefineMappingsDialog_Select);
		valueButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				ColumnSelectionDialog dialog = new ColumnSelectionDialog(getShell(), dataModel);
				if (selectedTable != null) { 
					dialog.setReferencedTable(selectedTable);
					dialog.setReferencedDatabase(selectedTable.getSchema().getDatabase());
				}
				if (dialog.open() == Window.OK) {
					selectedColumn = dialog.getSelectedColumnObject();
					if (selectedColumn != null) {
						// Mirrors the description button. Here a change of table clears the
						// description column and keeps only the new value column.
						if (selectedTable == null || (selectedColumn.getTable().getName()).equalsIgnoreCase(selectedTable.getName())) {
							selectedTable = selectedColumn.getTable();
							valueColumnObject = selectedColumn;
							valueText.setText(valueColumnObject.getTable().getName() + "." + valueColumnObject.getName()); //$NON-NLS-1$
						} else {
							if (MessageDialog.openQuestion(getShell(), PersonalizationUI.DefineMappingsDialog_tableChangeTitle1, PersonalizationUI.DefineMappingsDialog_tableChangeQuestion1)) {
								clearDialogValues();
								selectedTable = selectedColumn.getTable();
								valueColumnObject = selectedColumn;
								valueText.setText(valueColumnObject.getTable().getName() + "." + valueColumnObject.getName()); //$NON-NLS-1$
							}
						}
					}
					setOkEnabled();
				}
			}
		}

		);
		// In JFace the button bar is built after createDialogArea, so the OK button does not exist
		// yet and this call does nothing. initialize can refresh the state later.
		setOkEnabled();
		return composite;
	}

	/**
	 * Leaves selectedTable untouched. Both callers overwrite it right after clearing.
	 */
	protected void clearDialogValues() {
		valueText.setText(""); //$NON-NLS-1$
		descText.setText(""); //$NON-NLS-1$
		valueColumnObject = null;
		descriptionColumnObject = null;

	}
	/**
	 * Sets the state of the OK button, enabled only when both columns are chosen.
	 */
	protected void setOkEnabled() {
		Button okButton = getOkButton();
		if (valueColumnObject != null && descriptionColumnObject != null) {
			// The null and disposed checks let this run before the button bar exists or after the
			// dialog has closed.
			if ((okButton != null) && !okButton.isDisposed()) {
				okButton.setEnabled(true);
			}
		} else {
			if ((okButton != null) && !okButton.isDisposed()) {
				okButton.setEnabled(false);
			}
		}
	}
	/**
	 * Refreshes the state of the OK button.
	 */
	public void initialize() {
		setOkEnabled();
	}
	
	/**
	 * Returns null until a description column is chosen. The field outlives the widgets, so it can
	 * still be read after the dialog closes.
	 */
	public Column getDescriptionColumn() {
		return descriptionColumnObject;
	}
	public Column getValueColumn() {
		return valueColumnObject;
	}
}
