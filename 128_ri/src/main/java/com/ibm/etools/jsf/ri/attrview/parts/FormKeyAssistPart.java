/*
 * Edits the key bindings of the form that encloses the current selection as a three-column table
 * of key, action and target, each row backed by a behaviorKeyPress tag. update finds that form,
 * refreshes the list of target component ids and gathers the existing behaviorKeyPress nodes.
 * addEntry must therefore run after update has set formNode. Adding a row generates a unique id
 * and inserts a new tag under the form. Editing a cell launches an EditNodeAttributesCommand. In
 * both cases the action labels shown in the combo are turned back into stored action names through
 * the index-aligned ACTIONVALUES and ACTIONNAMES arrays.
 */
package com.ibm.etools.jsf.ri.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FormKeyAssistPart extends JsfTableEditorPart {

	/**
	 * These are the choices offered by the key combo; the first entry is the key for a new row.
	 */
	public static final String[] KEYEXPRESSIONS = { "Alt+A", "Alt+Arrow_Down",
			"Alt+Arrow_Left", "Alt+Arrow_Right", "Alt+Arrow_Up", "Alt+B",
			"Alt+C", "Alt+D", "Alt+E", "Alt+End", "Alt+Enter", "Alt+F",
			"Alt+F1", "Alt+F10", "Alt+F11", "Alt+F12", "Alt+F2", "Alt+F3",
			"Alt+F4", "Alt+F5", "Alt+F6", "Alt+F7", "Alt+F8", "Alt+F9",
			"Alt+G", "Alt+H", "Alt+Home", "Alt+I", "Alt+J", "Alt+K", "Alt+L",
			"Alt+M", "Alt+N", "Alt+O", "Alt+P", "Alt+Page_down",
			"Alt+Page_up", "Alt+Q", "Alt+R", "Alt+S", "Alt+T", "Alt+Tab",
			"Alt+U", "Alt+V", "Alt+W", "Alt+X", "Alt+Y", "Alt+Z",
			"Arrow_Down", "Arrow_Left", "Arrow_Right", "Arrow_Up", "Ctrl+A",
			"Ctrl+Arrow_Down", "Ctrl+Arrow_Left", "Ctrl+Arrow_Right",
			"Ctrl+Arrow_Up", "Ctrl+B", "Ctrl+C", "Ctrl+D", "Ctrl+E", "Ctrl+End",
			"Ctrl+Enter", "Ctrl+F", "Ctrl+F1", "Ctrl+F10", "Ctrl+F11",
			"Ctrl+F12", "Ctrl+F2", "Ctrl+F3", "Ctrl+F4", "Ctrl+F5", "Ctrl+F6",
			"Ctrl+F7", "Ctrl+F8", "Ctrl+F9", "Ctrl+G", "Ctrl+H", "Ctrl+Home",
			"Ctrl+I", "Ctrl+J", "Ctrl+K", "Ctrl+L", "Ctrl+M", "Ctrl+N",
			"Ctrl+O", "Ctrl+P", "Ctrl+Page_down", "Ctrl+Page_up", "Ctrl+Q",
			"Ctrl+R", "Ctrl+S", "Ctrl+Space", "Ctrl+T", "Ctrl+Tab", "Ctrl+U",
			"Ctrl+V", "Ctrl+W", "Ctrl+X", "Ctrl+Y", "Ctrl+Z", "End", "Enter",
			"F1", "F10", "F11", "F12", "F2", "F3", "F4", "F5", "F6", "F7",
			"F8", "F9", "Page_down", "Page_up", "Shift+Arrow_Down",
			"Shift+Arrow_Left", "Shift+Arrow_Right", "Shift+Arrow_Up",
			"Shift+End", "Shift+Enter", "Shift+F1", "Shift+F10", "Shift+F11",
			"Shift+F12", "Shift+F2", "Shift+F3", "Shift+F4", "Shift+F5",
			"Shift+F6", "Shift+F7", "Shift+F8", "Shift+F9", "Shift+Home",
			"Shift+Page_down", "Shift+Page_up", "Shift+Space", "Shift+Tab",
			"Space", "Tab" };

	// Index-aligned with ACTIONVALUES
	public final static String[] ACTIONNAMES = { "", "locked", "unlocked",
			"nextTab", "prevTab", "selected", "click", "nothing" };

	/**
	 * These are the labels shown in the action combo; entry 0 is empty, so a row left on it stores
	 * no behaviorAction attribute when added.
	 */
	public final static String[] ACTIONVALUES = { "",
			Messages.KeyBindPage_Disable_Control_8,
			Messages.KeyBindPage_Enable_Control_9,
			Messages.KeyBindPage_Next_Field_11,
			Messages.KeyBindPage_Previous_Field_10,
			Messages.KeyBindPage_Select_Control_12,
			Messages.KeyBindPage_Click_1, Messages.KeyBindPage_Nothing_2

	};

	private static final String ADD = Messages.FormHiddenPage_Add_3;

	private static final String DELETE = Messages.FormHiddenPage_Remove_4;

	private static final int KEY_COL = 0;

	private static final int ACTION_COL = 1;

	private static final int TARGET_COL = 2;

	private static final String[] COLUMNS = { Messages.KeyBindPage_Key_2,
			Messages.KeyBindPage_Action_3, Messages.KeyBindPage_Target_4 };

	private ComboBoxCellEditor keyEditor;

	private ComboBoxCellEditor actionEditor;

	private ComboBoxCellEditor targetEditor;
	
	/**
	 * Both fields are set in update; addEntry also recomputes nodeList after inserting a tag.
	 */
	Node formNode = null;
	NodeList nodeList = null;

	public FormKeyAssistPart(AVData data, Composite parent,
			String title, boolean check, boolean multiple,
			boolean updown, String labelText) {
		super(data, parent, title, check, multiple, updown,
				labelText);
	}

	/**
	 * Unlike the hidden-field table, this one has only Add and Remove buttons.
	 */
	protected void createButtons() {
		GridData gData = new GridData();
		gData.heightHint = JsfWidgetUtil
				.getButtonHeight(19);
		addButton = WidgetUtil.createButton(getWidgetFactory(),
				buttonContainer, ADD, SWT.PUSH, gData);
		gData = new GridData();
		gData.heightHint = JsfWidgetUtil
				.getButtonHeight(19);
		deleteButton = WidgetUtil.createButton(getWidgetFactory(),
				buttonContainer, DELETE, SWT.PUSH, gData);
		WidgetUtil.alignWidth(new Control[] { addButton, deleteButton });
		addButton.addSelectionListener(this);
		deleteButton.addSelectionListener(this);
		this.enableButtons();
	}

	protected void createCellEditors() {
		// The key editor is created without SWT.READ_ONLY, so a key can be typed in as well as
		// picked from KEYEXPRESSIONS.
		keyEditor = new ComboBoxCellEditor(table, KEYEXPRESSIONS) {
			protected Object doGetValue() {
				CCombo comboBox = (CCombo) getControl();
				int index = comboBox.getSelectionIndex();
				if (index == -1) {
					// No choice is selected, so the combo text has been
					// typed in; clear the cell and return the typed text
					table.getSelection()[0].setText(KEY_COL, "");
					return comboBox.getText();
				}
				// The chosen text is written straight into the key cell of the first selected
				// table row, so a row must be selected while the editor is active.
				table.getSelection()[0].setText(KEY_COL, KEYEXPRESSIONS[index]);
				return comboBox.getItem(index);
			}

			// A string found in the list selects that index, and a non-empty string that is not
			// found is shown as typed text. For example "Ctrl+Q" is selected, while "Ctrl+Alt+Q"
			// is shown as text. An empty string that is not found passes index -1 to the base
			// editor.
			protected void doSetValue(Object value) {
				if (value instanceof String) {
					CCombo comboBox = (CCombo) getControl();
					int index = comboBox.indexOf(value.toString());
					String v = value.toString();
					if ((index < 0) && v.length() > 0) {
						comboBox.setText(v);
					} else
						super.doSetValue(new Integer(index));
				} else
					super.doSetValue(value);
			}

			protected Control createControl(Composite parent) {
				final CCombo comboBox = (CCombo) super.createControl(parent);

				return comboBox;
			}
		};
		// The action and target combos are read-only, so users can only pick listed entries.
		actionEditor = new ComboBoxCellEditor(table, ACTIONVALUES, SWT.READ_ONLY) {
			protected Object doGetValue() {
				CCombo comboBox = (CCombo) getControl();
				int index = comboBox.getSelectionIndex();
				if (index == -1) {
					// No choice is selected, so the combo text has been
					// typed in; clear the cell and return the typed text
					table.getSelection()[0].setText(ACTION_COL, "");
					return comboBox.getText();
				}
				table.getSelection()[0].setText(ACTION_COL, ACTIONVALUES[index]);
				return comboBox.getItem(index);
			}

			protected void doSetValue(Object value) {
				if (value instanceof String) {
					CCombo comboBox = (CCombo) getControl();
					int index = comboBox.indexOf(value.toString());
					String v = value.toString();
					if ((index < 0) && v.length() > 0) {
						comboBox.setText(v);
					} else
						super.doSetValue(new Integer(index));
				} else
					super.doSetValue(value);
			}

			protected Control createControl(Composite parent) {
				final CCombo comboBox = (CCombo) super.createControl(parent);

				return comboBox;
			}
		};
		// Target choices come from getIds when the editor is built; update replaces them with a
		// fresh list each time it runs.
		targetEditor = new ComboBoxCellEditor(table, getIds(), SWT.READ_ONLY) {
			protected Object doGetValue() {
				CCombo comboBox = (CCombo) getControl();
				int index = comboBox.getSelectionIndex();
				if (index == -1) {
					// No choice is selected, so the combo text has been
					// typed in; clear the cell and return the typed text
					table.getSelection()[0].setText(TARGET_COL, "");
					return comboBox.getText();
				}
				// getIds is called again here, so the cell gets the entry at the same index in a
				// newly fetched id list.
				table.getSelection()[0].setText(TARGET_COL, getIds()[index]);
				
				return comboBox.getItem(index);
			}

			protected void doSetValue(Object value) {
				if (value instanceof String) {
					CCombo comboBox = (CCombo) getControl();
					int index = comboBox.indexOf(value.toString());
					String v = value.toString();
					if ((index < 0) && v.length() > 0) {
						comboBox.setText(v);
					} else
						super.doSetValue(new Integer(index));
				} else
					super.doSetValue(value);
			}

			protected Control createControl(Composite parent) {
				final CCombo comboBox = (CCombo) super.createControl(parent);

				return comboBox;
			}
		};
	}

	protected void addEntry(String[] v) {
		if (v != null) {

			Map<String, String> attrs = new HashMap<String, String>(4);
			// Without an active HTML edit domain no tag is added and the row is not passed to the
			// base class.
			HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
			if (actionTarget == null)
				return;
			Document page = actionTarget.getActiveModel().getDocument();
			String generatedId = JsfComponentUtil.generateUniqueId(page,
					"behaviorKeyPress");
			attrs.put("id", generatedId);
			String action = v[ACTION_COL];
			// A label is swapped for its stored name; for example the Click label at index 6
			// becomes "click". Text matching no label is kept as it is.
			for (int i=0; i<ACTIONVALUES.length; i++)
			{
				if (action.equals(ACTIONVALUES[i]))
				{
					action = ACTIONNAMES[i];
					break;
				}
			}
			// Empty action, target or key values leave their attribute out of the new tag.
			if (action != null && action.length() > 0)
			attrs.put("behaviorAction", action);
			if (v[TARGET_COL] != null && v[TARGET_COL].length() > 0)
			attrs.put("targetAction", v[TARGET_COL]);
			if (v[KEY_COL] != null && v[KEY_COL].length() > 0)
			attrs.put("key", v[KEY_COL]);
			// The tag name is the page's extended prefix plus behaviorKeyPress, and the tag is
			// added as a child of formNode.
			this.getJsfPage().addSubTag(
					this.getJsfPage().getEXTENDED_PREFIX()
							+ "behaviorKeyPress", attrs,
					formNode);
			// The cell editor is closed and nodeList is rebuilt so that it holds the new tag
			// before the base class adds the row.
			deactivateCellEditor();
			nodeList = FindNodeUtil.findNodeList(formNode, "behaviorKeyPress");
			super.addEntry(v);
		}
	}

	/**
	 * Returns true for null, and for any string that equals an action label or a key expression
	 * when case is ignored; for example "ctrl+a" gives true.
	 */
	private boolean isInOtherControls(String s) {
		if (s == null)
			return true;
		for (int i=0; i<ACTIONVALUES.length; i++)
		{
			if (ACTIONVALUES[i].equalsIgnoreCase(s))
			return true;

		}
		for (int i=0; i<KEYEXPRESSIONS.length; i++)
		{
			if (KEYEXPRESSIONS[i].equalsIgnoreCase(s))
			return true;

		}
		return false;
	}

	/**
	 * Nothing is launched when the row has no display strings or the new text equals the old cell
	 * text.
	 */
	protected void editEntry(int row, int col, String newValue) {
		// Check if data is the same
		String[] old = extractDisplayStrings(row);
		if (old == null) {
			return;
		}

		if (StringUtil.compare(old[col], newValue)) {
			return;
		}
		Node node = getNode(row);
		if (col == ACTION_COL) {
			for (int i=0; i<ACTIONVALUES.length; i++)
			{
				if (newValue.equals(ACTIONVALUES[i]))
				{
					newValue = ACTIONNAMES[i];
					break;
				}
			}		
			String nodeName = node.getNodeName();
			HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
			if (actionTarget == null)
				return;
			Document page = actionTarget.getActiveModel().getDocument();
			// The extended prefix is taken from the page's taglib mapping for the html_extended
			// URI, with a colon added, so that it can be compared against the node's full name.
			String extendedPrefix = TaglibPrefixUtil
				.getMapperUtil(page).getPrefixForUri("http://www.ibm.com/jsf/html_extended")
				+ ":";
			// On an inputHelperKeybind tag the action is stored in targetAction; on any other tag
			// it goes to behaviorAction.
			if (nodeName.equals(extendedPrefix + "inputHelperKeybind"))
			{
				((HTMLPage) getPage())
					.launchCommand(new EditNodeAttributesCommand(node,
							"targetAction", newValue));
			}
			else
			{
				((HTMLPage) getPage())
					.launchCommand(new EditNodeAttributesCommand(node,
							"behaviorAction", newValue));
			}
		} else if (col == TARGET_COL) {
				// A target is written only when it is cleared, or when it matches no action label
				// or key expression.
				if (newValue.equals("") || !isInOtherControls(newValue))
			((HTMLPage) getPage())
					.launchCommand(new EditNodeAttributesCommand(node,
							"targetAction", newValue));
		} else if (col == KEY_COL) {
			((HTMLPage) getPage())
					.launchCommand(new EditNodeAttributesCommand(node, "key",
							newValue));
		}
	}

	/**
	 * The order must match KEY_COL, ACTION_COL and TARGET_COL.
	 */
	protected CellEditor[] getCellEditors() {
		return new CellEditor[] { keyEditor, actionEditor, targetEditor };
	}

	protected String[] getColumnNames() {
		return COLUMNS;
	}

	protected String[] getMenuColumnNames() {
		return COLUMNS;
	}

	/**
	 * A new row starts with the first key, the empty action and the first component id, or with an
	 * empty target if there are no ids.
	 */
	protected String[] createInitialValues() {
		String[] initialStrings = new String[3];
		initialStrings[KEY_COL] = KEYEXPRESSIONS[0];
		initialStrings[ACTION_COL] = ACTIONVALUES[0];
		initialStrings[TARGET_COL] = (this.getIds() != null && this.getIds().length > 0) ? this.getIds()[0] : "";
		return initialStrings;
	}

	/**
	 * The ids are those JsfPage returns for the UIInput and UICommand component classes.
	 */
	private String[] getIds() {
		return JsfPage.getJsfConponentIds(new String[] {	"javax.faces.component.UIInput",
				"javax.faces.component.UICommand" });
	}

	protected void update() {
		// Starts from the first selected node and walks up to the enclosing form ancestor, passing
		// scriptCollector as the second name list.
		formNode = ((HTMLNodeSelection) getJsfPage()
				.getSelection()).getNodeList().item(0);
		formNode = FindNodeUtil.findAncestor(formNode, new String[] { "form" },
				new String[] { "scriptCollector" });
		String[] ids = getIds();
		// The target choices are replaced only when an id array is returned; otherwise the
		// previous items stay.
		if (ids != null)
			this.targetEditor.setItems(ids);
		nodeList = FindNodeUtil.findNodeList(formNode, "behaviorKeyPress");
		super.update();
	}




}
