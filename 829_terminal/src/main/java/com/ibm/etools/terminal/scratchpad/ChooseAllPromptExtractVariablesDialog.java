/*
 * Shows each extract and prompt action of a macro in a three-column table, lets the user pick a
 * variable for each one, and returns the picks as a map from action object to variable name.
 * populateTable adds one row per extract or prompt, keeps the action object as the row data and
 * leaves the variable cell empty. Selecting a row enables the select button, which opens a
 * VariableChooseDialog and writes the chosen name into that row's variable cell. dialogChanged
 * keeps OK disabled until every row has a variable, and okPressed copies the cells into the map
 * that getActionToVariableMap returns.
 */
package com.ibm.etools.terminal.scratchpad;

import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;

import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class ChooseAllPromptExtractVariablesDialog extends TitleAreaDialog {
		
	public static final String copyright =
		"Licensed Materials - Property of Example Corp "
			+ "AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private Table actionTable;
	private Button selectVariable;

	/**
	 * Filled only in okPressed, so it stays empty if the dialog is cancelled.
	 */
	private Hashtable actionToVariableMap;
	private IFile variableMessageFile;
	private String variableMessageName;
	private MacroActions actions;

	/**
	 * These indexes are used both to create the columns and to read or write cell text, so they
	 * must match the order in which the columns are created.
	 */
	private final int COLUMN_ACTION = 0;
	private final int COLUMN_TYPE = 1;
	private final int COLUMN_VARIABLE = 2;

	public ChooseAllPromptExtractVariablesDialog(Shell shell, IFile variableMessageFile, String variableMessageName, MacroActions actions) {
		super(shell);
		actionToVariableMap = new Hashtable();
		this.variableMessageFile = variableMessageFile;
		this.variableMessageName = variableMessageName;
		this.actions = actions;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		setTitle(TerminalMessages.getMessage("CHOOSEALLVARIABLES_TITLE")); //$NON-NLS-1$
		setMessage(TerminalMessages.getMessage("CHOOSEALLVARIABLES_MESSAGE")); //$NON-NLS-1$

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Action table 
		actionTable =
			new Table(
				composite,
				SWT.SINGLE
					| SWT.H_SCROLL
					| SWT.V_SCROLL
					| SWT.BORDER
					| SWT.FULL_SELECTION);
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		// The height hint sets the table's preferred height of 140 pixels regardless of row count;
		// the scroll styles let the user reach rows beyond it.
		data.heightHint = 140;
		actionTable.setLayoutData(data);

		// First column is "Action"
		TableColumn column0 = new TableColumn(actionTable, SWT.LEFT, COLUMN_ACTION);
		column0.setText(TerminalMessages.getMessage("CHOOSEALLVARIABLES_ACTION")); //$NON-NLS-1$
		column0.pack();

		// Second column is "Type"
		TableColumn column1 = new TableColumn(actionTable, SWT.LEFT, COLUMN_TYPE);
		column1.setText(TerminalMessages.getMessage("CHOOSEALLVARIABLES_TYPE")); //$NON-NLS-1$
		column1.pack();

		// Third column is "Variable"
		TableColumn column2 = new TableColumn(actionTable, SWT.LEFT, COLUMN_VARIABLE);
		column2.setText(TerminalMessages.getMessage("CHOOSEALLVARIABLES_VARIABLE")); //$NON-NLS-1$
		column2.pack();

		actionTable.setHeaderVisible(true);

		// Button to choose a variable for the selected action
		selectVariable = new Button(composite, SWT.PUSH);
		selectVariable.setText(TerminalMessages.getMessage("CHOOSEALLVARIABLES_SELECT")); //$NON-NLS-1$
		selectVariable.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		// Stays disabled until the table listener below sees a selected row.
		selectVariable.setEnabled(false);
		
		// Populate action table
		populateTable();

		// Listeners
		actionTable.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				// The select button is enabled whenever a row is selected; SWT.SINGLE allows at
				// most one selected row.
				selectVariable.setEnabled(actionTable.getSelectionCount() > 0);
				dialogChanged();
			}
		});

		selectVariable.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				int selected = actionTable.getSelectionIndex();
				if (selected != -1) {
					// Display variable choose dialog (1 for extracts, 0 for prompts)
					TableItem item = actionTable.getItem(selected);
					// The type passed to VariableChooseDialog is 1 for an extract row and 0
					// otherwise, which in this table can only be a prompt row.
					int type =
						(item.getData() instanceof MacroExtract)
							? 1
							: 0;
					VariableChooseDialog dialog =
						new VariableChooseDialog(
							getShell(),
							type,
							variableMessageFile,
							variableMessageName);
					// If the chooser is cancelled, the cell keeps its previous value. A choice can
					// be replaced here but not cleared.
					if (dialog.open() == Dialog.OK) {
						item.setText(COLUMN_VARIABLE, dialog.getVariable());
					}
				}
				dialogChanged();
			}
		});

		return composite;
	}

	protected Control createButtonBar(Composite parent) {
		Control c = super.createButtonBar(parent);
		// OK starts disabled and only dialogChanged enables it. dialogChanged runs only from the
		// table and button listeners, so a table with no rows never enables OK.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return c;
	}

	protected void okPressed() {
		// OK can only be pressed after dialogChanged has confirmed that every row's variable cell
		// is non-empty. Each key is the action object stored as row data in populateTable.
		TableItem[] items = actionTable.getItems();
		for (int i = 0; i < items.length; i++) {
			Object action = items[i].getData();
			String variable = items[i].getText(COLUMN_VARIABLE);
			actionToVariableMap.put(action, variable);
		}
		super.okPressed();
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(TerminalMessages.getMessage("CHOOSEALLVARIABLES_SHELLTITLE")); //$NON-NLS-1$
	}

	private void dialogChanged() {
		boolean enableOK = true;
		String errorMessage = null;

		// All actions must have a variable chosen
		TableItem[] items = actionTable.getItems();
		// A single empty variable cell is enough to disable OK. Rows are checked in table order
		// and the loop stops at the first empty one.
		for (int i = 0; i < items.length; i++) {
			String var = items[i].getText(COLUMN_VARIABLE);
			if (var == null || var.equals("")) { //$NON-NLS-1$
				enableOK = false;
				errorMessage = TerminalMessages.getMessage("CHOOSEALLVARIABLES_ERROR");  //$NON-NLS-1$
				break;
			}
		}

		// Set the error message
		setErrorMessage(errorMessage);
		
		// Enable or disable OK button
		getButton(IDialogConstants.OK_ID).setEnabled(enableOK);
	}

	public Hashtable getActionToVariableMap() {
		return actionToVariableMap;
	}

	private void populateTable() {
		// Rows keep the order of the macro's action list. Actions that are neither extracts nor
		// prompts get no row, so they never appear in the result map.
		List actionList = actions.getMacroAction();
		for (int i = 0; i < actionList.size(); i++) {
			if (actionList.get(i) instanceof MacroExtract) {
				// Process the extract
				MacroExtract extract = (MacroExtract) actionList.get(i);
				String[] items =
					new String[] {
						extract.getName(),
						TerminalMessages.getMessage("CHOOSEALLVARIABLES_TYPE_EXTRACT"),  //$NON-NLS-1$
						""  //$NON-NLS-1$
				};

				// Add the data to the table
				int index = actionTable.getItemCount();
				TableItem item = new TableItem(actionTable, SWT.NONE, index);
				item.setText(items);
				item.setData(extract);
			} else {
				if (actionList.get(i) instanceof MacroPrompt) {
					// Process the prompt
					MacroPrompt prompt = (MacroPrompt) actionList.get(i);
					String[] items =
						new String[] {
							prompt.getName(), TerminalMessages.getMessage("CHOOSEALLVARIABLES_TYPE_PROMPT"),  //$NON-NLS-1$
							""  //$NON-NLS-1$
				};

					// Add the data to the table
					int index = actionTable.getItemCount();
					TableItem item = new TableItem(actionTable, SWT.NONE, index);
					item.setText(items);
					item.setData(prompt);
				}
			}
		}
		// Widths are computed once, after all rows are added. Names filled in later through the
		// select button do not resize the columns.
		adjustTableColumnWidths();
	}

	/**
	 * Pack and adjust the table column widths
	 */
	private void adjustTableColumnWidths() {
		TableColumn[] tcArray = actionTable.getColumns();
		// The GC measures cell text for the table and is disposed after the loop.
		GC gc = new GC(actionTable);
		for (int i = 0; i < actionTable.getColumnCount(); i++) {
			tcArray[i].pack();
			int maxWidth = 0;
			for (int j = 0; j < actionTable.getItemCount(); j++) {
				// Each column width is the widest cell text plus 12 pixels of padding, but never
				// less than the width pack() chose. For example, a cell 80 pixels wide against a
				// packed width of 70 gives 92.
				maxWidth =
					Math.max(
						gc.textExtent(actionTable.getItem(j).getText(i)).x + 12,
						maxWidth);
			}
			int colWidth =
				Math.max(maxWidth, tcArray[i].getWidth());
			tcArray[i].setWidth(colWidth);
		}
		gc.dispose();
	}
}
