package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Table editor for option lists whose rows are name, value and a selected flag, kept in the
 * "options" attribute as one delimiter-separated string.
 */
abstract class AbstractOptionPageTableEditor extends AbstractTableEditor {
	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	private static final int NAME_COLUMN = 0;
	private static final int VALUE_COLUMN = 1;
	protected CCombo delimiterCombo;
	protected DelimiterSelectionListener delimiterSelectionListener;

	protected String preDelimiter = null;
	protected int column;

	/*
	 * The constructor
	 */
	protected AbstractOptionPageTableEditor(IWCLPage page) {
		super(page);
		delimiterSelectionListener = new DelimiterSelectionListener(page);
	}


	/*
	 * Applies the editor value into the table.
	 * This method operates on the current cell editor.
	 */
	public void applyEditorValue() {
		// get the current cell editor
		int columnToEdit = tableEditor.getColumn();

		// A negative column means no cell is being edited, so there is nothing to apply.
		if (columnToEdit >= 0 && cellEditor != null) {
			TableItem ti = tableEditor.getItem();

			boolean modified = false;

			// save the new value in the table
			if (ti != null) {

				// get the new value from the editor
				String newText = (String)cellEditor.getValue();
				// get the previous value from the table
				String oldText = ti.getText(columnToEdit);
				// get delimiter from combobox
				String delimiter = delimiterCombo.getText();

				// omit the new value if it contains a delimiter
				if (newText.indexOf(delimiter) >= 0) {
					// A value containing the delimiter would split into extra fields when the
					// options string is rebuilt, so the old text is kept.
					newText = oldText;
				}
				else {
					// perform checks according what information this row contains
					if (columnToEdit == NAME_COLUMN) {
						// the user tries to change the 'name' of the row
						if (newText.equals("") || (IWCLValidationUtil.isValidName(newText) != 0)) { //$NON-NLS-1$
							// An empty old name marks a freshly added row; it gets a generated
							// name so no row is ever left nameless.
							if (oldText.equals("")) { //$NON-NLS-1$
								// it happens when the user creates an new row
								newText = "ITEM" + uniqueNumber("ITEM"); //$NON-NLS-1$ //$NON-NLS-2$
								// this value should be reflected in the value field too
								if (ti.getText(VALUE_COLUMN).equals("")) { //$NON-NLS-1$
									ti.setText(VALUE_COLUMN, newText);
								}
							}
							else {
								// reset back to the old
								newText = oldText;
							}
						}
						else {
							// the entered text is the new name
							if (ti.getText(VALUE_COLUMN).equals("")) { //$NON-NLS-1$
								ti.setText(VALUE_COLUMN, newText);
							}
						}
					}
					// An empty value is never stored: it falls back to the old value, or to the
					// row's name when the old value was empty too.
					if (columnToEdit == VALUE_COLUMN && newText.equals("")) { //$NON-NLS-1$
						if (!oldText.equals("")) { //$NON-NLS-1$
							// reset back to the old
							newText = oldText;
						}
						else {
							// reset to the name field
							newText = ti.getText(NAME_COLUMN);
						}
					}
				}

				// when we arrive here the newValue denotes
				// either the new contents of cell editors or
				// the old contents of the cell (in case the user enters incorrect data)

				// Clean up the error message
				IWCLPluginUtil.setErrorMessage(null);

				// Only if the cell has been modified
				modified = newText != oldText || oldText == null || !newText.equals(oldText);

				// Column 2 holds the selected flag; in single-choice mode setting it must clear
				// the other rows.
				if (modified) {
					ti.setText(columnToEdit, newText);
					if (columnToEdit == 2 && !multipleSelected) {
						// if no multiple choices are allowed, make sure
						// the row is unselected if it is checked
						avoidMultipleSelected(ti);
					}
				}
			}

			// close the editor
			deactivateCellEditor();

			// The attribute is rewritten only after the editor is closed, and only when a cell
			// really changed.
			if (modified) {
				setOptionsVisualizerText();
			}
		}
	}

	/**
	 * create the content of the option pages.
	 * @param parent
	 */
	public Composite createArea(Composite parent, boolean showHeader, boolean check) {
		// The layout has three columns, so the table and title label span all of them.
		styleCheck = check;
		int numColumns = 3;
		Composite composite = avPage.createComposite(parent, 2);
		GridLayout layout = new GridLayout();

		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.numColumns = numColumns;
		composite.setLayout(layout);

		// Delimiter label and combobox
		Label label = new Label(composite, SWT.NONE);
		label.setText(IWCLResources.iwcl_data_delimiter);
		delimiterCombo = WidgetUtil.createCombo(avPage.getWidgetFactory(), composite, false, true);
		delimiterCombo.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		label.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		GridData gridData = new GridData();
		delimiterCombo.setItems(IWCLPluginConstants.delimiter);
		delimiterCombo.select(0);
		delimiterCombo.setData("delimiter"); //$NON-NLS-1$
		// The key "delimiter" maps to the tag attribute name the combo edits.
		delimiterCombo.setData("delimiter", IWCLConstants.VAL_delimiter); //$NON-NLS-1$
		delimiterCombo.addSelectionListener(delimiterSelectionListener);
		delimiterCombo.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
				// The delimiter in effect before a change is remembered so that
				// DelimiterSelectionListener can swap old separators for new ones.
				preDelimiter = (((CCombo)e.widget).getText());
			}

			public void focusLost(FocusEvent e) {
			}
		});

		// 'list title' label
		label = new Label(composite, SWT.NONE);
		label.setText(listTitle);
		label.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		gridData = new GridData();
		gridData.horizontalSpan = numColumns;
		label.setLayoutData(gridData);

		int style = SWT.SINGLE | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER;
		if (check) {
			style = style | SWT.CHECK;
		}
		dataTable = new Table(composite, style);
		dataTable.setHeaderVisible(showHeader);
		dataTable.setLinesVisible(true);

		// set column width & title
		for (int i = 0; i < columnWidths.length; i++) {
			TableColumn tableColumn = new TableColumn(dataTable, SWT.NONE);
			tableColumn.setWidth(columnWidths[i]);
			if (i < columnTitles.length)
				tableColumn.setText(columnTitles[i]);
		}

		gridData = new GridData();
		gridData.heightHint = convertVerticalDLUsToPixels(60);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = 4;
		gridData.horizontalSpan = numColumns;

		dataTable.setLayoutData(gridData);
		initTable();
		dataTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				listItemSelected(e);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				listDefalutSelected(e); 
			}
		});

		dataTable.addMouseListener(new MouseAdapter() {
			public void mouseDown(org.eclipse.swt.events.MouseEvent event) {
				handleMouseDown(event);
			}
			public void mouseDoubleClick(
				MouseEvent arg0) {
			}
			});

		tableEditor = new TableEditor(dataTable);

		// Menu items are rebuilt on every show because setRemoveAllWhenShown clears them first.
		MenuManager manager = new MenuManager("AbstractTableEditor", "AbstractTableEditor"); //$NON-NLS-1$ //$NON-NLS-2$
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				internalMenuAboutToShow(mgr);
			}
		});
		Menu menu = manager.createContextMenu(dataTable);
		dataTable.setMenu(menu);

		// Create buttons for editing the list
		createButtonsGroup(parent);
		enableButtons();
		return composite;
	}


	/**
	 * Creates the new/edit/delete/up/down buttons.
	 * @param parent
	 * @return the composite holding the buttons
	 */
	protected Composite createButtonsGroup(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_END | GridData.HORIZONTAL_ALIGN_END);

		data.horizontalSpan = 1;
		composite.setLayoutData(data);

		newButton = new Button(composite, SWT.PUSH | SWT.FLAT);

		newButton.setText(opNew);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = 4;
		newButton.setLayoutData(gridData);
		newButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				newPressed();
			}
		});

		editButton = new Button(composite, SWT.PUSH | SWT.FLAT);
		editButton.setText(opEdit);
		gridData = new GridData();
		gridData.horizontalAlignment = 4;
		editButton.setLayoutData(gridData);
		editButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				editPressed();
			}
		});

		deleteButton = new Button(composite, SWT.PUSH | SWT.FLAT);
		deleteButton.setText(opDelete);
		gridData = new GridData();
		gridData.horizontalAlignment = 4;
		deleteButton.setLayoutData(gridData);
		deleteButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				deletePressed();
				setOptionsVisualizerText();
			}
		});

		upperButton = new Button(composite, SWT.PUSH | SWT.FLAT);
		upperButton.setText(OP_MOVE_UP);
		gridData = new GridData();
		gridData.horizontalAlignment = 4;
		upperButton.setLayoutData(gridData);
		upperButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				upPressed();
				setOptionsVisualizerText();
			}
		});

		lowerButton = new Button(composite, SWT.PUSH | SWT.FLAT);
		lowerButton.setText(OP_MOVE_DOWN);
		gridData = new GridData();
		gridData.horizontalAlignment = 4;
		lowerButton.setLayoutData(gridData);
		lowerButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				downPressed();
				setOptionsVisualizerText();
			}
		});

		composite.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));

		return composite;
	}

	/*
	 * Sets whether more than one option may be selected.
	 */
	public void setMultipleChoice(boolean multiple) {
		multipleSelected = multiple;
		// In single-choice mode only the first selected row stays selected and becomes
		// prevSelectedItem; later ones are cleared.
		if (!multipleSelected) {
			// make sure only one option is active
			boolean found1st = false;
			TableItem[] ti = dataTable.getItems();
			for (int i = 0; i < ti.length; i++) {
				if (isSelected(ti[i])) {
					if (found1st) {
						setSelected(ti[i], false);
					} else {
						found1st = true;
						prevSelectedItem = ti[i];
					}
				}
			}
		} else {
			prevSelectedItem = null;
		}
	}


	/**
	 * Activate the cell editor.
	 * The method is called after the right cell editor used for the specified cell was set up.
	 */
	protected void activateCellEditor(TableItem item, int columnToEdit) {
		column = columnToEdit;
		// The column is stored before the range check so the key listener always sees the column
		// most recently asked for.
		if (columnToEdit < 0 || columnToEdit >= editorsNum) {
			return;
		}
		cellEditor = getCellEditor(columnToEdit);
		if (cellEditor == null) {
			return;
		}
		cellEditor.setValue(item.getText(columnToEdit));
		cellEditor.activate();
		Control control = cellEditor.getControl();
		// Without a control the editor cannot be placed in the table, so it is released at once.
		if (control == null) {
			cellEditor.deactivate();
			cellEditor = null;
			return;
		}
		dataTable.showSelection();
		CellEditor.LayoutData layout = cellEditor.getLayoutData();
		tableEditor.horizontalAlignment = layout.horizontalAlignment;
		tableEditor.grabHorizontal = layout.grabHorizontal;
		// The editor is at least as wide as the cell it covers.
		tableEditor.minimumWidth = item.getBounds(columnToEdit).width;
		tableEditor.setEditor(control, item, columnToEdit);
		cellEditor.setFocus();
		cellEditor.addListener(this);
		cellEditor.getControl().addKeyListener(
			new KeyListener() {

					public void keyPressed(KeyEvent e) {
					}

					// validate the new value (by name)
					public void keyReleased(KeyEvent e) {
						// This runs on every key release: it shows the last error that applies to
						// the current text, or clears the message when msg is null.
						String msg = null;
						String value = (String)(cellEditor.getValue());
						String delimiter = delimiterCombo.getText();
						if (value.indexOf(delimiter) != -1) {
							msg = IWCLResources.iwcl_invalid_item;
						}
						if (column == NAME_COLUMN) {
							int validateResult =
								IWCLValidationUtil.isValidName(value);
							if (validateResult == 1) {
								msg = IWCLResources.iwcl_invalid_name1;
							}
							if (validateResult == 2) {
								msg = IWCLResources.iwcl_invalid_name2;
							}
						}

						if (column == VALUE_COLUMN) {
							if (value.equals("")) { //$NON-NLS-1$
								msg = IWCLResources.iwcl_invalid_value;
							}
						}

						IWCLPluginUtil.setErrorMessage(msg);
					}
				});
		cellEditor.getControl().addFocusListener(focusListener);
		cellEditor.getControl().addTraverseListener(traverseListener);
	}

	/**
	 * from the current table contents, create text for
	 * attribute in program source.
	 */
	public void setOptionsVisualizerText() {
		// Builds the options string as name, value, flag, each followed by the delimiter; for
		// example rows (A,1,true),(B,2,false) with ";" give "A;1;true;B;2;false;".
		TableItem[] tableItems = dataTable.getItems();
		String options = new String(""); //$NON-NLS-1$
		String delimiter = delimiterCombo.getText();
		String tempstr = new String(""); //$NON-NLS-1$

		// If empty, set to default ";".
		if (delimiter.equals("")) { //$NON-NLS-1$
			// An empty delimiter would match at every position, so ";" is used and written back to
			// the tag.
			delimiter = ";"; //$NON-NLS-1$
			avPage.setAttribute("delimiter", delimiter); //$NON-NLS-1$
		}

		// if user typed a name list, pre separate them into the table
		if (tableItems.length == 1
			&& "".equals(tableItems[0].getText(VALUE_COLUMN)) //$NON-NLS-1$
			&& tableItems[0].getText(NAME_COLUMN).indexOf(delimiter) >= 0) {
			options = tableItems[0].getText(NAME_COLUMN);
			avPage.setAttribute("options", options); //$NON-NLS-1$

			// rewrite the table contents
			dataTable.removeAll();

			// load the table contents again
			TableItem tableItem = null;

			int indx = -1;
			String s = null;
			String[] tableRowData = new String[3];
			int row = 0, col = 0;
			while ((indx = options.indexOf(delimiter)) >= 0) {
				// An empty field before a delimiter becomes null, not "".
				if (indx == 0) {
					s = null;
				} else {
					s = options.substring(0, indx);
				}
				if (col == 2) {
					tableRowData[col] =
						("true".equals(s)) //$NON-NLS-1$
							? IWCLResources.iwcl_true
							: IWCLResources.iwcl_false;
				} else {
					tableRowData[col] = s;
				}
				// Fields are consumed left to right; every third field closes a row, so
				// "A;1;true;B" gives one row plus a leftover "B".
				options = options.substring(indx + delimiter.length());
				col++;
				if (col == 3) {
					tableItem = new TableItem(dataTable, SWT.NULL);
					tableItem.setText(tableRowData);
					if ("true".equalsIgnoreCase(s)) { //$NON-NLS-1$
						prevSelectedItem = tableItem;
					}
					col = 0;
					row++;
				}
			}
			// Trailing text without a final delimiter still fills one field, but a row is added
			// only if it completes the third column; shorter leftovers are dropped.
			if (options.length() > 0) {
				if (col == 2) {
					tableRowData[col] =
						("true".equals(options)) //$NON-NLS-1$
							? IWCLResources.iwcl_true
							: IWCLResources.iwcl_false;
				} else {
					tableRowData[col] = options;
				}
				col++;
				if (col == 3) {
					tableItem = new TableItem(dataTable, SWT.NULL);
					tableItem.setText(tableRowData);
					if ("true".equalsIgnoreCase(options)) { //$NON-NLS-1$
						prevSelectedItem = tableItem;
					}
				}
			}
			dataTable.redraw();
			return;
		}

		// if user did not type a name list
		int i, j;
		for (i = 0; i < tableItems.length; i++) {
			for (j = 0; j < 3; j++) {
				tempstr = tableItems[i].getText(j);
				if (j == 2) {
					// Flags are shown with localized text in the table but stored as "true" or
					// "false".
					if (tempstr.equals(IWCLResources.iwcl_true)) {
						tempstr = "true"; //$NON-NLS-1$
					} else {
						tempstr = "false"; //$NON-NLS-1$
					}
				}
				options = options.concat(tempstr + delimiter);
			}
		}
		avPage.setAttribute("options", options); //$NON-NLS-1$
	}

	/**
	 * this method called after edit button pressed.
	 * you can add any tasks each table editor.
	 */
	protected void editPressed() {
		doEdit();
	}

	/**
	 * Works only when exactly one row is selected; otherwise nothing happens.
	 */
	public void doEdit() {

		disableCellEditor();

		TableItem tableItems[] = dataTable.getSelection();

		if (tableItems.length == 1) {
			TableItem tableItem = tableItems[0];
		
			String label[] = new String[columnWidths.length];
			String strValue[] = new String[columnWidths.length];

			for (int i = 0; i < columnWidths.length; i++) {
				label[i] = columnTitles[i];
				strValue[i] = tableItem.getText(i);
			}
		
			// Drops the last character of the list title to form the dialog title, so listTitle
			// must not be empty.
			String dialogTitle = listTitle.substring(0, listTitle.length() - 1);
			Object[] o = selectedData.getDisplayStringList().toArray();
			String[] selected = new String[o.length];
			for (int i = 0; i < o.length; i++) {
				selected[i] = (String)o[i];
			}	
		
			String delimiter = delimiterCombo.getText();
		
			IWCLEditTableDialog dialog =
				new IWCLEditTableDialog(
					getShell(),
					dialogTitle,
					label,
					selected,
					strValue,
					delimiter);
			int returnCode = dialog.open();

			if (returnCode == Window.OK) {
				String[] updateValue = dialog.getValues();
				tableItem.setText(updateValue);
			
				setOptionsVisualizerText();
			
			}
		}
	}

	/**
	 * When another delimiter is picked, every single-character occurrence of the previous one in
	 * "options" is replaced, then the table is refreshed.
	 */
	public class DelimiterSelectionListener extends SelectionAdapter {
		public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved."; //$NON-NLS-1$
		private IWCLPage avPage;
		/*
		 * The constructor.
		 */
		public DelimiterSelectionListener() {
		}

		/*
		 * The constructor.
		 */
		public DelimiterSelectionListener(IWCLPage page) {
			avPage = page;
		}

		public void widgetSelected(SelectionEvent e) {
			String delimiter = (((CCombo)e.widget).getText());
			String options = ""; //$NON-NLS-1$
			String newOptions = ""; //$NON-NLS-1$
			avPage.setAttribute("delimiter", delimiter); //$NON-NLS-1$

			// Replace the delimiters in the 'options' attribute if it has been changed.
			if (!delimiter.equals(preDelimiter)) {
				options = avPage.getAttribute("options"); //$NON-NLS-1$
				for (int i = 0; options != null && i < options.length(); i++) {
					if (preDelimiter.equals(options.substring(i, i + 1))) {
						newOptions = newOptions + delimiter;
					}
					else
						newOptions = newOptions + options.substring(i, i + 1);
				}
				avPage.setAttribute("options", newOptions); //$NON-NLS-1$
			}

			setOptionsVisualizerText(); // reflect the new delimiter to the select/checkbox options
			// The new delimiter becomes the baseline for the next change.
			preDelimiter = delimiter; // save the current delimiter
		}
	}

	public CCombo getDelimiterCombo() {
		return delimiterCombo;
	}
}
