/*
 * Edits the items of a panel menu in an attributes-view table with five columns: id, label, type,
 * alternate class and disabled. Each add button calls addEntry with a three-value row, and the
 * row's type string decides which JSF tags are inserted into the page DOM before the row goes to
 * the inherited table logic. Cell edits go through editEntry, which changes the matching node by
 * launching EditNodeAttributesCommand commands or by adding or removing child tags. update must
 * run before an add, because links and sub-menus are inserted under currentNode, the first node
 * picked for the current selection.
 */
package com.ibm.etools.jsf.extended.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfTextCellEditor;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PanelMenuItemsPart extends JsfTableEditorPart {

	/**
	 * Column positions. They must match the order of getColumnNames, getColumnSizes,
	 * createInitialValues and the cellEditors array, and COLUMNS is their count.
	 */
	private static final int ID_COL = 0;
	private static final int LABEL_COL = 1;
	private static final int TYPE_COL = 2;
	private static final int ALTCLASS_COL = 3;
	private static final int DISABLED_COL = 4;

	private static final int COLUMNS = 5;

	/**
	 * Localized type names shown in the type column. addEntry and setLabel compare a row's type
	 * text against these with equals, so the display text itself decides which tags are created or
	 * edited.
	 */
	private static final String BUTTON = Messages.Button_1;
	private static final String LINK = Messages.Hyperlink_2;
	private static final String REQUESTLINK = Messages.Requestlink_5;
	private static final String SEPARATOR = Messages.Separator_3;
	private static final String PANELMENU = Messages.PanelMenuItemsPage_Menu;

	private static final String NEWITEM = Messages.NewItem_1;
 
	protected Node parent = null; 
	
	protected Button addCommandButton;
	protected Button addRequestLinkButton;
	protected Button addOutputLinkButton;
	protected Button addSeparatorButton;
	protected Button addSubPanelButton; 
	
	private static final String DELETE = Messages.PanelActionbarItemsPage_Remove_3;
	private static final String UP = Messages.PanelActionbarItemsPage_Up_4;
	private static final String DOWN = Messages.PanelActionbarItemsPage_Down_5;

	/**
	 * First node picked for the current selection, refreshed by update. addEntry inserts links and
	 * sub-menus under it, and it is null when nothing is picked.
	 */
	private Node currentNode;

	public PanelMenuItemsPart(AVData dataComponent, Composite base, String id, boolean dispID, boolean dispName,
			boolean dispIndex, String cursol) {
		super(dataComponent, base, id, dispID, dispName, dispIndex, cursol);
	}    

	protected void createButtons() {
		// 1st column: add requestlink, add outputlink, add command,
		// add SubPanel, add Separator
		// 2nd column: delete, up, down
		Composite c = getJsfPage().createAreaComposite(buttonContainer, 2, 0, 7, false);
		GridData gd = null;

		// The two-column grid fills row by row, so creating buttons in alternating left and right
		// order puts the add buttons on the left and delete, up and down on the right.
		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		addRequestLinkButton = WidgetUtil.createButton(getWidgetFactory(), c, Messages.PanelActionbarItemsPage_Requestlink_H, SWT.PUSH, gd);
		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		deleteButton = WidgetUtil.createButton(getWidgetFactory(), c, DELETE, SWT.PUSH, gd);

		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		addOutputLinkButton = WidgetUtil.createButton(getWidgetFactory(), c, Messages.PanelActionbarItemsPage_OutputLink, SWT.PUSH, gd);
		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		upButton = WidgetUtil.createButton(getWidgetFactory(), c, UP, SWT.PUSH, gd);

		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		addCommandButton = WidgetUtil.createButton(getWidgetFactory(), c, Messages.PanelActionbarItemsPage_Command_C, SWT.PUSH, gd);
		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		downButton = WidgetUtil.createButton(getWidgetFactory(), c, DOWN, SWT.PUSH, gd);

		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		addSubPanelButton = WidgetUtil.createButton(getWidgetFactory(), c, Messages.PanelActionbarItemsPage_SubPanel_P, SWT.PUSH, gd);
		// The empty label fills the right cell of the fourth row, which pushes the separator
		// button into the left cell of the fifth row.
		WidgetUtil.createLabel(getWidgetFactory(), c, ""); //$NON-NLS-1$
		addSeparatorButton = WidgetUtil.createButton(getWidgetFactory(), c, Messages.PanelActionbarItemsPage_Separator_S, SWT.PUSH, gd);

		WidgetUtil.alignWidth(new Control[] {addCommandButton, addRequestLinkButton, addOutputLinkButton, addSeparatorButton, addSubPanelButton, deleteButton, upButton, downButton});

		// Every button reports to this part, and widgetSelected tells them apart by comparing the
		// event's widget.
		addCommandButton.addSelectionListener(this);
		addRequestLinkButton.addSelectionListener(this);
		addOutputLinkButton.addSelectionListener(this);
		addSubPanelButton.addSelectionListener(this);
		addSeparatorButton.addSelectionListener(this);
		deleteButton.addSelectionListener(this);
		upButton.addSelectionListener(this);
		downButton.addSelectionListener(this);
		enableButtons();
	}
	/**
	 * Builds one editor per column in column order. The id and label columns take free text, and
	 * the two flag columns take a read-only true/false combo.
	 */
	protected void createCellEditors() {
		cellEditors = new CellEditor[COLUMNS];

		cellEditors[ID_COL] = new JsfTextCellEditor(table); 
		((JsfTextCellEditor) cellEditors[ID_COL]).setName(Messages.PanelActionbarItemsPage_ID_1);
		cellEditors[LABEL_COL] = new JsfTextCellEditor(table);
		((JsfTextCellEditor) cellEditors[LABEL_COL]).setName(Messages.Label_8);
		// The type column has no editor, so JFace opens none there and a row keeps the type it was
		// created with.
		cellEditors[TYPE_COL] = null;
		// Overrides the combo's value conversion so the editor passes the strings "true" and
		// "false" to and from the table, rather than the item index that ComboBoxCellEditor uses
		// by default.
		cellEditors[ALTCLASS_COL] = new ComboBoxCellEditor(table, new String[] { Boolean.TRUE.toString(), Boolean.FALSE.toString() }, SWT.READ_ONLY ) {
			/** 
			 * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
			 */
			protected Object doGetValue() { 
				// Returns the text of the selected item; for example, selection index 1 gives
				// "false".
				CCombo combo = (CCombo) getControl();
				int selectedIndex = combo.getSelectionIndex();
				return combo.getItem(selectedIndex); 
			}

			/** 
			 * @see org.eclipse.jface.viewers.CellEditor#doSetValue(Object)
			 */
			protected void doSetValue(Object value) {
				CCombo combo = (CCombo) getControl();
				// Maps the incoming text back to its item index before the superclass stores it;
				// for example, "true" becomes 0.
				int newIndex = combo.indexOf((String) value);
				super.doSetValue(new Integer(newIndex));
			}

			/**
			 * @see org.eclipse.jface.viewers.CellEditor#createControl(Composite)
			 */
			protected Control createControl(Composite parent) {
				CCombo combo = (CCombo)super.createControl(parent);
				return combo;
			}
		};
		
		// Same string-to-index conversion as the altClass editor, applied to the disabled column.
		cellEditors[DISABLED_COL] = new ComboBoxCellEditor(table, new String[] { Boolean.TRUE.toString(), Boolean.FALSE.toString() }, SWT.READ_ONLY ) {
			/** 
			 * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
			 */
			protected Object doGetValue() { 
				CCombo combo = (CCombo) getControl();
				int selectedIndex = combo.getSelectionIndex();
				return combo.getItem(selectedIndex); 
			}

			/** 
			 * @see org.eclipse.jface.viewers.CellEditor#doSetValue(Object)
			 */
			protected void doSetValue(Object value) { 
				CCombo combo = (CCombo) getControl();
				int newIndex = combo.indexOf((String) value);
				super.doSetValue(new Integer(newIndex));
			}
			
			/**
			 * @see org.eclipse.jface.viewers.CellEditor#createControl(Composite)
			 */
			protected Control createControl(Composite parent) {
				CCombo combo = (CCombo)super.createControl(parent);
				return combo;
			}
		};
	}


	/**
	 * Inserts the page markup for the new row first, then lets the inherited addEntry record the
	 * row. Only the label and type values are read here, so the three-value rows from the add
	 * buttons are enough.
	 */
	protected void addEntry(String[] displayValue) {
		HTMLEditDomain domain 
			= (HTMLEditDomain)ActionUtil.getActiveHTMLEditDomain();
		Document doc = domain.getActiveModel().getDocument(); 
		// The document gives both the project used to look up each tag's id prefix and the
		// document passed to generateUniqueId.
		IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)doc);
		Node node = getJsfPage().getSelectedNode();
		// Buttons and separators are placed under the nearest panelMenu around the selected node,
		// found by findAncestor with scriptCollector given as the second name list. Links and
		// sub-menus below use currentNode instead.
		node = FindNodeUtil.findAncestor(node, new String[]{"panelMenu"}, new String[]{"scriptCollector"});  
		
		// A command button carries its label directly in its value attribute.
		if(displayValue[TYPE_COL].equals(BUTTON)) {
			Map attrsButton = new HashMap(3);
			attrsButton.put("value", displayValue[LABEL_COL]);
			String prefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "commandExButton", project);
			attrsButton.put("id", JsfComponentUtil.generateUniqueId(doc, prefix));
			attrsButton.put("styleClass", "commandExButton");
			getJsfPage().addSubTag(getJsfPage().getEXTENDED_PREFIX() + "commandExButton", attrsButton, node);
		} else if(displayValue[TYPE_COL].equals(LINK)) {
			Map attrsLink = new HashMap(2);
			String prefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "outputLinkEx", project);
			attrsLink.put("id", JsfComponentUtil.generateUniqueId(doc, prefix));
			attrsLink.put("styleClass", "outputLinkEx");
			Map attrsLabel = new HashMap(3);
			String prefixLabel = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", project);
			attrsLabel.put("id", JsfComponentUtil.generateUniqueId(doc, prefixLabel));
			attrsLabel.put("value", displayValue[LABEL_COL]);
			attrsLabel.put("styleClass", "outputText");
			getJsfPage().addSubTagWithSubTag(currentNode,getJsfPage().getEXTENDED_PREFIX() + "outputLinkEx", attrsLink, getJsfPage().getHTML_PREFIX() + "outputText", attrsLabel);
		} else if(displayValue[TYPE_COL].equals(REQUESTLINK)) {
			Map attrsLink = new HashMap(2);
			String prefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "requestLink", project);
			attrsLink.put("id", JsfComponentUtil.generateUniqueId(doc, prefix));
			attrsLink.put("styleClass", "requestLink");
			Map attrsLabel = new HashMap(3);
			String prefixLabel = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", project);
			attrsLabel.put("id", JsfComponentUtil.generateUniqueId(doc, prefixLabel));
			attrsLabel.put("value", displayValue[LABEL_COL]);
			attrsLabel.put("styleClass", "outputText");
			getJsfPage().addSubTagWithSubTag(currentNode,getJsfPage().getEXTENDED_PREFIX() + "requestLink", attrsLink, getJsfPage().getHTML_PREFIX() + "outputText", attrsLabel);
	
		} else if(displayValue[TYPE_COL].equals(SEPARATOR)) {
			Map attrsSep = new HashMap(3);
			String prefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "outputSeparator", project);
			attrsSep.put("id", JsfComponentUtil.generateUniqueId(doc, prefix));
			attrsSep.put("styleClass", "outputSeparator");
			// A separator keeps its text in a label attribute, which setLabel updates later.
			attrsSep.put("label", displayValue[LABEL_COL]);
			getJsfPage().addSubTag(getJsfPage().getEXTENDED_PREFIX() + "outputSeparator", attrsSep, node);
		} else if(displayValue[TYPE_COL].equals(PANELMENU)) { 
				Map attrsPanel = new HashMap(2);
				String prefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "panelMenu", project);
				attrsPanel.put("id", JsfComponentUtil.generateUniqueId(doc, prefix));
				attrsPanel.put("styleClass", "panelMenu");
				Map attrsFacet = new HashMap(1);
				attrsFacet.put("name", "header");
				Map attrsLabel = new HashMap(3);
				String prefixLabel = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", project);
				attrsLabel.put("id", JsfComponentUtil.generateUniqueId(doc, prefixLabel));
				attrsLabel.put("value", displayValue[LABEL_COL]);
				attrsLabel.put("styleClass", "outputText");
				getJsfPage().addSubTagWithSubTagWithSubTag(currentNode,getJsfPage().getEXTENDED_PREFIX() + "panelMenu", attrsPanel,
									  getJsfPage().getCORE_PREFIX() + "facet", attrsFacet,
									  getJsfPage().getHTML_PREFIX() + "outputText", attrsLabel);
		}	
		// Runs after the markup is added, whatever the type. A type that matches none of the
		// branches adds no markup but still reaches the inherited logic.
		super.addEntry(displayValue);
	}
		

	/**
	 * Applies a cell edit only when the row's strings can be read and the new text differs from
	 * the old one according to StringUtil.compare. The type column has no branch here.
	 */
	protected void editEntry(int index, int columnIndex, String newValue) {
		String[] entry = extractDisplayStrings(index);
		if (entry != null && !StringUtil.compare(entry[columnIndex], newValue)) {
			Node node = getNode(index);
			if (columnIndex == LABEL_COL) { // label 
				// Where the label lives depends on the tag, so the row's type text is passed on to
				// setLabel.
				setLabel(node,newValue,entry[TYPE_COL]);
			} else if (columnIndex == ID_COL) { // id
				((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node, "id", newValue)); //$NON-NLS-1$
			} else if (columnIndex == ALTCLASS_COL) { // altClass
				setAltClass(node,newValue);
			} else if (columnIndex == DISABLED_COL) { // disabled
				setDisabled(node,newValue);
			}
			// set and then remove a dummy attribute on the parent node
			Node parent2 = node.getParentNode();
			// Setting and then clearing the same attribute leaves the parent with no dummy
			// attribute, while still running two edit commands on it after the child has changed.
			if (parent2 != null) {
				((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(parent2, "dummy", "dummy")); //$NON-NLS-1$ //$NON-NLS-2$
				((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(parent2, "dummy", null)); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Writes the label wherever the given type keeps its text, recursing into nested headers for
	 * sub-menus. Types it does not recognise are left unchanged.
	 */
	private void setLabel(Node node, String label, String type) {
		if(type.equals(BUTTON)) {
			((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node, "value", label));
		} else if(type.equals(SEPARATOR)) {
			((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node, "label", label));
		} else if(type.equals(LINK)) {
			// For a plain link, the label goes into the first child with local name outputText.
			// When there is no such child, nothing changes.
			NodeList children = node.getChildNodes();
			Node n1;
			for(int i = 0; i < children.getLength(); i++){
				n1 = children.item(i);
				if(n1.getLocalName() != null && n1.getLocalName().equals("outputText")){
					((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(n1, "value", label));
					return;
				}
			}
		} else if(type.equals(REQUESTLINK)) {
			// Same search as for plain links.
			NodeList children = node.getChildNodes();
			Node n1;
			for(int i = 0; i < children.getLength(); i++){
				n1 = children.item(i);
				if(n1.getLocalName() != null && n1.getLocalName().equals("outputText")){
					((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(n1, "value", label));
					return;
				}
			}
		} else if(type.equals(PANELMENU)) {
			// The header label's attributes, including a fresh unique id, are prepared up front
			// because two of the three outcomes below insert a new outputText.
			HTMLEditDomain domain 
				= (HTMLEditDomain)ActionUtil.getActiveHTMLEditDomain();
			Document doc = domain.getActiveModel().getDocument(); 
			IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)doc);
			Map attrsFacet = new HashMap(1);
			attrsFacet.put("name", "header");
			Map attrsLabel = new HashMap(3);
			String prefixLabel = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", project);
			attrsLabel.put("id", JsfComponentUtil.generateUniqueId(doc, prefixLabel));
			attrsLabel.put("value", label);
			attrsLabel.put("styleClass", "outputText");
			NodeList children = node.getChildNodes();
			Node n1;
			for(int i = 0; i < children.getLength(); i++) {
				n1 = children.item(i);
				
				// Only the first child named facet is examined, whatever its name attribute is.
				if(n1.getLocalName() != null && n1.getLocalName().equals("facet")) {
					NodeList facetChildren = n1.getChildNodes();
					Node n2;
					for(int j = 0; j < facetChildren.getLength(); j++) {
						n2 = facetChildren.item(j);
						// type is reused to hold the child's tag name, which the branches below
						// turn into a display type. A name left unmapped, such as outputText,
						// stays as it is and reaches the outputText branch in the recursive call.
						type = n2.getLocalName();
						if(n2.getNodeType() == Node.ELEMENT_NODE ) {
							// map the header element's tag name to its display type
							if(!"commandExButton".equals(type) && !"commandButton".equals(type)) {
								if(!"outputLinkEx".equals(type) && !"outputLink".equals(type)) {
									if("requestLink".equals(type)) {
										type = REQUESTLINK;
									} else if("outputSeparator".equals(type)) {
										type = SEPARATOR;
									} else if("panelMenu".equals(type)) {
										type = PANELMENU;
									}
								} else type = LINK;
							} else type = BUTTON;
							// Example: a header holding commandExButton maps to BUTTON, so the
							// recursive call sets its value attribute. A nested panelMenu recurses
							// into that menu's own header.
							setLabel(n2,label,type);
							return;
						}
					}
					
					// A facet with no element child gets a new outputText holding the label.
					getJsfPage().addSubTag(getJsfPage().getHTML_PREFIX()+"outputText",attrsLabel,n1);
					return;
				}
			}
			// No facet exists yet, so one is created together with its outputText child.
			getJsfPage().addSubTagWithSubTag(node, "facet", attrsFacet,"outputText",attrsLabel);
				
		} else if (type.equals("outputText")) { // label 
			((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node, "value", label));
		} 
		
	}
		
	
	/**
	 * "true" is stored as a core attribute child tag named altClass, and "false" as the absence of
	 * that tag. Choosing "false" when no such tag exists therefore does nothing.
	 */
	private void setAltClass(Node node, String value) {
		Node attr = FindNodeUtil.findAttributeNode(node, "altClass"); //$NON-NLS-1$
		if (attr != null) {
			// An existing tag has its value rewritten; for "false" the whole tag is removed
			// instead.
			if(value.equals(Boolean.TRUE.toString())){
				((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(attr, "value", value)); //$NON-NLS-1$
			} else {
				getJsfPage().removeSubTag(attr);
			}
		} else {
			if(value.equals(Boolean.TRUE.toString())){
				Map attrs = new HashMap(2);
				attrs.put("value", value); //$NON-NLS-1$
				attrs.put("name", "altClass"); //$NON-NLS-1$ //$NON-NLS-2$
				getJsfPage().addSubTag(getJsfPage().getCORE_PREFIX() + "attribute", attrs, node);
			}
		}
	}

		
	/**
	 * Mirrors setAltClass for the itemDisabled attribute tag that backs the disabled column.
	 */
	private void setDisabled(Node node, String value) {
		Node attr = FindNodeUtil.findAttributeNode(node, "itemDisabled"); //$NON-NLS-1$
		if (attr != null) {
			if(value.equals(Boolean.TRUE.toString())){
				((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(attr, "value", value)); //$NON-NLS-1$
			} else {
				getJsfPage().removeSubTag(attr);
			}
		} else {
			if(value.equals(Boolean.TRUE.toString())){
				Map attrs = new HashMap(2);
				attrs.put("value", value); //$NON-NLS-1$
				attrs.put("name", "itemDisabled"); //$NON-NLS-1$ //$NON-NLS-2$
				getJsfPage().addSubTag(getJsfPage().getCORE_PREFIX() + "attribute", attrs, node);
			}
		}
	}

	
	protected CellEditor[] getCellEditors() {
		return cellEditors;
	}
	/**
	 * The header order must match the column index constants.
	 */
	protected String[] getColumnNames() {
		return new String[] { Messages.PanelActionbarItemsPage_ID_1,Messages.Label_8, Messages.Type_11, Messages.PanelMenuItemsPage_AltClass, Messages.PanelMenuItemsPage_Disabled  };
	}
	protected String[] getMenuColumnNames() {
		return getColumnNames();
	}
	protected int[] getColumnSizes() {
		// Widths follow the same column order, with the id column narrower than the others.
		return new int[] { 62, 82, 82, 82, 82 };
	}
	/**
	 * Default row: empty id and type, the new-item label, and both flags set to "false", which
	 * matches how setAltClass and setDisabled treat an absent tag.
	 */
	protected String[] createInitialValues() {
		String[] newValues = new String[COLUMNS];
		newValues[ID_COL] = "";
		newValues[LABEL_COL] = NEWITEM;
		newValues[TYPE_COL] = "";
		newValues[ALTCLASS_COL] = Boolean.FALSE.toString();
		newValues[DISABLED_COL] = Boolean.FALSE.toString();
		return newValues;
	}

	/**
	 * Refreshes currentNode before the inherited update, so later adds insert under the node for
	 * the current selection. NodeList.item(0) returns null on an empty list.
	 */
	protected void update() {
		AVSelection selection = getPage().getSelection();
		NodeList nl = getJsfPage().getNodeListPicker(getDataComponent()).pickup((NodeSelection) selection);
		currentNode = nl.item(0);
		boolean tempBoolean = currentNode instanceof IDOMNode; 
		super.update();
	}

	/**
	 * The five add buttons are handled here; delete, up, down and any other widget fall through to
	 * the inherited handler.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == addRequestLinkButton) {
			handleAddRequestLinkButton(e);
		} else if (e.widget == addOutputLinkButton) {
			handleAddOutputLinkButton(e);
		} else if (e.widget == addCommandButton) {
			handleAddCommandButton(e);
		} else if (e.widget == addSubPanelButton) {
			handleAddSubPanelButton(e);
		} else if (e.widget == addSeparatorButton) {
			handleAddSeparatorButton(e);
		} else {
			super.widgetSelected(e);
		}
	}
	
	/**
	 * Each add handler follows the same order: record the row count before the add as the saved
	 * selection, set the add flag, call addEntry with an id, label and type, then move the table
	 * selection to the new row and start in the column from getColumnAddIndex.
	 */
	protected void handleAddRequestLinkButton(SelectionEvent e) {
		// Before the add, the row count equals the index the new row will take; with three rows,
		// it saves 3.
		savedSelections = new int[] { table.getItemCount() };
		add = true;
		String[] displayText = new String[] {"", Messages.PanelActionbarItemsPage_Requestlink_Label, REQUESTLINK}; //$NON-NLS-1$
		addEntry(displayText);
		// newIndex is read again after addEntry returns, so it reflects whatever rows the
		// inherited addEntry has already put into the table.
		int newIndex = table.getItemCount();
		if (table.getSelectionCount() > 0) {
			table.deselectAll();
		}
		// SWT's Table.select ignores an index outside the current rows.
		table.select(newIndex);
		setRowSelectionIndex(new int[] { newIndex });
		setColumnSelectionIndex(new int[] { getColumnAddIndex() });
	}
	
	/**
	 * Same sequence as the request link handler, adding an outputLinkEx entry.
	 */
	protected void handleAddOutputLinkButton(SelectionEvent e) {
		savedSelections = new int[] { table.getItemCount() };
		add = true;
		String[] displayText = new String[] {"", Messages.PanelActionbarItemsPage_OutputLink_Label, LINK}; //$NON-NLS-1$
		addEntry(displayText);
		
		int newIndex = table.getItemCount();
		if (table.getSelectionCount() > 0) {
			table.deselectAll();
		}
		table.select(newIndex);
		setRowSelectionIndex(new int[] { newIndex });
		setColumnSelectionIndex(new int[] { getColumnAddIndex() });
	}
	
	/**
	 * Same sequence, adding a commandExButton entry whose label goes into its value attribute.
	 */
	protected void handleAddCommandButton(SelectionEvent e) {
		savedSelections = new int[] { table.getItemCount() };
		add = true;
		String[] newItem = new String[] {"", Messages.PanelActionbarItemsPage_Command_Label, BUTTON}; //$NON-NLS-1$
		addEntry(newItem);
		int newIndex = table.getItemCount();
		if (table.getSelectionCount() > 0) {
			table.deselectAll();
		}
		table.select(newIndex);
		setRowSelectionIndex(new int[] { newIndex });
		setColumnSelectionIndex(new int[] { getColumnAddIndex() });
	}

	/**
	 * Same sequence, adding a sub-menu whose label becomes its header text.
	 */
	protected void handleAddSubPanelButton(SelectionEvent e) {
		savedSelections = new int[] { table.getItemCount() };
		add = true;
		String[] newItem = new String[] {"", Messages.PanelActionbarItemsPage_Sub_Panel_Label, PANELMENU}; //$NON-NLS-1$
		addEntry(newItem);
		int newIndex = table.getItemCount();
		if (table.getSelectionCount() > 0) {
			table.deselectAll();
		}
		table.select(newIndex);
		setRowSelectionIndex(new int[] { newIndex });
		setColumnSelectionIndex(new int[] { getColumnAddIndex() });
	}

	protected void handleAddSeparatorButton(SelectionEvent e) {
		savedSelections = new int[] { table.getItemCount() };
		add = true;
		// A separator starts with an empty label.
		addEntry(new String[] { "","",SEPARATOR}); //$NON-NLS-1$ //$NON-NLS-2$
		int newIndex = table.getItemCount();
		if (table.getSelectionCount() > 0) {
			table.deselectAll();
		}
		table.select(newIndex);
		setRowSelectionIndex(new int[] { newIndex });
		setColumnSelectionIndex(new int[] { getColumnAddIndex() });
	}
	
	/**
	 * New rows open with the id column selected.
	 */
	protected int getColumnAddIndex() {
		return ID_COL;
	}

}
