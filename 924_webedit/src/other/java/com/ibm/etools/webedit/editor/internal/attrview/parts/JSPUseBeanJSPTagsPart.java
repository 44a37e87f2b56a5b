/*
 * Shows, in an attribute-view table, the JSP include tags stored under a bean's parent node, and
 * lets the user add, edit and delete them through the JSP include dialogs. update() caches the
 * first Element and the first model found in the picked node list, then rebuilds one row per item,
 * storing each row's DOM node as its data. Button clicks reach widgetSelected, which dispatches to
 * handlers; these turn dialog results or DOM nodes into TagValue trees and launch insert, delete
 * or edit commands on the HTMLPage. After each command, saveBeanSettings writes the cached bean
 * element back through a BeanSettingsUtil built on the cached model. The type combo's index
 * chooses the dialog: 0 for jsp:include and 1 for jsp:directive.include.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVTableEditorPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.dialogs.insert.InsertJSPIncludeDialog;
import com.ibm.etools.webedit.dialogs.insert.InsertJSPIncludeDirectiveDialog;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.TableNodeItem;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.DeleteNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.JSPUseBeanJSPTagsCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPUseBeanJSPTagsData;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.proppage.dialogs.HeadElement;
import com.ibm.etools.webedit.utils.AttributeDataUtil;
import com.ibm.etools.webedit.utils.BeanSettingsUtil;
import com.ibm.etools.webedit.utils.ControlUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JSPUseBeanJSPTagsPart extends AVTableEditorPart {

	private static final String TABLE_TITLE = ResourceHandler.getString("_UI_UBJTP_0"); //$NON-NLS-1$
	private static final String COLUMN_TAG_TYPE = ResourceHandler.getString("_UI_UBJTP_1"); //$NON-NLS-1$
	private static final String COLUMN_SOURCE = ResourceHandler.getString("_UI_UBJTP_2"); //$NON-NLS-1$
	private static final String TAG_TYPE = ResourceHandler.getString("_UI_UBJTP_3"); //$NON-NLS-1$
	/**
	 * These two labels fill the type combo in this order, so index 0 means jsp:include and index 1
	 * means jsp:directive.include throughout the class.
	 */
	public static final String JSP_INCLUDE_TYPE = ResourceHandler.getString("_UI_UBJTP_4"); //$NON-NLS-1$
	public static final String JSP_DIRECTIVE_INCLUDE_TYPE = ResourceHandler.getString("_UI_UBJTP_5"); //$NON-NLS-1$
	private static final String ADD = ResourceHandler.getString("_UI_UBJTP_6"); //$NON-NLS-1$
	private static final String EDIT = ResourceHandler.getString("_UI_UBJTP_7"); //$NON-NLS-1$
	private static final String DELETE = ResourceHandler.getString("_UI_UBJTP_8"); //$NON-NLS-1$

	/**
	 * Each row's display strings are given in this column order: tag type first, then source.
	 */
	private static final String[] COLUMNS = { COLUMN_TAG_TYPE, COLUMN_SOURCE };

	/**
	 * Its selection index, not the selected row's tag, decides which dialog Add and Edit open.
	 */
	private CCombo typeCombo;
	private Button addButton;
	private Button editButton;
	private Button deleteButton;

	/**
	 * Set by update() to the first Element in the picked node list, and saved by saveBeanSettings
	 * after every command.
	 */
	private Element beanElement;
	/**
	 * Set by update() from the first XMLNode in the picked list; it may stay null when none is
	 * found.
	 */
	private XMLModel model;

	public JSPUseBeanJSPTagsPart(AVData data, Composite parent) {
		super(data, parent, TABLE_TITLE, false, false, false);
	}

	/**
	 * The Add button and the label-plus-combo share a two-column row, while Edit and Delete stack
	 * below it in the one-column outer composite.
	 */
	protected void createButtons() {
		Composite parent = getContainer();

		Composite addComposite = WidgetUtil.createAreaComposite(getWidgetFactory(), parent, 1);
		addComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		Composite typeComposite = WidgetUtil.createAreaComposite(getWidgetFactory(), addComposite, 2);
		
		addButton = WidgetUtil.createButton(getWidgetFactory(), typeComposite, ADD, SWT.PUSH, null);

		GridLayout grid = new GridLayout();
		grid.numColumns = 2;
		grid.marginHeight = 1;
		grid.marginWidth = 3;
		grid.horizontalSpacing = 3;
		grid.verticalSpacing = 0;
		GridData gd = new GridData();
		Composite comboComposite = WidgetUtil.createComposite(getWidgetFactory(), typeComposite, SWT.NONE, grid, gd);

		WidgetUtil.createCLabel(getWidgetFactory(), comboComposite, TAG_TYPE);

		String[] types = new String[] { 
			JSP_INCLUDE_TYPE, 
			JSP_DIRECTIVE_INCLUDE_TYPE};
		typeCombo = WidgetUtil.createCombo(getWidgetFactory(), comboComposite, types, SWT.DROP_DOWN | SWT.READ_ONLY, null);
		ControlUtil.setPreferredWidth(typeCombo);
		// The width hint comes from the widest type label, so either choice fits without clipping.
		int w = WidgetUtil.getTextExtentMax(comboComposite, types).x;
		WidgetUtil.setWidthHint(typeCombo, w);

		editButton = WidgetUtil.createButton(getWidgetFactory(), addComposite, EDIT, SWT.PUSH, null);
		deleteButton = WidgetUtil.createButton(getWidgetFactory(), addComposite, DELETE, SWT.PUSH, null);

		WidgetUtil.alignWidth(new Control[]{addButton, editButton, deleteButton});
		
		// add listener
		typeCombo.addSelectionListener(this);
		addButton.addSelectionListener(this);
		editButton.addSelectionListener(this);
		deleteButton.addSelectionListener(this);
	}

	/**
	 * Builds a new jsp:include from the dialog's page and flush values, converting its param list
	 * recursively. No Element is attached because the tag does not exist yet. A null iterator, or
	 * one whose entries all convert to null, gives a null child list rather than an empty one.
	 */
	private static TagValue createTagValue(InsertJSPIncludeDialog dialog) {
		Vector attrs = new Vector();
		attrs.add(new AttributeValue("page", dialog.getAttribute("page"), false));
		attrs.add(new AttributeValue("flush", dialog.getAttribute("flush"), false));
		
		Vector children = new Vector();
		Iterator itr = dialog.getParamList();
		if (itr != null) {
			for (; itr.hasNext(); ) {
				TagValue child = createTagValue((IInsertElement) itr.next());
				if (child != null) {
					children.add(child);
				}
			}
		}

		return new TagValue("jsp:include", null, attrs, children.size() > 0 ? children : null, null);
	}
	/**
	 * A directive carries only the file attribute and never any children.
	 */
	private static TagValue createTagValue(InsertJSPIncludeDirectiveDialog dialog) {
		Vector attrs = new Vector();
		attrs.add(new AttributeValue("file", dialog.getAttribute("file"), false));
		
		return new TagValue("jsp:directive.include", null, attrs, null, null, true);
	}
	/**
	 * Maps dialog data by case-insensitive tag name and attaches getData() only when it is an
	 * Element. For jsp:include only the page attribute is copied here. Null input or any other
	 * name returns null, which callers simply skip.
	 */
	private static TagValue createTagValue(IInsertElement data) {
		if (data != null) {
			if (data.getName().equalsIgnoreCase("jsp:directive.include")) {
				Vector attrs = new Vector();
				attrs.add(new AttributeValue("file", data.getAttribute("file"), false));
				
				return new TagValue("jsp:directive.include", null, attrs, null, (data.getData() instanceof Element) ? (Element) data.getData() : null);
			}
			else if (data.getName().equalsIgnoreCase("jsp:include")) {
				Vector attrs = new Vector();
				attrs.add(new AttributeValue("page", data.getAttribute("page"), false));
				
				Vector children = new Vector();
				Iterator itr = data.getChildList();
				if (itr != null) {
					for (; itr.hasNext(); ) {
						TagValue child = createTagValue((IInsertElement) itr.next());
						if (child != null) {
							children.add(child);
						}
					}
				}
				
				return new TagValue("jsp:include", null, attrs, children.size() > 0 ? children : null, (data.getData() instanceof Element) ? (Element) data.getData() : null);
			}
			else if (data.getName().equalsIgnoreCase("jsp:param")) {
				Vector attrs = new Vector();
				attrs.add(new AttributeValue("name", data.getAttribute("name"), false));
				attrs.add(new AttributeValue("value", data.getAttribute("value"), false));
				
				return new TagValue("jsp:param", null, attrs, null, (data.getData() instanceof Element) ? (Element) data.getData() : null);
			}
		}
		return null;
	}
	/**
	 * Builds a TagValue from an existing DOM element, with the element itself attached. Example: a
	 * jsp:include holding whitespace text and two jsp:param elements gives two children, because
	 * text nodes return null and are dropped.
	 */
	private static TagValue createTagValue(Node node) {
		if (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (node.getNodeName().equalsIgnoreCase("jsp:directive.include")) {
					Vector attrs = new Vector();
					attrs.add(new AttributeValue("file", AttributeDataUtil.getAttributeValue(node, "file"), false));
					
					return new TagValue("jsp:directive.include", null, attrs, null, (Element) node);
				}
				else if (node.getNodeName().equalsIgnoreCase("jsp:include")) {
					Vector attrs = new Vector();
					attrs.add(new AttributeValue("page", AttributeDataUtil.getAttributeValue(node, "page"), false));
					
					Vector children = new Vector();
					NodeList nodes = node.getChildNodes();
					if (nodes != null) {
						for (int i = 0; i < nodes.getLength(); i++) {
							TagValue child = createTagValue(nodes.item(i));
							if (child != null) {
								children.add(child);
							}
						}
					}
					
					return new TagValue("jsp:include", null, attrs, children.size() > 0 ? children : null, (Element) node);
				}
				else if (node.getNodeName().equalsIgnoreCase("jsp:param")) {
					Vector attrs = new Vector();
					attrs.add(new AttributeValue("name", AttributeDataUtil.getAttributeValue(node, "name"), false));
					attrs.add(new AttributeValue("value", AttributeDataUtil.getAttributeValue(node, "value"), false));
					
					return new TagValue("jsp:param", null, attrs, null, (Element) node);
				}
			}
		}
		return null;
	}

	/**
	 * Drops the widget, element and model references, so a disposed part holds no widgets or DOM
	 * state.
	 */
	public void dispose() {
		super.dispose();
		AVPart.dispose(typeCombo);
		typeCombo = null;
		AVPart.dispose(addButton);
		addButton = null;
		AVPart.dispose(editButton);
		editButton = null;
		AVPart.dispose(deleteButton);
		deleteButton = null;
 
		beanElement = null;
		model = null;
	}
 
	/**
	 * Edit needs exactly one selected row, while Delete accepts any nonzero count; with three rows
	 * selected, Edit is disabled and Delete enabled.
	 */
	protected void enableButtons() {
		int size = table.getSelectionCount();
		editButton.setEnabled(size == 1);
		deleteButton.setEnabled(size > 0);
	}
	
	/**
	 * A new instance is made per save, bound to whatever model the last update() found.
	 */
	private BeanSettingsUtil getBeanSettingsUtil() {
		return new BeanSettingsUtil(model);
	}

	protected String[] getColumnNames() {
		return COLUMNS;
	}
	/**
	 * Returns null unless the current selection is a NodeSelection.
	 */
	protected Document getDocument() {
		AVData data = getDataComponent();
		if (data != null) {
			AVSelection selection = data.getSelection();
			if (selection != null && selection instanceof NodeSelection) {
				return ((NodeSelection) selection).getDocument();
			}
		}
		return null;
	}
	/**
	 * Returns null when there is no XMLDocument; the Add and Edit handlers then do nothing.
	 */
	protected DocumentUtil getDocumentUtil() {
		Document document = getDocument();
		if (document != null && document instanceof XMLDocument) {
			return DocumentUtilFactory.create(((XMLDocument) document).getModel(), SubModelContextUtil.getSubModelContext(getDataComponent()));
		}
		return null;
	}
	/**
	 * Expects an AVValueItem[] whose first entry is a TableNodeItem; anything else yields null as
	 * the row's node.
	 */
	protected Node getNode(Object item) {
		if (item != null && item instanceof AVValueItem[]) {
			AVValueItem[] values = (AVValueItem[]) item;
			if (0 < values.length) {
				if (values[0] instanceof TableNodeItem) {
					return ((TableNodeItem) values[0]).getNode();
				}
			}
		}
		return null;
	}
	/**
	 * The page's picker turns the current selection into the node list that update() scans for the
	 * bean element and model.
	 */
	private NodeList getNodeList() {
		AVData data = getDataComponent();
		if (data != null) {
			AVSelection selection = data.getSelection();
			if (selection != null && selection instanceof NodeSelection) {
				AVPage page = getPage();
				if (page != null && page instanceof HTMLPage) {
					NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(data);
					if (picker != null) {
						return picker.pickup((NodeSelection) selection);
					}
				}
			}
		}
		return null;
	}
	/**
	 * Parent under which new tags are inserted; null unless the data component is a
	 * JSPUseBeanJSPTagsData.
	 */
	protected Node getParentNode() {
		AVData data = getDataComponent();
		if (data != null && data instanceof JSPUseBeanJSPTagsData) {
			return ((JSPUseBeanJSPTagsData) data).getParentNode();
		}
		return null;
	}

	/**
	 * Cancelling a dialog returns before anything is changed or saved.
	 */
	protected void handleAddButton() {
		DocumentUtil util = getDocumentUtil();
		if (util == null) {
			return;
		}
		
		TagValue item = null;
		Shell shell = getContainer().getShell();
		if (isDirective()) {
			InsertJSPIncludeDirectiveDialog dlg = new InsertJSPIncludeDirectiveDialog(shell, util);
			if (dlg.open() != Window.OK) {
				return;
			}
			item = createTagValue(dlg);
		}
		else {
			InsertJSPIncludeDialog dlg = new InsertJSPIncludeDialog(shell, util);
			if (dlg.open() != Window.OK) {
				return;
			}
			item = createTagValue(dlg);
		}
		if (item != null) {
			// The new tag goes after the last row's node, so it is appended; with an empty table,
			// after stays null.
			Node after = null;
			if (table.getItemCount() > 0) {
				TableItem ti = table.getItem(table.getItemCount() - 1);
				after = (Node) ti.getData();
			}
			((HTMLPage) getPage()).launchCommand(new InsertNodeCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), after, getParentNode(), item, true));
			saveBeanSettings();
			enableButtons();
		}
	}

	/**
	 * All selected rows' nodes go into one DeleteNodeCommand.
	 */
	protected void handleDeleteButton() {
		int[] indeces = table.getSelectionIndices();
		if (indeces != null && indeces.length > 0) {
			Node[] nodes = new Node[indeces.length];
			for (int i = 0; i < indeces.length; i++) {
				nodes[i] = (Node) table.getItem(indeces[i]).getData();
			}
			((HTMLPage) getPage()).launchCommand(new DeleteNodeCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), nodes));
			saveBeanSettings();
			enableButtons();
		}
	}

	/**
	 * Assumes a selected row, which enableButtons ensures by enabling Edit only when exactly one
	 * row is selected.
	 */
	protected void handleEditButton() {
		DocumentUtil util = getDocumentUtil();
		if (util == null) {
			return;
		}

		TableItem[] items = table.getSelection();
		Node node = (Node) items[0].getData();
		// The old TagValue both pre-fills the dialog and is handed to the command as the prior
		// state.
		TagValue oldTag = createTagValue(node);
		TagValue newTag = null;
		Shell shell = getContainer().getShell();
		// The dialog follows the combo, which handleTableSelected has already set from the
		// selected node's name.
		if (isDirective()) {
			InsertJSPIncludeDirectiveDialog dlg = new InsertJSPIncludeDirectiveDialog(shell, util);
			dlg.setAttribute("file", oldTag.getAttribute("file"));
			if (dlg.open() != Window.OK) {
				return;
			}
			newTag = createTagValue(dlg);
		}
		else {
			InsertJSPIncludeDialog dlg = new InsertJSPIncludeDialog(shell, util);
			dlg.setAttribute("page", oldTag.getAttribute("page"));
			dlg.setAttribute("flush", oldTag.getAttribute("flush"));
			dlg.setParamList(oldTag.getChildList());
			if (dlg.open() != Window.OK) {
				return;
			}
			newTag = createTagValue(dlg);
		}
		// The three vectors are parallel: target node, new value and old value share index 0.
		if (newTag != null) {
			Vector targets = new Vector();
			Vector newChanges = new Vector();
			Vector oldChanges = new Vector();
			targets.add(node);
			newChanges.add(newTag);
			oldChanges.add(oldTag);
			((HTMLPage) getPage()).launchCommand(new JSPUseBeanJSPTagsCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), targets, newChanges, oldChanges));
			saveBeanSettings();
			enableButtons();
		}
	}

	/**
	 * Selecting exactly one row moves the combo to match it (directive to 1, include to 0); other
	 * tag names leave it unchanged.
	 */
	protected void handleTableSelected(SelectionEvent e) {
		TableItem[] items = table.getSelection();
		if (items != null && items.length == 1) {
			Node oldNode = (Node) items[0].getData();
			if (oldNode.getNodeName().equalsIgnoreCase("jsp:directive.include")) {
				typeCombo.select(1);
			}
			else if (oldNode.getNodeName().equalsIgnoreCase("jsp:include")) {
				typeCombo.select(0);
			}
		}
		enableButtons();
		super.handleTableSelected(e);
	}

	/**
	 * Add is enabled only for index 0 or 1, so a combo with no selection (index -1) disables it.
	 */
	protected void handleTypeCombo() {
		int index = typeCombo.getSelectionIndex();
		
		addButton.setEnabled(index == 0 || index == 1);
	
		enableButtons();
	}
	
	private boolean isDirective() {
		return (typeCombo.getSelectionIndex() == 1);
	}

	protected boolean isLinesVisible() {
		return true;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		typeCombo.setEnabled(enabled);
		addButton.setEnabled(enabled);
		editButton.setEnabled(enabled);
		deleteButton.setEnabled(enabled);
	}

	/**
	 * An IOException is swallowed, so the document change made by the command stays even if the
	 * save fails.
	 */
	private void saveBeanSettings() {
		try {
			getBeanSettingsUtil().save(HeadElement.createJSPUseBeanElement(beanElement));
		} catch (IOException e) {
			// nothing to do
		}
	}

	/**
	 * Both caches are cleared first, so values from an earlier selection cannot survive when the
	 * new list holds no Element or XMLNode.
	 */
	protected void update() {
		beanElement = null;
		model = null;

		NodeList list = getNodeList();
		if (list != null) {
			int len = list.getLength();
			for (int i = 0; i < len; i++) {
				Node node = list.item(i);
				if (beanElement == null && node instanceof Element) {
					beanElement = (Element) node;
				}
				if (model == null && node instanceof XMLNode) {
					model = ((XMLNode) node).getModel();
				}
			}
		}
		
		removeAll();
	
		// A null item array disables the whole part instead of showing an empty table.
		Object[] items = getItems();
		if (items != null) {
			setEnabled(true);
			for (int i = 0; i < items.length; i++) {
				if (items[i] != null) {
					TableItem ti = WidgetUtil.createTableItem(getWidgetFactory(), table, SWT.NONE);
					String[] newStrings = extractDisplayStrings(items[i]);
					ti.setText(newStrings);
					// The row's data is its node; the Add, Edit and Delete handlers and table
					// selection all read it back.
					ti.setData(getNode(items[i]));
				}
			}
			enableButtons();
		} 
		else {
			setEnabled(false);
		}
	}

	/**
	 * Each handler runs before the superclass sees the event.
	 */
	public void widgetSelected(SelectionEvent e) {
		Object source = e.widget;
		if (source == typeCombo) {
			handleTypeCombo();
		}
		else if (source == addButton) {
			handleAddButton();
		}
		else if (source == editButton) {
			handleEditButton();
		}
		else if (source == deleteButton) {
			handleDeleteButton();
		}
		super.widgetSelected(e);
	}
}
