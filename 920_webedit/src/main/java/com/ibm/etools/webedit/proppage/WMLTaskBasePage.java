/*
 * Property page for a WML task element (go, prev, refresh or noop), with a radio group that picks
 * the task, a URL field, and a table of its setvar and postfield children. update() records the
 * task node and hands the child nodes to the inherited table. Radio clicks go through valueChanged
 * for validation and enablement, then fireCommand, which changes the existing task tag or inserts
 * a new one. Table rows are added and edited through addEntry and editEntry, each issuing a model
 * command. savedTaskIndex, latestHrefData, fTaskNode and tag are shared between these calls, and
 * create() builds both parts before the inherited create().
 */
package com.ibm.etools.webedit.proppage;

import com.ibm.etools.webedit.commands.utils.AttributeValue;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.internal.commands.utils.WMLEditModelQuery;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.proppage.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.webedit.proppage.commands.ChangeTagCommand;
import com.ibm.etools.webedit.proppage.commands.InsertWmlTaskCommand;
import com.ibm.etools.webedit.proppage.commands.InsertWmlVariablesCommand;
import com.ibm.etools.webedit.proppage.commands.ReplaceNodeCommand;
import com.ibm.etools.webedit.proppage.core.NamedValue;
import com.ibm.etools.webedit.proppage.core.NodeSource;
import com.ibm.etools.webedit.proppage.core.PropertyDataUtil;
import com.ibm.etools.webedit.proppage.core.StringData;
import com.ibm.etools.webedit.proppage.core.StringUtil;
import com.ibm.etools.webedit.proppage.core.TagSelectionData;
import com.ibm.etools.webedit.proppage.core.TagValue;
import com.ibm.etools.webedit.proppage.events.PropertyValidationEvent;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;
import com.ibm.etools.webedit.proppage.parts.RadioButtonsPart;
import com.ibm.etools.webedit.proppage.parts.WMLLinkPart;
import com.ibm.etools.webedit.utils.ModelUtil;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Abstract: subclasses supply the table title and report through existTask whether a task element
 * is already present.
 */
public abstract class WMLTaskBasePage extends DirectNodeListEditorPage {
	// <DO> Type
	private static final String DO_TYPE = ResourceHandler.getString("_UI_Task_1"); //$NON-NLS-1$
	/**
	 * The order of these labels matches the keys in createTaskButtonGroup, so radio indexes 0 to 3
	 * mean go, prev, refresh and noop in fireCommand and valueChanged.
	 */
	protected static final String GO = ResourceHandler.getString("_UI_Go_to_specified_URL_2"); //$NON-NLS-1$
	protected static final String PREV = ResourceHandler.getString("_UI_Back_to_previous_URL_3"); //$NON-NLS-1$
	protected static final String REFRESH = ResourceHandler.getString("_UI_Refresh_4"); //$NON-NLS-1$
	private static final String NOOP = ResourceHandler.getString("_UI_No_processing_5"); //$NON-NLS-1$

	// <DO> Variables and Fields
	private static final String DO_VARIABLES = ResourceHandler.getString("_UI_Variables_and_Fields_6"); //$NON-NLS-1$

	// Task URL
	private static final String HREF = ResourceHandler.getString("_UI_URL__7"); //$NON-NLS-1$

	private static final String TYPE = ResourceHandler.getString("_UI_Tag_8"); //$NON-NLS-1$
	private static final String NAME = ResourceHandler.getString("_UI_Name_9"); //$NON-NLS-1$
	private static final String VALUE = ResourceHandler.getString("_UI_Value_10"); //$NON-NLS-1$
	private static final String MENU_TYPE = ResourceHandler.getString("_UI_&Tag_11"); //$NON-NLS-1$
	private static final String MENU_NAME = ResourceHandler.getString("_UI_&Name_12"); //$NON-NLS-1$
	private static final String MENU_VALUE = ResourceHandler.getString("_UI_&Value_13"); //$NON-NLS-1$;
	/**
	 * Column order matches the array from extractValues: index 0 is the tag name, 1 the name
	 * attribute and 2 the value attribute.
	 */
	private static final String COLUMNS[] =
	   {
		  TYPE, NAME, VALUE };
	private static final String MENU_COLUMNS[] =
	   {
		  MENU_TYPE, MENU_NAME, MENU_VALUE };

	/**
	 * Child tags offered in the tag column's combo; initCellEditor narrows the list to setvar
	 * alone unless the task is go.
	 */
	static final String SELECTED_CHOICES[] =
	   {
		  "setvar", "postfield", //$NON-NLS-1$ //$NON-NLS-2$
	   };

	// Part
	protected TagSelectionData typeData;
	protected StringData hrefData;

	// state data
	protected String tag;

	// Part
	protected RadioButtonsPart typePart;
	protected WMLLinkPart hrefPart;

	/**
	 * Radio index of the task last applied by fireCommand; as an int field it starts at 0, the go
	 * index.
	 */
	protected int savedTaskIndex;
	protected static final int UNSELECTED = -1;
	/**
	 * Last href captured by valueChanged, written back when an existing task is switched to go so
	 * the URL is not lost.
	 */
	private String latestHrefData;

	/**
	 * First task element found by update; addEntry uses it as the parent when the table has no
	 * rows, and dispose clears it.
	 */
	private Node fTaskNode;
	
	public WMLTaskBasePage(boolean editable, boolean hasTableRef, boolean hasLabel) {
		super(editable, hasTableRef, hasLabel);
	}

	public void create() {
		// Task Group
		createTaskButtonGroup();
		// Group 4
		createGroup4();
		// Completed parts

		super.create();
	}

	protected void align() {

		alignTitleWidth(new PropertyPart[] { typePart, hrefPart });
	}

	// Group 1

	/**
	* Create Task Button group
	*/
	protected void createTaskButtonGroup() {
		// Keys and labels are parallel arrays, so the radio index selects both the tag name and
		// its label.
		typeData = new TagSelectionData(new String[] { "go", "prev", "refresh", "noop" },//$NON-NLS-1$ //$NON-NLS-2$,//$NON-NLS-1$ //$NON-NLS-2$,//$NON-NLS-1$
		//$NON-NLS-2$
		new String[] { GO, PREV, REFRESH, NOOP });

		Composite parent = createArea(1, 4);
		typePart = new RadioButtonsPart(parent, null, typeData.getSelectionTable(), 2);
		typePart.alignWidth();
		typePart.setHorizontalIndent(1);
		typePart.setValidationListener(this);
		typePart.setValueListener(this);
	}

	// Group 4

	/**
	* Create group 4
	*/
	private void createGroup4() {
		// Bound to the href attribute; fireCommand passes it with hrefPart to
		// CommandUtil.fireAttributeCommand.
		hrefData = new StringData("href"); //$NON-NLS-1$
		Composite parent = createArea(1, 4);
		hrefPart = new WMLLinkPart(parent, HREF);
		hrefPart.setValueListener(this);
		hrefPart.setValidationListener(this);

	}

	/**
	 * @see PropertyPage#dispose()
	 */
	public void dispose() {
		// The inherited page is disposed first, then each part is disposed and nulled so a second
		// call skips it.
		super.dispose();
		if (typePart != null) {
			typePart.dispose();
			typePart = null;
		}

		if (hrefPart != null) {
			hrefPart.dispose();
			hrefPart = null;
		}
		fTaskNode = null;
	}

	/**
	 * Inserts a row, but falls back to setvar when the requested tag is unavailable, when there is
	 * no parent to check against, when the edit query is not WML-aware, or when the parent cannot
	 * contain the tag. For example, requesting postfield under a parent that only allows setvar
	 * inserts setvar.
	 */
	protected void addEntry(String[] values) {
		if(values == null) {
			return;
		}
		
		Node selectedNode = null;

		if (nodeList != null && nodeList.getLength() > 0) {
			// The last existing row is both the insertion anchor and the source of the parent node
			// checked below.
			selectedNode = nodeList.item(nodeList.getLength() - 1);
		}
			
		if (!ModelUtil.isTagAvailable(values[0])) {
			values[0] = "setvar"; //$NON-NLS-1$
		}
		else {
			// With no rows, the task node recorded by update becomes the parent to check.
			Node targetNode = selectedNode != null ? selectedNode.getParentNode() : fTaskNode;

			if (targetNode == null) {
				values[0] = "setvar"; //$NON-NLS-1$
			}
			else {
				EditModelQuery query = EditQueryUtil.getEditQuery(targetNode.getOwnerDocument());
				if (query instanceof WMLEditModelQuery) {
					// targetNode is non-null on this branch, so the parent name is always taken
					// from it.
					String parentBlockName = (targetNode != null ? targetNode.getNodeName() : null);
					if (!((WMLEditModelQuery) query).canContain(targetNode.getOwnerDocument(), parentBlockName, values[0])) {
						values[0] = "setvar"; //$NON-NLS-1$
					}
				}
				else {
					values[0] = "setvar"; //$NON-NLS-1$
				}
			}
		}
		// values[1] and values[2] become the name and value attributes of the new element.
		executeCommand(new InsertWmlVariablesCommand(getSpec(), selectedNode, createTagValue(values[0], values[1], values[2]), true));
	}

	protected TagValue createTagValue(String tag, String name, String eventHandler) {
		// The tag is also kept in the shared field that editEntry overwrites.
		this.tag = new String(tag);

		Vector attributes = new Vector();
		attributes.add(new AttributeValue("name", name, false)); //$NON-NLS-1$
		attributes.add(new AttributeValue("value", eventHandler, false)); //$NON-NLS-1$

		return new TagValue(this.tag, null, attributes);
	}

	/**
	 * A new row starts as setvar with an empty name and value.
	 */
	protected String[] createInitialValues() {
		String values[] = new String[3];
		values[0] = "setvar"; //$NON-NLS-1$
		values[1] = ""; //$NON-NLS-1$
		values[2] = ""; //$NON-NLS-1$

		return values;
	}

	/**
	 * @see DirectTableEditorPage#createCellEditors()
	 */
	protected void createCellEditors() {
		// One editor per column, in COLUMNS order: a combo for the tag and text editors for name
		// and value.
		cellEditors = new CellEditor[3];
		cellEditors[0] = new ComboBoxCellEditor(table, SELECTED_CHOICES) {
			// If nothing in the list is selected, the typed text is returned, so a free-form tag
			// can reach editEntry.
			protected Object doGetValue() {
				CCombo combo = (CCombo) getControl();
				int index = combo.getSelectionIndex();
				if (index == UNSELECTED) {
					return combo.getText();
				}
				return combo.getItem(index);
			}
			// Strings are matched case-insensitively to a list index, so "PostField" selects index
			// 1. An unmatched string marks the editor invalid and leaves its value unchanged.
			protected void doSetValue(Object value) {
				if (value instanceof String) {
					int index = UNSELECTED;
					for (int i = 0; i < SELECTED_CHOICES.length; i++) {
						if (value.toString().equalsIgnoreCase(SELECTED_CHOICES[i])) {
							index = i;
							break;
						}
					}
					if (index != UNSELECTED) {
						super.doSetValue(new Integer(index));
					}
					else {
						setValueValid(false);
					}
				}
				else {
					// Non-string values, such as an Integer index, go straight to the combo
					// editor.
					super.doSetValue(value);
				}
			}
		};

		cellEditors[1] = new TextCellEditor(table);
		cellEditors[2] = new TextCellEditor(table);
	}

	/**
	 * Acts only when the new text differs from the current cell. A tag change replaces the whole
	 * node, carrying over its name and value, but only when the tag is available and the parent
	 * can contain it; otherwise nothing is done. A name or value change sets that single
	 * attribute.
	 */
	protected void editEntry(int line, int column, String value) {
		if (nodeList != null) {
			Node selectedNode = nodeList.item(line);
			// The extracted row serves both for the change check and as the source of name and
			// value when the node is replaced.
			String data[] = extractValues(selectedNode);

			if (selectedNode != null && !StringUtil.compare(data[column], value)) {

				Vector nodes = new Vector();
				Vector attributes = new Vector();
				nodes.add(selectedNode);
				if (column == 0) {
					tag = value;
					// check if tag is available
					if (ModelUtil.isTagAvailable(tag)) {
						EditModelQuery query = EditQueryUtil.getEditQuery(selectedNode.getOwnerDocument());
						if (query instanceof WMLEditModelQuery) {
							Node parentNode = selectedNode.getParentNode();
							String parentBlockName = (parentNode != null ? parentNode.getNodeName() : null);
							if (((WMLEditModelQuery) query).canContain(selectedNode.getOwnerDocument(), parentBlockName, tag)) {
								attributes.add(new AttributeValue("name", data[1], false)); //$NON-NLS-1$
								attributes.add(new AttributeValue("value", data[2], false)); //$NON-NLS-1$
								executeCommand(new ReplaceNodeCommand(getSpec(), selectedNode, new TagValue(tag, null, attributes)));
							}
						}
					}
				}
				else if (column == 1) {
					// The third argument is true only for a non-null value.
					attributes.add(new NamedValue("name", value, value != null)); //$NON-NLS-1$	
					executeCommand(new ChangeNodeAttributeCommand(getSpec(), nodes, attributes));
				}
				else if (column == 2) {
					attributes.add(new NamedValue("value", value, value != null)); //$NON-NLS-1$
					executeCommand(new ChangeNodeAttributeCommand(getSpec(), nodes, attributes));
				}
			}
		}
	}

	/**
	 * Builds the three cell strings in COLUMNS order and turns any null into an empty string, so
	 * the table never shows null. The node must be non-null because its name is read first.
	 */
	protected String[] extractValues(Node node) {
		String data[] = new String[3];
		data[0] = node.getNodeName();
		if (data[0] == null) {
			data[0] = ""; //$NON-NLS-1$
		}

		data[1] = PropertyDataUtil.getAttributeValue(node, "name"); //$NON-NLS-1$
		if (data[1] == null) {
			data[1] = ""; //$NON-NLS-1$
		}
		data[2] = getValue(node);
		if (data[2] == null) {
			data[2] = ""; //$NON-NLS-1$
		}
		return data;
	}

	/**
	 * Each column gets a width of 66, so the three columns give {66, 66, 66}.
	 */
	protected int[] getColumnSizes() {
		int sizes[] = new int[getColumns().length];
		for (int i = 0; i < sizes.length; i++) {
			sizes[i] = 66;
		}
		return sizes;
	}

	protected String[] getMenuColumns() {
		return MENU_COLUMNS;
	}

	protected String getTableTitle() {
		return getVarTableTitle();
	}

	abstract String getVarTableTitle();

	/**
	 * Decides whether fireCommand changes an existing task tag or inserts a new task.
	 */
	abstract boolean existTask();

	protected String[] getColumns() {
		return COLUMNS;
	}

	/**
	 * A missing value attribute is reported as an empty string.
	 */
	private static String getValue(Node node) {
		String value = PropertyDataUtil.getAttributeValue(node, "value"); //$NON-NLS-1$;
		if (value != null) {
			return value;
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * While the go radio (index 0) is selected, the tag combo offers setvar and postfield; for any
	 * other task only setvar is offered. This matches validateValueChangeTask, which rejects
	 * postfield for prev and refresh.
	 */
	protected void initCellEditor() {
		if (currentCellEditor instanceof ComboBoxCellEditor) {
			CCombo combo = (CCombo) currentCellEditor.getControl();
			String items[];
			items = new String[1];
			items[0] = SELECTED_CHOICES[0];

			if (typePart.getSelectionIndex() == 0) {
				combo.setItems(SELECTED_CHOICES);
			}
			else {
				combo.setItems(items);
			}
		}
	}

	/**
	 * A radio click is ignored when the same task is clicked again and a task element already
	 * exists. Otherwise the index is mapped to a tag name, with go as the default for any index
	 * outside 0 to 3, and the tag is changed or inserted. savedTaskIndex is updated after either
	 * command.
	 */
	public void fireCommand(PropertyPart part) {
		if (part == typePart && !part.isInvalid()) {
			// if same type button is clicked, we don't
			// perform modification.
			int index = typePart.getSelectionIndex();
			// if <task> exists in the document and the button is clicked on the
			// current task,
			// we do nothing.
			if (index != savedTaskIndex || !existTask()) {
				String taskName = "go"; //$NON-NLS-1$
				switch (index) {
					case 0 : // go
						taskName = "go"; //$NON-NLS-1$
						break;
					case 1 : // prev
						taskName = "prev"; //$NON-NLS-1$
						break;
					case 2 : // refresh
						taskName = "refresh"; //$NON-NLS-1$
						break;
					case 3 : // noop
						taskName = "noop"; //$NON-NLS-1$
				}

				if (existTask()) {
					// if <task> exists, we perform ChangeTagCommand.
					Vector attributes = null;
					if (taskName.equalsIgnoreCase("go")){ //$NON-NLS-1$
						// original href value should be preserved.
						 attributes = new Vector(1);
						 // latestHrefData is null if no href has been captured since the page was
						 // created.
						 attributes.add(new NamedValue("href", latestHrefData)); //$NON-NLS-1$
					}
					executeCommand(new ChangeTagCommand(getSpec(), taskName, attributes, null));

				}
				else {
					// if <task> does not exist, we perform InsertWmlTaskCommand
					executeCommand(new InsertWmlTaskCommand(getSpec(), taskName, null));
				}
				savedTaskIndex = index;
			}
		}
		else if (part == hrefPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				CommandUtil.fireAttributeCommand(this, null, hrefData, hrefPart);
			}
			else {
				setMessage(part.getMessage());
			}
		}
	}
	/**
	 * For the task radio, the choice is validated first, so its invalid flag is current before
	 * enablement is set. Noop or an invalid choice disables the table and URL field and clears the
	 * row selection. Any other choice enables the table, and only go enables the URL field.
	 */
	public void valueChanged(PropertyValidationEvent event) {
		if (event.part == typePart) {
			int selectionIndex = typePart.getSelectionIndex();
			// Validation
			validateValueChangeTask(event.part);
			// State
			if (selectionIndex == 3 || event.part.isInvalid()) {
				// NOOP
				table.setSelection(-1);
				super.setEnabled(false);
				hrefPart.setEnabled(false);
			}
			else {
				super.setEnabled(true);
				if (selectionIndex == 0) {
					hrefPart.setEnabled(true);
				}
				else {
					hrefPart.setEnabled(false);
				}
			}
		} else if (event.part == hrefPart) {
			// The href is remembered when it is specified or when the task is go, so fireCommand
			// can restore it.
			if (hrefData.isSpecified() || typePart.getSelectionIndex() == 0) {
				latestHrefData = hrefData.getValue();
			}
		}
		// The page message follows the invalid state of whichever part raised the event.
		if (!event.part.isInvalid()) {
			setMessage(null);
		}
		else {
			setMessage(event.part.getMessage());
		}
	}

	/**
	 * Noop is invalid when the table has any rows. Prev and refresh are invalid only when a
	 * postfield row exists, so prev with one setvar row is valid. Go and any other value are
	 * always valid.
	 */
	protected void validateValueChangeTask(PropertyPart part) {
		if (!(part instanceof RadioButtonsPart)) {
			return;
		}

		String value = ((RadioButtonsPart) part).getValue();
		if (value != null && value.equalsIgnoreCase("noop")) { //$NON-NLS-1$
			part.setInvalid(nodeList != null && nodeList.getLength() > 0);
			if (part.isInvalid()) {
				part.setMessage(ResourceHandler.getString("_UI_The_Variables_and_Fields_cannot_be_used_by_the_current_Task")); //$NON-NLS-1$
			}
		}
		else if (value != null && (value.equalsIgnoreCase("prev") || value.equalsIgnoreCase("refresh"))) { //$NON-NLS-1$ //$NON-NLS-2$
			part.setInvalid(existFields());
			if (part.isInvalid()) {
				part.setMessage(ResourceHandler.getString("_UI_The_Fields_cannot_be_used_by_the_current_Task")); //$NON-NLS-1$
			}
		}
		else {
			part.setInvalid(false);
			part.setMessage(ResourceHandler.getString("")); //$NON-NLS-1$
		}
	}

	/**
	 * Scans every table row for a postfield name, ignoring case, and returns false when there is
	 * no list.
	 */
	private boolean existFields() {
		NodeList nodeList = this.nodeList;
		if (nodeList == null) {
			return false;
		}
		for (int i = 0; i < nodeList.getLength(); i++) {
			if (nodeList.item(i).getNodeName().equalsIgnoreCase("postfield")) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}
	/**
	 * Validation runs again after a delete because removing rows can clear a task's invalid state.
	 */
	protected void doDelete() {
		super.doDelete();
		validateValueChangeTask(typePart);
	}
	/**
	 * @see NodeListener#update(NodeSource)
	 */
	public void update(NodeSource source) {
		NodeList nodeList = source.getNodes(new String[] { "go", "prev", "refresh", "noop" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (nodeList != null && nodeList.getLength() > 0) {
			fTaskNode = nodeList.item(0);
		}
		super.update(source.getNodes(new String[] { "postfield", "setvar" })); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
