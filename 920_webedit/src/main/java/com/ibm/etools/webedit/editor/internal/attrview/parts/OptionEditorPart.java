/*
 * Presents the OPTION child nodes of a parent element as a table of name, value and selected
 * state, and turns each table action into an editor command. New rows start from
 * createInitialValues and go to addEntry, which inserts an OPTION relative to the last listed
 * node. Cell edits pass checkCellValue and then editEntry, which changes the row's node through
 * ChangeNodeAttributeCommand. The multiple flag decides whether selecting one row clears the
 * others.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.data.TableNodeListData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.OptionEditorData;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

/**
 * This widget shows <option> tag nodes in a table form.
 * The 'multiple' option is used to allow multiple selected values.
 */
public class OptionEditorPart extends com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart {

	private final static String TABLE_TITLE				= ResourceHandler._UI_OEP_0;
	private final static String NAME						= ResourceHandler._UI_OEP_1;
	private final static String VALUE						= ResourceHandler._UI_OEP_2;
	private final static String SELECTED					= ResourceHandler._UI_OEP_3;

	private final static String MENU_NAME				= ResourceHandler._UI_OEP_6;
	private final static String MENU_VALUE				= ResourceHandler._UI_OEP_7;
	private final static String MENU_SELECTED			= ResourceHandler._UI_OEP_8;

	private final static String[] COLUMNS				= { NAME, VALUE, SELECTED };
	private final static String[] MENU_COLUMNS		= { MENU_NAME, MENU_VALUE, MENU_SELECTED };
	private final static String[] SELECTED_CHOICES	= { OptionEditorData.TRUE, OptionEditorData.FALSE };

	/**
	 * Construct an <code>OptionEditorPart</code>.
	 * @param dataComponent  Data component
	 * @param parent Parent widget
	 * @param multiple If <code>true</code> multiple options can be selected
	 */
	public OptionEditorPart(AVData dataComponent, Composite parent, boolean multiple) {
		// The multiple argument goes to the base part; editEntry consults the inherited multiple
		// field when a row is marked selected.
		super(dataComponent, parent, TABLE_TITLE, false, multiple, true);
	}

	/**
	 * Expects strings in column order: name, value, selected, and a null array adds nothing. The
	 * OPTION carries a value attribute, plus an empty selected attribute only when the third
	 * string matches TRUE ignoring case.
	 */
	protected void addEntry(String[] strings) {
		if (strings == null)
			return;

		Node node = getLastNode();
		String tagName = strings[0];
		Vector attributes = new Vector();
		attributes.add(new AttributeValue("value", strings[1], false));
		if (StringUtil.compareIgnoreCase(strings[2], OptionEditorData.TRUE)) {
			// If selected == true (TRUE), add an empty "selected" attribute.
			attributes.add(new AttributeValue("selected", "", false));
		}
		((HTMLPage) getPage()).launchCommand(new InsertNodeCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), node,
				getParentNode(), new TagValue("OPTION", tagName, attributes), true));
	}

	/**
	 * Check the cell value is correct.
	 * If <code>true</code> is returned, the cell value is applied to the node.
	 * @param value   Cell value. Maybe <code>null</code>.
	 * @param column  0-origin position of the column. '0' means 1st column.
	 * @return boolean  If <code>false</code> is returned, the cell value is not applied.
	 */
	protected boolean checkCellValue(String value, int column) {
		boolean status = false;

		// The selected column accepts only the two SELECTED_CHOICES strings, ignoring case, so
		// null or any other text is refused; the name and value columns use the base rule.
		if (column == 2) {
			if (value != null) {
				for (int i = 0; i < SELECTED_CHOICES.length; ++i) {
					if (value.equalsIgnoreCase(SELECTED_CHOICES[i])) {
						status = true;
						break;
					}
				}
			}
		} else {
			status = super.checkCellValue(value, column);
		}
		return status;
	}

	protected CellEditor[] getCellEditors() {
		// Editors are built once and kept in the inherited cellEditors array, one per column in
		// COLUMNS order.
		if (cellEditors == null) {
			cellEditors = new CellEditor[3];
			cellEditors[0] = new TextCellEditor(table);
			cellEditors[1] = new TextCellEditor(table);
			cellEditors[2] = new ComboBoxCellEditor(table, SELECTED_CHOICES) {
				// Returns the choice's text rather than a selection index, so editEntry can
				// compare strings; with nothing selected the typed text is returned.
				protected Object doGetValue() {
					CCombo comboBox = (CCombo) getControl();
					int index = comboBox.getSelectionIndex();
					if (index == -1)
						return comboBox.getText();
					else
						return comboBox.getItem(index);
				}
				// Maps a string to its position in SELECTED_CHOICES ignoring case, e.g. a match of
				// SELECTED_CHOICES[1] selects index 1. An unknown string leaves the selection as
				// it was and marks the value invalid.
				protected void doSetValue(Object value) {
					if (value instanceof String) {
						int index = -1;
						for (int i = 0; i < SELECTED_CHOICES.length; ++i) {
							if (value.toString().equalsIgnoreCase(SELECTED_CHOICES[i])) {
								index = i;
								break;
							}
						}
						if (index != -1) {
							super.doSetValue(new Integer(index));
						} else {
							setValueValid(false);
						}
					} else {
						super.doSetValue(value);
					}
				}
			};
		}
		return cellEditors;
	}

	/**
	 * A new row starts unselected, so addEntry adds no selected attribute for it.
	 */
	protected String[] createInitialValues() {
		String[] initialValues = new String[3];
		initialValues[0] = ""; //$NON-NLS-1$
		initialValues[1] = ""; //$NON-NLS-1$
		initialValues[2] = OptionEditorData.FALSE;
		return initialValues;
	}

	protected void editEntry(int row, int column, String value) {
		String[] strings = extractDisplayStrings(row);
		// Nothing is sent when the row cannot be read or the cell already holds the value by
		// StringUtil.compare.
		if (strings == null || StringUtil.compare(strings[column], value)) {
			return;
		}

		if (column == 0) {
			Vector nodes = new Vector();
			Vector attributes = new Vector();
			nodes.add(getNode(row));
			attributes.add(new TagValue("OPTION", value, null));
			((HTMLPage) getPage()).launchCommand(new ChangeNodeAttributeCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), nodes, attributes));
		} else if (column == 1) {
			Vector nodes = new Vector();
			Vector attributes = new Vector();
			nodes.add(getNode(row));
			// The last argument is false only for a null value.
			attributes.add(new NamedValue("value", value, value!=null));
			((HTMLPage) getPage()).launchCommand(new ChangeNodeAttributeCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), nodes, attributes));
		} else if (column == 2) {
			// Any text other than TRUE, ignoring case, counts as not selected.
			boolean flag = StringUtil.compareIgnoreCase(value, OptionEditorData.TRUE);

			Vector nodes = new Vector();
			Vector attributes = new Vector();

			int len = getRowCount();
			// All changes go into one command. Example: three rows, row 0 selected, multiple
			// false, row 2 set to TRUE gives nodes row 0 then row 2, with selected false then
			// true. Clearing a row touches only that row.
			for (int i = 0; i < len; ++i) {
				Node node = getNode(i);
				if (i == row) {
					nodes.add(node);
					attributes.add(new NamedValue("selected", null, flag));
				} else if (!multiple && flag && TableNodeListData.hasAttribute(node, "selected")) {
					// Remove "selected" attribute.
					nodes.add(node);
					attributes.add(new NamedValue("selected", null, false));
				}
			}

			((HTMLPage) getPage()).launchCommand(new ChangeNodeAttributeCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), nodes, attributes));
		}
	}

	protected String[] getColumnNames() {
		return COLUMNS;
	}

	protected int[] getColumnSizes() {
		return new int[]{100, 100, 100};
	}

	protected String[] getMenuColumnNames() {
		return MENU_COLUMNS;
	}
}
