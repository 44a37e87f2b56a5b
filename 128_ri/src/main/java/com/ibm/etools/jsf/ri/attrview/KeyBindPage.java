/*
 * Edits the inputHelperKeybind elements under the first node of the selection, shown as a
 * three-column table of key, action and target. update finds those elements below the form node
 * and passes them to the base table page. extractValues turns each element into a row, mapping the
 * stored targetAction name to its display label through the paired actionNames/actionValues
 * arrays. Edits come back through editEntry, which changes one attribute of an existing element,
 * and addEntry, which inserts a new element and re-reads the element list. createCellEditors must
 * run before update, because update refreshes the target combo that it creates.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.DirectNodeListEditorPage;
import com.ibm.etools.jsf.support.attrview.DirectTableEditorPage;
import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.TableEditorPage;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * KeyBindPage supports user modification of key bindings to HTML targets.
 */

/**
 * This property page lets the user edit the "hx:inputHelperKeybind" elements
 * of the current form.
 */
public class KeyBindPage extends DirectNodeListEditorPage {
	private static final String ID = ResourceHandler.getString("UI_PROPPAGE_FirstPage_Id_1"); //$NON-NLS-1$

	/**
	 * Choices for the key combo; the first entry is the key a new row starts with.
	 */
	protected String[] keyExpressions = { "Alt+A", "Alt+Arrow_Down",
			"Alt+Arrow_Left", "Alt+Arrow_Right", "Alt+Arrow_Up", "Alt+B",
			"Alt+C", "Alt+D", "Alt+E", "Alt+Enter", "Alt+F", "Alt+F1",
			"Alt+F10", "Alt+F11", "Alt+F12", "Alt+F2", "Alt+F3", "Alt+F4",
			"Alt+F5", "Alt+F6", "Alt+F7", "Alt+F8", "Alt+F9", "Alt+G", "Alt+H",
			"Alt+I", "Alt+J", "Alt+K", "Alt+L", "Alt+M", "Alt+N", "Alt+O",
			"Alt+P", "Alt+Q", "Alt+R", "Alt+S", "Alt+T", "Alt+U", "Alt+V",
			"Alt+W", "Alt+X", "Alt+Y", "Alt+Z", "Arrow_Down", "Arrow_Left",
			"Arrow_Right", "Arrow_Up", "Ctrl+A", "Ctrl+Arrow_Down",
			"Ctrl+Arrow_Left", "Ctrl+Arrow_Right", "Ctrl+Arrow_Up", "Ctrl+B",
			"Ctrl+C", "Ctrl+D", "Ctrl+E", "Ctrl+Enter", "Ctrl+F", "Ctrl+F1",
			"Ctrl+F10", "Ctrl+F11", "Ctrl+F12", "Ctrl+F2", "Ctrl+F3",
			"Ctrl+F4", "Ctrl+F5", "Ctrl+F6", "Ctrl+F7", "Ctrl+F8", "Ctrl+F9",
			"Ctrl+G", "Ctrl+H", "Ctrl+I", "Ctrl+J", "Ctrl+K", "Ctrl+L",
			"Ctrl+M", "Ctrl+N", "Ctrl+O", "Ctrl+P", "Ctrl+Q", "Ctrl+R",
			"Ctrl+S", "Ctrl+Space", "Ctrl+T", "Ctrl+U", "Ctrl+V", "Ctrl+W",
			"Ctrl+X", "Ctrl+Y", "Ctrl+Z", "Enter", "F1", "F10", "F11", "F12",
			"F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "Shift+Arrow_Down",
			"Shift+Arrow_Left", "Shift+Arrow_Right", "Shift+Arrow_Up",
			"Shift+Enter", "Shift+F1", "Shift+F10", "Shift+F11", "Shift+F12",
			"Shift+F2", "Shift+F3", "Shift+F4", "Shift+F5", "Shift+F6",
			"Shift+F7", "Shift+F8", "Shift+F9", "Shift+Space", "Space", "Tab"

	};

	/**
	 * Stored targetAction values, paired by index with the display labels in actionValues; index 0
	 * is empty in both and means no action.
	 */
	String[] actionNames = { "", "locked", "unlocked", "nextTab", "prevTab",
			"selected", "click", "nothing" };

	String[] actionValues = {
			"",
			ResourceHandler.getString("KeyBindPage.Disable_Control_8"), ResourceHandler.getString("KeyBindPage.Enable_Control_9"), ResourceHandler.getString("KeyBindPage.Next_Field_11"), ResourceHandler.getString("KeyBindPage.Previous_Field_10"), ResourceHandler.getString("KeyBindPage.Select_Control_12"), ResourceHandler.getString("KeyBindPage.Click_1"), ResourceHandler.getString("KeyBindPage.Nothing_2"), };

	private static final String NAME = ResourceHandler
			.getString("UI_PROPPAGE_Option_Editor_Name_2"); //$NON-NLS-1$

	private static final String VALUE = ResourceHandler
			.getString("UI_PROPPAGE_Option_Editor_Value_3"); //$NON-NLS-1$

	private static final String MENU_NAME = ResourceHandler
			.getString("UI_PROPPAGE_Option_Editor_Edit_&name_7"); //$NON-NLS-1$

	private static final String MENU_VALUE = ResourceHandler
			.getString("UI_PROPPAGE_Option_Editor_Edit_&value_8"); //$NON-NLS-1$

	private static final String NEWITEMTEXT = ResourceHandler
			.getString("UI_PROPPAGE_Parameter_NewItem_1"); //$NON-NLS-1$

	/**
	 * These column indexes are shared by the table columns, the row value arrays and the
	 * cellEditors slots.
	 */
	private static final int KEY_COL = 0;

	private static final int ACTION_COL = 1;

	private static final int TARGET_COL = 2;

	private static final String[] COLUMNS = {
			ResourceHandler.getString("KeyBindPage.Key_2"), ResourceHandler.getString("KeyBindPage.Action_3"), ResourceHandler.getString("KeyBindPage.Target_4") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private static final String[] MENU_COLUMNS = {
			ResourceHandler.getString("KeyBindPage.Key_5"), ResourceHandler.getString("KeyBindPage.Action_6"), ResourceHandler.getString("KeyBindPage.Target_7") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private ComboBoxCellEditor keyEditor = null;

	private ComboBoxCellEditor actionEditor = null;

	private ComboBoxCellEditor targetEditor = null;

	/**
	 * Element under which keybind elements are searched; update sets it, and addEntry reuses it to
	 * refresh nodeList after an insert.
	 */
	private Node formNode = null;

	private static final String HAPPYTEXT = ResourceHandler.getString("KeyBindPage.Assign_actions_to_the_specified_keystrokes._Whenever_the_key_is_pressed_within_the_form_the_action_is_executed_1"); //$NON-NLS-1$

	protected Node parent = null;

	public KeyBindPage() {
		super(false, true, false);
	}

	/**
	 * Creates the cell editors: a read-only combo box for each of the
	 * key, action and target columns.
	 */
	protected void createCellEditors() {
		// The three editors are read-only combos with the same get and set logic; only their item
		// lists differ.
		cellEditors = new CellEditor[3];

		// setup a combobox cell editor for the Key column
		keyEditor = new ComboBoxCellEditor(getTable(), keyExpressions,
				SWT.READ_ONLY | SWT.NULL) {
			// Returns the selected item, or the combo text when nothing is selected. It also
			// writes into column 2 of the first selected row: the chosen entry, or an empty string
			// when there is no selection.
			protected Object doGetValue() {
				CCombo combo = (CCombo) this.getControl();
				int selected = combo.getSelectionIndex();
				if (selected == -1) {
					getTable().getSelection()[0].setText(2, "");
					return combo.getText();
				}
				getTable().getSelection()[0].setText(2, keyExpressions[selected]);
				return combo.getItem(selected);
			}

			// A string found among the items selects that index. A non-empty string not among them
			// is shown as plain combo text. An empty unmatched string passes index -1 to the base
			// editor.
			protected void doSetValue(Object value) {
				if (value instanceof String) {
					CCombo combo = (CCombo) this.getControl();
					int index = combo.indexOf(value.toString());
					String typed = value.toString();
					if (index < 0 && typed.length() > 0) {
						combo.setText(typed);
					} else {
						super.doSetValue(new Integer(index));
					}
				} else {
					super.doSetValue(value);
				}
			}

			protected Control createControl(Composite parent) {
				CCombo combo = (CCombo) super.createControl(parent);
				return combo;
			}
		};
		
		// setup a combobox cell editor for the Action column
		actionEditor = new ComboBoxCellEditor(getTable(), actionValues,
				SWT.READ_ONLY | SWT.NULL) {
			protected Object doGetValue() {
				CCombo combo = (CCombo) this.getControl();
				int selected = combo.getSelectionIndex();
				if (selected == -1) {
					getTable().getSelection()[0].setText(2, "");
					return combo.getText();
				}
				getTable().getSelection()[0].setText(2, actionValues[selected]);
				return combo.getItem(selected);
			}

			protected void doSetValue(Object value) {
				if (value instanceof String) {
					CCombo combo = (CCombo) this.getControl();
					int index = combo.indexOf(value.toString());
					String typed = value.toString();
					if (index < 0 && typed.length() > 0) {
						combo.setText(typed);
					} else {
						super.doSetValue(new Integer(index));
					}
				} else {
					super.doSetValue(value);
				}
			}

			protected Control createControl(Composite parent) {
				CCombo combo = (CCombo) super.createControl(parent);
				return combo;
			}
		};
		
		// setup a combobox cell editor for the Target column
		targetEditor = new ComboBoxCellEditor(getTable(), getIds(),
				SWT.READ_ONLY | SWT.NULL) {
			protected Object doGetValue() {
				CCombo combo = (CCombo) this.getControl();
				int selected = combo.getSelectionIndex();
				if (selected == -1) {
					getTable().getSelection()[0].setText(2, "");
					return combo.getText();
				}
				getTable().getSelection()[0].setText(2, getIds()[selected]);
				return combo.getItem(selected);
			}

			protected void doSetValue(Object value) {
				if (value instanceof String) {
					CCombo combo = (CCombo) this.getControl();
					int index = combo.indexOf(value.toString());
					String typed = value.toString();
					if (index < 0 && typed.length() > 0) {
						combo.setText(typed);
					} else {
						super.doSetValue(new Integer(index));
					}
				} else {
					super.doSetValue(value);
				}
			}

			protected Control createControl(Composite parent) {
				CCombo combo = (CCombo) super.createControl(parent);
				return combo;
			}
		};
		cellEditors[KEY_COL] = keyEditor;
		cellEditors[ACTION_COL] = actionEditor;
		cellEditors[TARGET_COL] = targetEditor;
	}

	/**
	 * @see TableEditorPage#activateCellEditor(TableItem, int, int)
	 */
	protected void activateCellEditor(TableItem item, int rowNum, int colNum) {
		super.activateCellEditor(item, rowNum, colNum);
	}

	/**
	 * Returns the initial values for the new row
	 */
	protected String[] createInitialValues() {
		String[] result = new String[3];

		result[KEY_COL] = keyExpressions[0];
		result[ACTION_COL] = actionValues[0];
		// getIds puts the empty string at index 0, so a new row starts with key Alt+A, no action
		// and an empty target.
		if (getIds() != null && getIds().length > 0)
			result[TARGET_COL] = getIds()[0];
		else
			result[TARGET_COL] = "";
		return result;
	}

	/**
	 * Row values come straight from the key, targetAction and target attributes. A targetAction
	 * that matches a known name is shown as its label: nextTab at index 3 becomes actionValues[3].
	 * An unknown name is shown unchanged.
	 */
	protected String[] extractValues(Node node) {
		String key = PropertyDataUtil.getAttributeValue(node, "key");
		String action = PropertyDataUtil.getAttributeValue(node,
				"targetAction");
		if (action != null && !action.equals("")) {
			for (int i = 0; i < actionNames.length; i++) {
				if (action.equals(actionNames[i])) {
					action = actionValues[i];
					break;
				}
			}
		}
		String target = PropertyDataUtil.getAttributeValue(node, "target");

		return new String[] { key, action, target };
	}

	protected void addEntry(String[] values) {
		if (values != null) {
			String uri = "http://www.ibm.com/jsf/html_extended";
			// The returned prefix is used to build the tag name of the new element.
			String prefix = AttributesPage.addUriIfNecessary(uri, "hx");
			Vector avs = new Vector();
			IDOMDocument document = ((HTMLCommandTarget) ActionUtil
					.getActiveHTMLEditDomain()).getActiveModel().getDocument();
			// Each new element gets an id that is unique within the active document, generated
			// from the inputHelperKeybind base.
			avs.add(new AttributeValue("id", JsfComponentUtil
					.generateUniqueId(document, "inputHelperKeybind"), false));
			// Reverses the label mapping by replacing the chosen label with the stored name at the
			// same index. The empty label maps to the empty name, which the length check below
			// leaves out, so no targetAction attribute is written.
			String actionValue = values[ACTION_COL];
			for (int i = 0; i < actionValues.length; i++) {
				if (actionValue.equals(actionValues[i])) {
					actionValue = actionNames[i];
					break;
				}
			}
			if ((actionValue != null) && (actionValue.length() > 0))
				avs.add(new AttributeValue("targetAction", actionValue, false));

			// The target cell of the current row is also set here, to the target or to an empty
			// string.
			if (values[TARGET_COL] != null && values[TARGET_COL].length() > 0) {
				avs.add(new AttributeValue("target", values[2], false));
				getTable().getItem(currentSelection).setText(TARGET_COL,
						values[TARGET_COL]);
			} else
				getTable().getItem(currentSelection).setText(TARGET_COL, "");

			if (values[KEY_COL] != null && values[KEY_COL].length() > 0) {
				avs.add(new AttributeValue("key", values[KEY_COL], false));
			}

			// Ends any open cell edit before the insert command runs.
			deactivateCellEditor();

			executeCommand(new InsertNodeCommand(getSpec(), null, new TagValue(
					prefix + "inputHelperKeybind", null, avs), true));
			// Re-reads the keybind elements under formNode, so the row indexes used by editEntry
			// include the inserted element.
			nodeList = FindNodeUtil.findNodeList(formNode,
					"inputHelperKeybind");

		}

	}

	/**
	 * True when the text is null or equals, ignoring case, any action label or key expression.
	 * editEntry uses it to treat such text in the target cell as not being a target and to blank
	 * it.
	 */
	private boolean isInOtherControls(String target) {
		if (target == null) return true;
		for (int i = 0; i < actionValues.length; i++) {
			if (actionValues[i].equalsIgnoreCase(target))
				return true;
		}
		for (int i = 0; i < keyExpressions.length; i++) {
			if (keyExpressions[i].equalsIgnoreCase(target))
				return true;
		}
		return false;
	}

	// value: new column value
	protected void editEntry(int row, int col, String value) {
		if (nodeList != null) {
			// Snapshot of the current row's three cells, used to rewrite the row after the edit. A
			// target cell that holds an action label or key expression becomes an empty string.
			String savedAction = getTable().getItem(currentSelection).getText(ACTION_COL);
			String savedKey = getTable().getItem(currentSelection).getText(KEY_COL);
			String savedTarget = getTable().getItem(currentSelection).getText(TARGET_COL);
			String newValue = ((value != null) && (value.length() > 0)) ? value : "";
			String action = ((savedAction != null) && (savedAction.length() > 0)) ? savedAction : "";
			String key = ((savedKey != null) && (savedKey.length() > 0)) ? savedKey : "";
			String target = ((savedTarget != null) && (savedTarget.length() > 0) && !isInOtherControls(savedTarget)) ? savedTarget : "";
			// Compares against the attribute as the table shows it, with the action as its label,
			// so a command is issued only when the value really changed.
			if (!StringUtil.compare(extractValues(nodeList.item(row))[col], value)) {
				Vector nodes = new Vector();
				Vector attrNames = new Vector();
				nodes.add(nodeList.item(row));
	
				// For the action column, the label is turned back into its stored name for the
				// attribute, while the label is kept for the cell text. For example,
				// actionValues[3] is written as nextTab. Each NamedValue flag is true only for a
				// non-empty value.
				if (col == ACTION_COL) {
					for (int i = 0; i < actionValues.length; i++) {
						if (value.equals(actionValues[i])) {
							value = actionNames[i];
							action = actionValues[i];
							newValue = actionValues[i];
							break;
						}
					}				
					attrNames
							.add(new NamedValue("targetAction", value,
									(value != null) && (!value.equals(""))));
				}
				if (col == TARGET_COL) 
					attrNames
							.add(new NamedValue("target", value,
									(value != null) && (!value.equals(""))));
				if (col == KEY_COL) 
					attrNames
							.add(new NamedValue("key", value,
									(value != null) && (!value.equals(""))));
					
				// One command changes the single node at the edited row.
				executeCommand(new ChangeNodeAttributeCommand(getSpec(),
						nodes, attrNames));
			}
			// The whole row is rewritten whether or not a command ran. The edited column gets the
			// new value and the other two get the saved texts, which replaces any column 2 text
			// the combo editors wrote during the edit.
			if (col == ACTION_COL) {		
				getTable().getItem(row).setText(1, newValue);
				getTable().getItem(row).setText(2, target);
				getTable().getItem(row).setText(0, key);
			}
			if (col == TARGET_COL) {		
				getTable().getItem(row).setText(2, newValue);
				getTable().getItem(row).setText(1, action);
				getTable().getItem(row).setText(0, key);
			}
			if (col == KEY_COL) {		
				getTable().getItem(row).setText(0, newValue);
				getTable().getItem(row).setText(2, target);
				getTable().getItem(row).setText(1, action);
			}
		}
	}

	/**
	 * Returns the names for the menu columns
	 */
	protected String[] getMenuColumns() {
		return MENU_COLUMNS;
	}

	/**
	 * Returns the size of each table column
	 */
	protected int[] getColumnSizes() {
		// Each of the three columns gets size 70.
		return new int[] { 70, 70, 70 };
	}

	/**
	 * Returns the names of the table columns
	 */
	protected String[] getColumns() {
		return COLUMNS;
	}

	/**
	 * Returns the text to be displayed above the table
	 */
	protected String getTableTitle() {
		return HAPPYTEXT;
	}

	/**
	 * Refreshes the target choices, records the first node of the list as the form node and passes
	 * only the inputHelperKeybind elements below it to the base page. A null list gives a null
	 * form node and a null element list. targetEditor is dereferenced here, so createCellEditors
	 * must have run first.
	 */
	public void update(NodeList list) {
		targetEditor.setItems(getIds());
		formNode = list != null ? list.item(0) : null;
		NodeList targetNodes = null;
		if (list != null) {
			targetNodes = FindNodeUtil.findNodeList(list.item(0),
					"inputHelperKeybind");
		}
		setEnabled(true);
		super.update(targetNodes);
	}

	/**
	 * Collects the ids of UIInput and UICommand components in the active document, reserves slot 0
	 * for the empty string and sorts. The empty string sorts first: ids b and a give "", "a", "b".
	 * Index 0 therefore always remains the no-target choice.
	 */
	final String[] getIds() {
		List idList = JsfComponentUtil.getIdsOfType(
				((HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain())
						.getActiveModel().getDocument(), new String[] {
						"javax.faces.component.UIInput",
						"javax.faces.component.UICommand" }, true);
		String[] array = new String[idList.size() + 1];
		int i = 1;
		for (Iterator it = idList.iterator(); it.hasNext(); i++) {
			array[i] = (String) it.next();
		}
		array[0] = "";
		Arrays.sort(array);
		return array;
	}
}
