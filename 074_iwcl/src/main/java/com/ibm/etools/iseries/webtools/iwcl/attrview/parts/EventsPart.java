/*
 * Edits an element's event attributes in a two-column table of event name and script. The
 * inherited list editor builds the rows; this part removes the add, delete and button controls and
 * leaves only the script column editable. getCellEditors builds a combo editor when the row's
 * value item offers fixed choices and a text editor otherwise. A changed script is written by
 * launching an AllAttributesCommand on the page, keyed by the event name from the row's first
 * item.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.commands.AllAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.parts.DirectNodeListEditorPart;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

/**
 * DirectNodeListEditorPart for IWCL events.
 */
public class EventsPart extends DirectNodeListEditorPart {

	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	private static final String TABLE_TITLE = IWCLResources.iwcl_events_title;
	private static final String NAME = IWCLResources.iwcl_events_event;
	private static final String VALUE = IWCLResources.iwcl_events_script;
	
	private static final String MENU_NAME = NAME;
	private static final String MENU_VALUE = VALUE;
	
	/**
	 * Column headers in display order: event name at index 0, script at index 1.
	 */
	private static final String[] COLUMNS = {NAME, VALUE};

	private static final String[] MENU_COLUMNS = {MENU_NAME, MENU_VALUE};
	
	public EventsPart(AVData data, Composite parent) {
		super(data, parent, TABLE_TITLE, false, true, false);
	}

	protected void addEntry(String[] uris) {
		//Nothing to do
	}

	protected void createButtons() {
		//Nothing to do
	}

	/**
	 * Passes i + 1 to the inherited edit, so an index of 0 reaches the superclass as 1.
	 */
	public void doEdit(int i) {
		super.doEdit(i + 1);
	}

	protected void enableButtons() {
		//Nothing to do
	}

	protected CellEditor[] getCellEditors() {
		// Only column 1, the script, gets an editor.
		final int index = 1;
		
		int[] selectionIndex = getRowSelectionIndex();
		// Returns null while no row is selected, so no editor opens.
		if (selectionIndex == null || selectionIndex.length < 1 ||
			selectionIndex[0] < 0) {
			return null;
		}
	
		// Editors from an earlier selection are disposed before new ones are built, since the
		// value column's editor type can change from row to row.
		if (cellEditors != null) {
			disposeCellEditors();
		}
		cellEditors = new CellEditor[2];
		// A null editor leaves the event name column read-only.
		cellEditors[0] = null;
	
		AVValueItem[] items = getRowItems(selectionIndex[0]);
		// Uses a combo only when the row's second item is an AVSelectComponent with a non-null
		// item list.
		if (items != null && index < items.length && items[index] != null &&
			items[index] instanceof AVSelectComponent) {
			final AVValueItem[] selectionItems = ((AVSelectComponent)(items[index])).getItems(); 
			if (selectionItems != null) {
				cellEditors[index] =
					new ComboBoxCellEditor(table, AVValueItemUtil.getDisplayStrings(selectionItems)) {
						protected Object doGetValue() {
							CCombo comboBox = (CCombo)getControl();
							int index = comboBox.getSelectionIndex();
							// Index -1 means the text was typed rather than picked, so the raw
							// text is returned.
							if (index == -1) {
								return comboBox.getText();
							} else {
								return comboBox.getItem(index);
							}
						}
						protected void doSetValue(Object value) {
							if (value instanceof String) {
								int index = -1;
								for (int i=0; i<selectionItems.length; i++) {
									// Picks the first item whose matches accepts the string; if
									// none matches, the combo keeps its current selection.
									if (selectionItems[i].matches((String)value)) {
										index = i;
										break;
									}
								}
								if (index != -1) {
									super.doSetValue(new Integer(index));
								}
							} else {
								// Non-string values, such as an Integer index, go to the combo
								// editor unchanged.
								super.doSetValue(value);
							}
						}
					};
			}
		}
		// Falls back to a plain text editor when no combo was built.
		if (cellEditors[index] == null) {
			cellEditors[index] = new TextCellEditor(table);
		}
	
		return cellEditors;
	}
	
	protected void editEntry(int row, int column, String newValue) {
		
		String[] displayStrings = extractDisplayStrings(row);
		// Returns early when the row has no strings or StringUtil.compare matches the shown text
		// with the new value, so no command is launched for an unchanged cell.
		if (displayStrings == null || StringUtil.compare(displayStrings[column], newValue)) {
			return;
		}
		
		// Edits to the name column are ignored.
		if (column == 0) {
		} else if (column == 1) {
			AVValueItem[] items = getRowItems(row);
			// The event name is taken from the row's first item and is needed to build the
			// command.
			if (items != null && items.length > 0 && items[0] != null) {
				//create a command
				((HTMLPage)getPage()).launchCommand(new AllAttributesCommand(getDataComponent(), ((HTMLPage)getPage()).getNodeListPicker(getDataComponent()), items[0].getValue(), newValue));
			}
		}
		
	}

	protected String[] getColumnNames() {
		return COLUMNS;
	}

	protected int[] getColumnSizes() {
		// Every column is 100 wide except column 1, which gets 200; with two columns this gives
		// {100, 200}.
		int[] sizes = new int[getColumnCountDef()];
		for (int i=0; i<sizes.length; i++) {
			sizes[i] = 100;
			if (i == 1) {
				sizes[i] = 200;
			}		
		}
		return sizes;
	}

	protected String[] getMenuColumnNames() {
		return MENU_COLUMNS;
	}
	
	protected int getRowsSize() {
		return -1;
	}

	protected boolean needAddContextMenu() {
		return false;
	}

	protected boolean needDeleteContextMenu() {
		return false;
	}

	protected void update() {
		Object[] items = getItems();
		// With no items the table is cleared and disabled instead of running the inherited
		// refresh.
		if (items == null) {
			removeAll();
			setEnabled(false);
		} else {
			setEnabled(true);
			super.update();
		}
	}
}
