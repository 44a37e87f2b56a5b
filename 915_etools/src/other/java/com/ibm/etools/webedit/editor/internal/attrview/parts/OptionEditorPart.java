/*
 * Edits the OPTION children of a list as a three-column table of option text, value attribute and
 * selected flag. Every add or edit is turned into a command launched through the HTML page rather
 * than changing nodes directly. A new row inserts an OPTION with its attributes. Editing a column
 * changes the text, the value attribute or the selected attribute. In single-selection mode,
 * turning one option on also clears selected on the others in the same command. The Selected
 * column uses a combo editor that works with the choice strings, not indices.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.data.TableNodeListData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.OptionEditorData;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

public class OptionEditorPart extends DirectNodeListEditorPart {
	private static final String TABLE_TITLE = ResourceHandler._UI_OEP_0;

	private static final String NAME = ResourceHandler._UI_OEP_1;
	private static final String VALUE = ResourceHandler._UI_OEP_2;
	private static final String SELECTED = ResourceHandler._UI_OEP_3;

	private static final String MENU_NAME = ResourceHandler._UI_OEP_6;
	private static final String MENU_VALUE = ResourceHandler._UI_OEP_7;
	private static final String MENU_SELECTED = ResourceHandler._UI_OEP_8;

	private static final String[] COLUMNS = { NAME, VALUE, SELECTED };
	private static final String[] MENU_COLUMNS = { MENU_NAME, MENU_VALUE, MENU_SELECTED };
	
	/**
	 * The only accepted values for the Selected column; checkCellValue and the combo editor
	 * compare against them ignoring case.
	 */
	private static final String[] SELECTED_CHOICES = { OptionEditorData.TRUE, OptionEditorData.FALSE };

	public OptionEditorPart(AVData data, Composite parent, boolean multi) {
		super(data, parent, TABLE_TITLE, false, multi, true);
	}

	protected void addEntry(String[] entry) {
		if (entry != null) {
			// The new option goes before the node returned by getLastNode(), under
			// getParentNode().
			Node insertBefore = getLastNode();

			// An entry is laid out as [text, value, selected]: the value attribute is always
			// added, and an empty selected attribute only when entry[2] equals TRUE ignoring case.
			String opt = entry[0];
			Vector atts = new Vector();
			atts.add(new AttributeValue(
				"value", //$NON-NLS-1$
				entry[1],
				false));
			if (StringUtil.compareIgnoreCase(entry[2], OptionEditorData.TRUE)) {
				atts.add(new AttributeValue(
					"selected", //$NON-NLS-1$
					"",//$NON-NLS-1$
					false));
			}
		    ((HTMLPage) getPage()).launchCommand(
		            new InsertNodeCommand(
		                    getDataComponent(),
		                    ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()),
		                    insertBefore,
		                    getParentNode(),
		                    new TagValue("OPTION", opt, atts), true)); //$NON-NLS-1$

		}
	}

	protected boolean checkCellValue(String value, int column) {
		// Column 2 accepts only one of the choices ignoring case and rejects null; other columns
		// use the base check.
		if (column == 2) {
			if (value != null) {
				for (int i = 0; i < SELECTED_CHOICES.length; i++) {
					if (value.equalsIgnoreCase(SELECTED_CHOICES[i]))
						return true;
				}
				return false;
			}
			return false;
		} else
			return super.checkCellValue(value, column);
	}

	protected CellEditor[] getCellEditors() {
		// Editors are built once and cached in cellEditors.
		if (cellEditors == null) {
			cellEditors = new CellEditor[3];
			cellEditors[0] = new TextCellEditor(table);
			cellEditors[1] = new TextCellEditor(table);
			cellEditors[2] = new ComboBoxCellEditor(table, SELECTED_CHOICES) {
				// Return the text of the combo box, so that the simple
				// string value is used rather than an index
				protected Object doGetValue() {
					// Returns the chosen string, or the typed text when nothing is selected (index
					// -1), instead of ComboBoxCellEditor's Integer index.
					CCombo comboBox = (CCombo) getControl();
					int index = comboBox.getSelectionIndex();
					if (index == -1)
						return comboBox.getText();
					else
						return comboBox.getItem(index);
				}

				// Map a string value to its choice, ignoring case
				protected void doSetValue(Object value) {
					if (value instanceof String) {
						// Example: the TRUE choice in any letter case maps to index 0 and is
						// stored as Integer 0; a string matching no choice marks the value
						// invalid, and non-string values go to the base editor.
						int index = -1;
						for (int i = 0; i < SELECTED_CHOICES.length; i++) {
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

	protected String[] createInitialValues() {
		// A new row starts with empty text and value and with the option not selected.
		String[] values = new String[3];
		values[0] = ""; //$NON-NLS-1$
		values[1] = ""; //$NON-NLS-1$
		values[2] = OptionEditorData.FALSE;
		return values;
	}

	protected void editEntry(int row, int col, String value) {
		String[] vals = extractDisplayStrings(row);
		// Nothing happens when the row's strings cannot be read or the value is unchanged;
		// otherwise each edit becomes one ChangeNodeAttributeCommand.
		if (vals != null && (!StringUtil.compare(vals[col], value))) {
			if (col == 0) {
				Vector nodeList = new Vector();
				Vector changedAtts = new Vector();
				Node n = getNode(row);
				nodeList.add(n);
				// Column 0 is the option's text, replaced through a TagValue carrying no
				// attributes.
				TagValue tv = new TagValue("OPTION", value, null); //$NON-NLS-1$
				changedAtts.add(tv);
			    ((HTMLPage) getPage()).launchCommand(
			        new ChangeNodeAttributeCommand(
			                getDataComponent(),
			                ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()),
			                nodeList,
			                changedAtts));
			}
			else if (col == 1) {
				Vector nodeList = new Vector();
				Vector changedAtts = new Vector();
				nodeList.add(getNode(row));
				// Column 1 sets the value attribute; the flag passed is true unless the value is
				// null.
				NamedValue nv = new NamedValue("value", value, value != null); //$NON-NLS-1$
				changedAtts.add(nv);
			    ((HTMLPage) getPage()).launchCommand(
			        new ChangeNodeAttributeCommand(
			                getDataComponent(),
			                ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()),
			                nodeList,
			                changedAtts));
			}
			else if (col == 2) {
				// b is true only when the new value equals TRUE ignoring case; the edited row's
				// selected attribute is set to b.
				boolean b = StringUtil.compareIgnoreCase(value, OptionEditorData.TRUE);
				Vector nodeList = new Vector();
				Vector changedAtts = new Vector();
				int len = getRowCount();
				for (int i = 0; i < len; i++) {
					Node node = getNode(i);
					if (i == row) {
						nodeList.add(node);
						changedAtts.add(
							new NamedValue(
								"selected", //$NON-NLS-1$
								null,
								b));
					} else if (!multiple && b) {
						if (TableNodeListData.hasAttribute(node, "selected")) { //$NON-NLS-1$
							nodeList.add(node);
							changedAtts.add(
								new NamedValue(
									"selected", //$NON-NLS-1$
									null,
									false));
						}
					}
				}
				((HTMLPage) getPage()).launchCommand(
			        new ChangeNodeAttributeCommand(
			                getDataComponent(),
			                ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()),
			                nodeList,
			                changedAtts));

			}
		}
	}

	protected String[] getColumnNames() {
		return COLUMNS;
	}

	protected int[] getColumnSizes() {
		// All three columns get the same width of 100.
		return new int[] { 100, 100, 100 };
	}

	/**
	 * Labels for the column menu, kept separate from the table's header labels.
	 */
	protected String[] getMenuColumnNames() {
		return MENU_COLUMNS;
	}
}
