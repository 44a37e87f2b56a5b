/*
 * Two-row editable table (minimum, maximum) shown inside RangeValidationDialog, where only the
 * value column is meant to be edited. The rows come from the table values passed to the
 * constructor and are created in create. When a cell editor opens, activateCellEditor attaches
 * focus and key listeners that copy the current min and max text into shared fields and enable or
 * disable the dialog's OK button. They compare as strings for data type index 0 and as numbers for
 * index 1. The move hooks and addEntry are empty, so rows are not reordered or added through them.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.DataAttributesPage;

import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RangeValidatorPropertySheet extends DirectTableTextEditorPage {

	public static final String Copyright = "(C) Copyright Example Vendor 2004, 2006  All Rights Reserved.";

	private static final String TABLE_TITLE = IWCLResources.iwcl_val_rangeTitle;

	private static final String NAME = IWCLResources.iwcl_val_property;
	private static final String VALUE = IWCLResources.iwcl_val_value;
	private static final String MENU_NAME = NAME;
	private static final String MENU_VALUE = VALUE;
	private static final String[] COLUMNS = { NAME, VALUE };
	private static final String[] MENU_COLUMNS = { MENU_NAME, MENU_VALUE };
	private static final int MINVALUE_ROW = 0;
	private static final int MAXVALUE_ROW = 1;
	private static final int VALUE_COLUMN = 1;
	private String[][] tableValues;
	protected Node node;
	protected int[] savedSelections;
	protected TableItem tableItem;
	/**
	 * Row of the cell last opened for editing; keyReleased uses it to decide whether typed text
	 * updates min (row 0) or max (row 1).
	 */
	protected int rowNumber;
	protected RangeValidationDialog rangeProperty;
	/**
	 * Latest minimum and maximum text shared by both listeners; empty until a listener fills them.
	 */
	protected String min = "";
	protected String max = "";

	public RangeValidatorPropertySheet(String[][] tableValues, RangeValidationDialog rangeProperty) {
		// The final array holds one flag per column: false for the name column and true for the
		// value column.
		super(false, true, false, false, new boolean[] { false, true });
		this.tableValues = tableValues;
		this.rangeProperty = rangeProperty;
	}

	public void create() {
		super.create();
		if (tableValues != null) {
			for (int i = 0; i < tableValues.length; i++) {
				createTableItem(tableValues[i]);
			}
		}
	}

	/**
	 * For each minMaxRange name present as an attribute on an Element node, copies its value into
	 * column 1 of the matching row; absent attributes leave that row unchanged.
	 */
	public void update(Node node) {

		this.node = node;
		if (node instanceof Element) {
			Element element = (Element)node;
			for (int i = 0; i < IWCLPluginConstants.minMaxRange.length; i++) {
				Attr attr;
				attr = element.getAttributeNode(IWCLPluginConstants.minMaxRange[i]);
				if (attr != null) {
					editEntry(i, 1, attr.getValue());
				}
			}
		}
	}

	protected void addEntry(String[] values) {
	}

	protected void deleteEntries() {
		int[] indices = table.getSelectionIndices();
		if (indices != null) {
			Vector v = new Vector();
			if (v.size() > 0) {
				int count = table.getItemCount();
				if ((indices.length == 1) && (count > 1)) {
					if (indices[0] == (count - 1)) {
						table.select(count - 2);
					}
				}

			}
			enableButtons();
		}
	}

	protected void doDelete() {
		deleteEntries();
	}

	protected void doDown() {
	}

	protected void doUp() {
	}

	protected void editEntry(int row, int column, String value) {
		// Writes are ignored unless the row is within minMaxRange and the column is the value
		// column.
		if (row < IWCLPluginConstants.minMaxRange.length) {
			if (column == VALUE_COLUMN) {
				TableItem item = (TableItem)table.getItem(row);
				item.setText(column, value);
			}
		}
	}

	/**
	 * Returns a one-element array holding the value of the attribute named by minMaxRange[index];
	 * when node is not an Element the single entry is null.
	 */
	protected String[] extractValues(int index) {
		String[] values;
		String extractedValue = null;

		if (node instanceof Element) {
			Element element = (Element)node;
			Attr attr = element.getAttributeNode(IWCLPluginConstants.minMaxRange[index]);
			extractedValue = attr.getValue();
		}
		values = new String[1];
		values[0] = extractedValue;
		return values;
	}

	protected String[] extractValues(Node node) {
		return null;
	}

	protected String[] getMenuColumns() {
		return MENU_COLUMNS;
	}

	protected void handleDownButton(SelectionEvent event) {
	}

	protected void handleUpButton(SelectionEvent event) {
	}

	/**
	 * Records the index one past the last row as the selection before the parent adds a row.
	 */
	protected void handleAddButton(SelectionEvent e) {
		disableCellEditor();
		savedSelections = new int[] { table.getItemCount() };
		super.handleAddButton(e);
	}

	protected void handleDeleteButton(SelectionEvent e) {
		disableCellEditor();
		savedSelections = null;
		doDelete();
	}

	protected void handleTableSelected(SelectionEvent e) {
		savedSelections = table.getSelectionIndices();
	}

	protected boolean isDownAvailable() {
		return false;
	}

	protected boolean isUpAvailable() {
		return false;
	}

	protected void enableButtons() {
	}

	protected String[] getColumns() {
		return COLUMNS;
	}

	protected String getTableTitle() {
		return TABLE_TITLE;
	}

	public void activateCellEditor(TableItem item, int row, int column) {

		tableItem = item;
		rowNumber = row;
		// Only one cell editor can be active at a time; a second activation while one is open only
		// updates tableItem and rowNumber.
		if (currentCellEditor != null)
			return;
		if ((column >= 0) && (cellEditors.length > column) && (columnEditable[column])) {
			currentCellEditor = cellEditors[column];
			currentCellEditor.setValue(item.getText(column));
			initCellEditor();
			currentCellEditor.activate();
			if (currentCellEditor.getControl() == null) {
				// oops... couldn't activate the cell editor
				currentCellEditor.deactivate();
				currentCellEditor = null;
				return;
			}

			// Track the range values when the focus changes.
			currentCellEditor.getControl().addFocusListener(new FocusListener() {

				// On focus, both values are re-read from the table. Empty values disable OK, and
				// so, for data type index 1, do a non-number or a max below min; this handler
				// never re-enables OK. Example: min "5" and max "2" with index 1 disable it.
				public void focusGained(FocusEvent e) {
					min = getTable().getItem(0).getText(1);
					max = getTable().getItem(1).getText(1);

					// Disable finish buttons when value2 < value1
					if (min.equals("") || max.equals("")) {
						rangeProperty.rangDialog.getButton(IDialogConstants.OK_ID).setEnabled(
								false);
					}
					if (((DataAttributesPage)rangeProperty.getPage()).getdataTypeCombo()
							.getSelectionIndex() == 1) {
						if (!isNumeric(min) || !isNumeric(max)) {
							rangeProperty.rangDialog.getButton(IDialogConstants.OK_ID)
									.setEnabled(false);
						} else if (Double.parseDouble(max) < Double.parseDouble(min)) {
							rangeProperty.rangDialog.getButton(IDialogConstants.OK_ID)
									.setEnabled(false);
						}
					}
				}

				public void focusLost(FocusEvent e) {
					min = getTable().getItem(0).getText(1);
					max = getTable().getItem(1).getText(1);

				}
			});

			// Revalidate the range on every key stroke
			currentCellEditor.getControl().addKeyListener(new KeyListener() {

				public void keyPressed(KeyEvent e) {
				}

				// Only the row being edited takes the live editor text; the other bound keeps its
				// last stored value.
				public void keyReleased(KeyEvent e) {
					if (rowNumber == 0)
						min = currentCellEditor.getValue().toString();
					else if (rowNumber == 1)
						max = currentCellEditor.getValue().toString();

					if (min.equals("") || max.equals("")) {
						rangeProperty.rangDialog.getButton(IDialogConstants.OK_ID).setEnabled(
								false);
					} else {
						if (((DataAttributesPage)rangeProperty.getPage()).getdataTypeCombo()
								.getSelectionIndex() == 0) {
							// Data type index 0 compares as strings, so min "9" and max "10" give
							// a compareTo result above zero, because '9' sorts after '1', and OK
							// is disabled.
							if (min.compareTo(max) > 0)
								rangeProperty.rangDialog.getButton(IDialogConstants.OK_ID)
										.setEnabled(false);
							else
								rangeProperty.rangDialog.getButton(IDialogConstants.OK_ID)
										.setEnabled(true);
						} else if (((DataAttributesPage)rangeProperty.getPage()).getdataTypeCombo()
								.getSelectionIndex() == 1) {
							if (!isNumeric(min) || !isNumeric(max)) {
								rangeProperty.rangDialog.getButton(IDialogConstants.OK_ID)
										.setEnabled(false);
							} else if (Double.parseDouble(max) > Double.parseDouble(min)) {
								rangeProperty.rangDialog.getButton(IDialogConstants.OK_ID)
										.setEnabled(true);
							} else {
								rangeProperty.rangDialog.getButton(IDialogConstants.OK_ID)
										.setEnabled(false);
							}
						}
					}
				}
			});

			// Positions the shared table editor over the cell with at least the cell's width, then
			// wires the inherited focus, traverse and cell-editor listeners before giving the
			// editor focus.
			currentSelection = row;
			table.showSelection();
			CellEditor.LayoutData layout = currentCellEditor.getLayoutData();
			tableEditor.horizontalAlignment = layout.horizontalAlignment;
			tableEditor.grabHorizontal = layout.grabHorizontal;
			tableEditor.minimumWidth = item.getBounds(column).width;
			tableEditor.setEditor(currentCellEditor.getControl(), item, column);
			currentCellEditor.getControl().addFocusListener(focusListener);
			currentCellEditor.getControl().addTraverseListener(traverseListener);
			currentCellEditor.addListener(this);
			currentCellEditor.setFocus();
		}
	}

	/**
	 * True when Double.parseDouble accepts the text, which includes forms such as "1e3" and "NaN";
	 * a null argument throws a NullPointerException rather than returning false.
	 */
	static boolean isNumeric(String number) {
		try {
			Double.parseDouble(number);
		} catch (NumberFormatException e) {
			return false;
		}

		return true;
	}

}
