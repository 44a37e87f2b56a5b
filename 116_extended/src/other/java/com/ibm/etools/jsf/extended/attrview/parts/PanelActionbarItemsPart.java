/*
 * Edits the child items of an action bar as a three-column table of id, label and type. Each add
 * button appends a table row and passes it to addEntry. addEntry inserts the matching JSF tag with
 * a generated unique id: a commandExButton, a commandLink wrapping an outputText, an
 * outputSeparator or a nested panelActionbar. Cell edits go through editEntry, which launches
 * attribute commands on the row's node and then touches its parent. update caches the first
 * selected node, which addEntry uses as the target when inserting a link. Item types are
 * recognised only by comparing the localized type strings.
 */
package com.ibm.etools.jsf.extended.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PanelActionbarItemsPart extends JsfTableEditorPart {

	/**
	 * These column indices are used for the cell editor array, the initial values, the display
	 * strings and the header order, so all of them must stay in step.
	 */
	private static final int ID_COL = 0;
	private static final int LABEL_COL = 1;
	private static final int TYPE_COL = 2;
	/**
	 * Sizes both the cell editor array and the initial value array.
	 */
	private static final int COLUMNS = 3;
	
	/**
	 * The localized type names are both shown in the type column and compared in addEntry,
	 * editEntry and activateCellEditor. If two translations were equal, the earlier branch would
	 * always win.
	 */
	private static final String BUTTON = ResourceHandler.getString("Button_1"); //$NON-NLS-1$
	private static final String LINK = ResourceHandler.getString("Hyperlink_2"); //$NON-NLS-1$
	private static final String SEPARATOR = ResourceHandler.getString("Separator_3"); //$NON-NLS-1$
	private static final String PANELACTIONBAR = ResourceHandler.getString("PanelActionbarItemsPage_Button_Bar_1"); //$NON-NLS-1$
	private static final String NEWITEM = ResourceHandler.getString("NewItem_1"); //$NON-NLS-1$

	protected Node parent = null; //no parent
	protected Button addCommandButton;
	protected Button addLinkButton;
	protected Button addSeparatorButton;
	protected Button addSubPanelButton;
	private static final String DELETE = ResourceHandler.getString("PanelActionbarItemsPage.Remove_3"); //$NON-NLS-1$
	private static final String UP = ResourceHandler.getString("PanelActionbarItemsPage.Up_4"); //$NON-NLS-1$
	private static final String DOWN = ResourceHandler.getString("PanelActionbarItemsPage.Down_5"); //$NON-NLS-1$

	/**
	 * Set by update to the first node of the page selection, or null when the selection is empty.
	 * Only the link branch of addEntry reads it.
	 */
	private Node currentNode;

	public PanelActionbarItemsPart(AVData data, Composite composite, String title, boolean canBeShared, boolean enablementRule, boolean propertyNode, String uri) {
		super(data, composite, title, canBeShared, enablementRule, propertyNode, uri);
	}

	/**
	 * The area composite has two columns, so creation order lays the buttons out in rows:
	 * Hyperlink|Remove, Command|Up, Sub-panel|Down, then Separator alone.
	 */
	protected void createButtons() {
		Composite buttonComposite = getJsfPage().createAreaComposite(buttonContainer, 2, 0, 7, false);

		GridData addCommandGridData = new GridData();
		addCommandGridData.heightHint = 19;
		addLinkButton = WidgetUtil.createButton(getWidgetFactory(), buttonComposite, ResourceHandler.getString("PanelActionbarItemsPage.Hyperlink_H"), SWT.PUSH, //$NON-NLS-1$
			addCommandGridData);

		GridData removeGridData = new GridData();
		removeGridData.heightHint = 19;
		deleteButton = WidgetUtil.createButton(getWidgetFactory(), buttonComposite, DELETE, SWT.PUSH, removeGridData);

		GridData addLinkGridData = new GridData();
		addLinkGridData.heightHint = 19;
		addCommandButton = WidgetUtil.createButton(getWidgetFactory(), buttonComposite, ResourceHandler.getString("PanelActionbarItemsPage.Command_C"), SWT.PUSH, //$NON-NLS-1$
			addLinkGridData);

		GridData upGridData = new GridData();
		upGridData.heightHint = 19;
		upButton = WidgetUtil.createButton(getWidgetFactory(), buttonComposite, UP, SWT.PUSH, upGridData);

		GridData addSubPanelGridData = new GridData();
		addSubPanelGridData.heightHint = 19;
		addSubPanelButton = WidgetUtil.createButton(getWidgetFactory(), buttonComposite, ResourceHandler.getString("PanelActionbarItemsPage.SubPanel_P"), SWT.PUSH, //$NON-NLS-1$
			addSubPanelGridData);

		GridData downGridData = new GridData();
		downGridData.heightHint = 19;
		downButton = WidgetUtil.createButton(getWidgetFactory(), buttonComposite, DOWN, SWT.PUSH, downGridData);

		GridData addSeparatorGridData = new GridData();
		addSeparatorGridData.heightHint = 19;
		addSeparatorButton = WidgetUtil.createButton(getWidgetFactory(), buttonComposite, ResourceHandler.getString("PanelActionbarItemsPage.Separator_S"), SWT.PUSH, //$NON-NLS-1$
			addSeparatorGridData);

		// All seven buttons get the width of the widest one, so the two columns line up whatever
		// the translated labels are.
		WidgetUtil.alignWidth(new Control[] { addCommandButton, addLinkButton, addSeparatorButton, addSubPanelButton, deleteButton, upButton, downButton });

		// Every button reports to this part; widgetSelected handles the four add buttons and
		// passes Remove, Up and Down to the superclass.
		addCommandButton.addSelectionListener(this);
		addLinkButton.addSelectionListener(this);
		addSubPanelButton.addSelectionListener(this);
		addSeparatorButton.addSelectionListener(this);
		deleteButton.addSelectionListener(this);
		upButton.addSelectionListener(this);
		downButton.addSelectionListener(this);

		// Called after all buttons and listeners exist, so the first enablement state applies to
		// every button.
		enableButtons();
	}

	/**
	 * One text editor per column. The type editor is never opened, because activateCellEditor
	 * refuses that column.
	 */
	protected void createCellEditors() {
		cellEditors = new CellEditor[COLUMNS];
		cellEditors[ID_COL] = new TextCellEditor(table);
		cellEditors[LABEL_COL] = new TextCellEditor(table);
		cellEditors[TYPE_COL] = new TextCellEditor(table);
	}

	/**
	 * Index 2 is TYPE_COL. Type cells are never editable, and separator rows block every column,
	 * including the id.
	 */
	protected void activateCellEditor(TableItem item, int index, int column) {
		if ((column == TYPE_COL) || (item.getText(2).equals(SEPARATOR)))
			return;
		super.activateCellEditor(item, index, column);
	}

	/**
	 * The row's id cell is ignored: a fresh id comes from the prefix for the tag's namespace and
	 * name, made unique within the document. A type string that matches no branch, such as the
	 * empty type from createInitialValues, inserts nothing.
	 */
	protected void addEntry(String active[]) {

		XMLDocument document = ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument();
		IProject project = JsfProjectUtil.getProjectForPage(document);

		// The button label goes into the commandExButton's value attribute.
		if (active[TYPE_COL].equals(BUTTON)) {

			Map buttonMap = new HashMap(3);
			buttonMap.put("value", active[LABEL_COL]); //$NON-NLS-1$
			buttonMap.put("id", JsfComponentUtil.generateUniqueId(document, JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "commandExButton", project))); //$NON-NLS-1$ //$NON-NLS-2$
			buttonMap.put("styleClass", "commandExButton"); //$NON-NLS-1$ //$NON-NLS-2$

			getJsfPage().addSubTag(getJsfPage().getEXTENDED_PREFIX() + "commandExButton", buttonMap); //$NON-NLS-1$
		} else if (active[TYPE_COL].equals(LINK)) {

			// A link is a commandLink whose visible label is held by a nested outputText, so two
			// ids are generated and both tags are inserted together.
			Map linkMap = new HashMap(2);
			linkMap.put("id", JsfComponentUtil.generateUniqueId(document, JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "commandLink", project))); //$NON-NLS-1$ //$NON-NLS-2$
			linkMap.put("styleClass", "commandLink"); //$NON-NLS-1$ //$NON-NLS-2$

			Map textMap = new HashMap(3);
			textMap.put("id", JsfComponentUtil.generateUniqueId(document, JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", project))); //$NON-NLS-1$ //$NON-NLS-2$
			textMap.put("value", active[LABEL_COL]); //$NON-NLS-1$
			textMap.put("styleClass", "outputText"); //$NON-NLS-1$ //$NON-NLS-2$

			// Only this branch passes currentNode, so inserting a link depends on update having
			// run with a selection.
			getJsfPage().addSubTagWithSubTag(currentNode, getJsfPage().getHTML_PREFIX() + "commandLink", linkMap, getJsfPage().getHTML_PREFIX() + "outputText", textMap); //$NON-NLS-1$ //$NON-NLS-2$

		} else if (active[TYPE_COL].equals(SEPARATOR)) {

			// A separator has no label attribute, so the label cell is dropped.
			Map separatorMap = new HashMap(2);
			separatorMap.put("id", JsfComponentUtil.generateUniqueId(document, JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "outputSeparator", project))); //$NON-NLS-1$ //$NON-NLS-2$
			separatorMap.put("styleClass", "outputSeparator"); //$NON-NLS-1$ //$NON-NLS-2$

			getJsfPage().addSubTag(getJsfPage().getEXTENDED_PREFIX() + "outputSeparator", separatorMap); //$NON-NLS-1$
		} else if (active[TYPE_COL].equals(PANELACTIONBAR)) {

			// For a nested action bar, the label is stored as nestedTitleText rather than value.
			Map actionbarMap = new HashMap(3);
			actionbarMap.put("nestedTitleText", active[LABEL_COL]); //$NON-NLS-1$
			actionbarMap.put("id", JsfComponentUtil.generateUniqueId(document, JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "panelActionbar", project))); //$NON-NLS-1$ //$NON-NLS-2$
			actionbarMap.put("styleClass", "panelActionbar"); //$NON-NLS-1$ //$NON-NLS-2$

			getJsfPage().addSubTag(getJsfPage().getEXTENDED_PREFIX() + "panelActionbar", actionbarMap); //$NON-NLS-1$
		}

		return;

	}

	/**
	 * Returns early when the row has no display strings, or when StringUtil.compare reports the
	 * old cell text equal to the new value. In that case no command and no parent touch is issued.
	 */
	protected void editEntry(int row, int col, String value) {
		String rowItems[] = extractDisplayStrings(row);
		if ((rowItems == null) || StringUtil.compare(rowItems[col], value))
			return;

		Node node = getNode(row);

		// The label column maps to a different attribute per type. Separator labels are not
		// written, and activateCellEditor already blocks them.
		if (col == LABEL_COL) {
			if (rowItems[TYPE_COL].equals(BUTTON)) {
				((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node, "value", value)); //$NON-NLS-1$
			} else if (rowItems[TYPE_COL].equals(LINK)) {
				// For a link, the label lives on the outputText child, so the loop searches the
				// children rather than editing the commandLink itself.
				NodeList children = node.getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					Node child = children.item(i);
					// Text and comment children have a null local name, so the null check keeps
					// the equals call from failing on them.
					if ((child.getLocalName() != null) && (child.getLocalName().equals("outputText"))) { //$NON-NLS-1$
						((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(child, "value", value)); //$NON-NLS-1$
						// Only the first outputText child is updated; any later ones keep their
						// old value.
						break;
					}
				}
			} else if (rowItems[TYPE_COL].equals(PANELACTIONBAR)) {
				((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node, "nestedTitleText", value)); //$NON-NLS-1$
			}
		} else if (col == ID_COL) {
			((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node, "id", value)); //$NON-NLS-1$
		}
		// Set and then remove a dummy attribute on the parent to force a model change on it
		Node parent = node.getParentNode();
		// A node with no parent is edited without the extra pair of parent commands.
		if (parent != null) {
			((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(parent, "dummy", "dummy")); //$NON-NLS-1$ //$NON-NLS-2$
			((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(parent, "dummy", null)); //$NON-NLS-1$
		}
	}

	/**
	 * Null until createCellEditors has run.
	 */
	protected CellEditor[] getCellEditors() {
		return cellEditors;
	}

	/**
	 * The header order must match ID_COL, LABEL_COL and TYPE_COL.
	 */
	protected String[] getColumnNames() {
		String columns[] = { ResourceHandler.getString("PanelActionbarItemsPage_ID_1"), ResourceHandler.getString("Label_8"), //$NON-NLS-1$ //$NON-NLS-2$
			ResourceHandler.getString("Type_11") }; //$NON-NLS-1$
		return columns;
	}

	/**
	 * One width per column, in the same order as the headers.
	 */
	protected int[] getColumnSizes() {
		int sizes[] = { 62, 82, 82 };
		return sizes;
	}

	/**
	 * The type is empty, so addEntry would insert no tag for a row with these values.
	 */
	protected String[] createInitialValues() {
		String initVal[] = new String[COLUMNS];
		initVal[ID_COL] = ""; //$NON-NLS-1$
		initVal[LABEL_COL] = NEWITEM;
		initVal[TYPE_COL] = ""; //$NON-NLS-1$
		return initVal;
	}

	/**
	 * The selection is cast to HTMLNodeSelection. item(0) gives null for an empty node list, which
	 * leaves currentNode null.
	 */
	protected void update() {
		HTMLNodeSelection selection = (HTMLNodeSelection) getJsfPage().getSelection();
		NodeList list = selection.getNodeList();
		currentNode = list.item(0);

		if (currentNode instanceof XMLNode) {
		}
		// currentNode is refreshed before the superclass update runs, so any addEntry that follows
		// sees the current selection.
		super.update();
	}

	/**
	 * Only the four add buttons are handled here; every other widget event falls through to the
	 * superclass.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == addLinkButton)
			handleAddLinkButton(e);
		else if (e.widget == addCommandButton)
			handleAddCommandButton(e);
		else if (e.widget == addSubPanelButton)
			handleAddSubPanelButton(e);
		else if (e.widget == addSeparatorButton)
			handleAddSeparatorButton(e);
		else
			super.widgetSelected(e);
	}

	/**
	 * The item count taken before the row is created is the new row's index. For example, with 3
	 * rows, the link becomes row 3 and savedSelections holds 3.
	 */
	protected void handleAddLinkButton(SelectionEvent event) {
		savedSelections = new int[1];
		savedSelections[0] = table.getItemCount();
		add = true;
		int itemCount = table.getItemCount();
		// The row is filled in before addEntry, so it shows in the table even while the model
		// insert is still in progress.
		TableItem item = new TableItem(table, SWT.NONE);
		String active[] = new String[] { "", ResourceHandler.getString("PanelActionbarItemsPage.Hyperlink_Label"), LINK }; //$NON-NLS-1$ //$NON-NLS-2$
		item.setText(active);
		// Clears any earlier selection so that only the new row is selected.
		if (table.getSelectionCount() > 0)
			table.deselectAll();
		table.select(itemCount);
		// The whole row array is passed, but addEntry reads only its label and type.
		addEntry(active);
		// Closes any cell editor left open, so a pending edit is not applied to the wrong row
		// after the insert.
		deactivateCellEditor();
		return;
	}

	/**
	 * Same flow as handleAddLinkButton, with the command label and the BUTTON type, so addEntry
	 * inserts a commandExButton.
	 */
	protected void handleAddCommandButton(SelectionEvent event) {
		savedSelections = new int[1];
		savedSelections[0] = table.getItemCount();
		add = true;
		int itemCount = table.getItemCount();
		String active[] = new String[] { "", ResourceHandler.getString("PanelActionbarItemsPage.Command_Label"), BUTTON }; //$NON-NLS-1$ //$NON-NLS-2$
		TableItem item = new TableItem(table, SWT.NONE);
		item.setText(active);
		if (table.getSelectionCount() > 0)
			table.deselectAll();
		table.select(itemCount);
		addEntry(active);
		deactivateCellEditor();
		return;
	}

	/**
	 * Same flow with the PANELACTIONBAR type, so the label becomes the nested bar's
	 * nestedTitleText.
	 */
	protected void handleAddSubPanelButton(SelectionEvent event) {
		savedSelections = new int[1];
		savedSelections[0] = table.getItemCount();
		add = true;
		int itemCount = table.getItemCount();
		String active[] = new String[] { "", ResourceHandler.getString("PanelActionbarItemsPage.Sub-Panel_Label"), PANELACTIONBAR }; //$NON-NLS-1$ //$NON-NLS-2$
		TableItem item = new TableItem(table, SWT.NONE);
		item.setText(active);
		if (table.getSelectionCount() > 0)
			table.deselectAll();
		table.select(itemCount);
		addEntry(active);
		deactivateCellEditor();
	}

	/**
	 * The separator row uses a fixed "-----" label, which editing can never change, because
	 * activateCellEditor blocks separator rows.
	 */
	protected void handleAddSeparatorButton(SelectionEvent event) {
		savedSelections = new int[1];
		savedSelections[0] = table.getItemCount();
		add = true;
		int itemCount = table.getItemCount();
		TableItem item = new TableItem(table, SWT.NONE);
		item.setText(new String[] { "", "-----", SEPARATOR }); //$NON-NLS-1$ //$NON-NLS-2$
		if (table.getSelectionCount() > 0)
			table.deselectAll();
		table.select(itemCount);
		// A second array with the same contents is passed, since addEntry reads only the type for
		// separators.
		addEntry(new String[] { "", "-----", SEPARATOR }); //$NON-NLS-1$ //$NON-NLS-2$
		deactivateCellEditor();
	}

}
