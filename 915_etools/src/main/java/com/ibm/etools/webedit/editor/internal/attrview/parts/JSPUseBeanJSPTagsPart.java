/*
 * Shows the jsp:include and jsp:directive.include tags that belong to a JSP useBean element as a
 * table, with a type combo and Add, Edit and Delete buttons for changing them. update() reads the
 * picker's node list to find the bean element and its model, then refills the table from
 * getItems(), storing each row's DOM node as the row's data. The button handlers open an include
 * dialog and turn its result into a TagValue tree through the createTagValue overloads. They then
 * launch an insert, delete or edit command through the HTMLPage, save the bean settings for the
 * remembered bean element, and refresh the button states. The combo index decides which dialog
 * opens, and selecting a single row moves the combo to that row's tag type.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVTableEditorPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
import com.ibm.etools.webedit.dialogs.insert.InsertJSPIncludeDialog;
import com.ibm.etools.webedit.dialogs.insert.InsertJSPIncludeDirectiveDialog;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.DeleteNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.JSPUseBeanJSPTagsCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPUseBeanJSPTagsData;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.proppage.dialogs.HeadElement;
import com.ibm.etools.webedit.utils.BeanSettingsUtil;
import com.ibm.etools.webedit.utils.ControlUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Table editor part whose rows are DOM nodes; every handler reads a node back from
 * TableItem.getData(), so update() must have run before any button is used.
 */
public class JSPUseBeanJSPTagsPart extends AVTableEditorPart {

	private static final String TABLE_TITLE= ResourceHandler._UI_UBJTP_0; 
	private static final String COLUMN_TAG_TYPE= ResourceHandler._UI_UBJTP_1; 
	private static final String COLUMN_SOURCE=ResourceHandler._UI_UBJTP_2; 

	private static final String TAG_TYPE = ResourceHandler._UI_UBJTP_3; 
	public static final String JSP_INCLUDE_TYPE = ResourceHandler._UI_UBJTP_4; 
	public static final String JSP_DIRECTIVE_INCLUDE_TYPE = ResourceHandler._UI_UBJTP_5; 
	
	private static final String ADD = ResourceHandler._UI_UBJTP_6; 
	private static final String EDIT = ResourceHandler._UI_UBJTP_7;
	private static final String DELETE = ResourceHandler._UI_UBJTP_8;

	/**
	 * Column order matches getColumnSizes(), so the tag type column is 100 wide and the source
	 * column is 150 wide.
	 */
	private static final String[] COLUMNS=new String[] {COLUMN_TAG_TYPE, COLUMN_SOURCE};

	private Label typeLabel;
	private Combo typeCombo;

	private Button addButton;
	private Button editButton;
	private Button deleteButton;
	
	/**
	 * First Element found in the picker's node list during update(); saveBeanSettings() builds the
	 * useBean element from it.
	 */
	private Element beanElement; 
	/**
	 * Model of the first IDOMNode in the node list; getBeanSettingsUtil() wraps it, and it stays
	 * null if update() finds no such node.
	 */
	private IDOMModel model; 


	public JSPUseBeanJSPTagsPart(AVData data, Composite parent) {
		super(data,parent,TABLE_TITLE,false,false,false);
	}
	
	/**
	 * Registers this part for every widget it owns, and widgetSelected() then dispatches by source
	 * widget; the null checks let this run before createButtons() has built the widgets.
	 */
	protected void addListeners() {
	    super.addListeners();
		if (typeCombo != null)
		    typeCombo.addSelectionListener(this);
	    if (addButton != null)
	        addButton.addSelectionListener(this);
	    if (editButton != null)
	        editButton.addSelectionListener(this);
		if (deleteButton != null)
		    deleteButton.addSelectionListener(this);
	}
	
	/**
	 * Builds a one-column button area and a two-column row holding the type label and a read-only
	 * combo, then wires the listeners itself, so callers need not call addListeners() again.
	 */
	protected void createButtons() {
		Composite parent = getContainer();
		Composite area = WidgetUtil.createAreaComposite(getWidgetFactory(),parent,1);
	    area.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
	    addButton = WidgetUtil.createButton(getWidgetFactory(),area,ADD,SWT.PUSH,null);
	    editButton = WidgetUtil.createButton(getWidgetFactory(),area,EDIT,SWT.PUSH,null);
	    deleteButton = WidgetUtil.createButton(getWidgetFactory(),area,DELETE,SWT.PUSH,null);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns= 2;
		gridLayout.marginHeight= 3;
		gridLayout.marginWidth= 1;
		gridLayout.horizontalSpacing= 12;
		gridLayout.verticalSpacing= 0;
		GridData gridData = new GridData();
		Composite tagTypeArea = WidgetUtil.createComposite(getWidgetFactory(),parent,0,gridLayout,gridData);
		typeLabel = WidgetUtil.createLabel(getWidgetFactory(),tagTypeArea,TAG_TYPE);
		WidgetUtil.setHorizontalSpan(tagTypeArea,2);
		// Item order matters: index 0 is jsp:include and index 1 is the directive, which
		// isDirective() and handleTableSelected() both depend on.
		String[] comboItems = new String[] { JSP_INCLUDE_TYPE,
												JSP_DIRECTIVE_INCLUDE_TYPE };
		typeCombo = WidgetUtil.createCombo(getWidgetFactory(),tagTypeArea,comboItems,SWT.DROP_DOWN | SWT.READ_ONLY,null);
		ControlUtil.setPreferredWidth(typeCombo);
		// The width hint is the larger text extent of the two combo labels, so neither label is
		// clipped.
		int width = WidgetUtil.getTextExtentMax(tagTypeArea,comboItems).x;
		WidgetUtil.setWidthHint(typeCombo,width);
		// Moving the row above all siblings puts it first among the parent's children, so the
		// layout shows the type row before the table.
		tagTypeArea.moveAbove(null);

		// Gives the three buttons one common width so they line up in the single column.
		WidgetUtil.alignWidth(new Control[] { addButton, editButton, deleteButton });  

		// add selection listeners
		addListeners();
	}

	/**
	 * Builds a new jsp:include from the dialog with page and flush attributes; each param goes
	 * through the IInsertElement overload, unknown entries are dropped, and no params gives a null
	 * child list rather than an empty one.
	 */
	private static TagValue createTagValue(InsertJSPIncludeDialog dialog) {
		Vector attrs = new Vector();
		attrs.add(new AttributeValue("page",dialog.getAttribute("page"),false)); //$NON-NLS-1$ //$NON-NLS-2$
		attrs.add(new AttributeValue("flush",dialog.getAttribute("flush"),false)); //$NON-NLS-1$ //$NON-NLS-2$
		Vector children = new Vector();
		Iterator iter = dialog.getParamList();
		if (iter != null) {
			while (iter.hasNext()) {
				TagValue tv = createTagValue((IInsertElement)iter.next());
				if (tv != null)
					children.add(tv);
			}
		}
		return new TagValue("jsp:include",null,attrs,children.size() > 0 ? children : null,null); //$NON-NLS-1$
	}

	/**
	 * Directive tags are built through the six-argument TagValue constructor with a trailing true,
	 * unlike the other builders here, and they carry only the file attribute.
	 */
	private static TagValue createTagValue(InsertJSPIncludeDirectiveDialog dialog) {
		Vector attrs = new Vector();
		attrs.add(new AttributeValue("file",dialog.getAttribute("file"),false)); //$NON-NLS-1$ //$NON-NLS-2$
		return new TagValue("jsp:directive.include",null,attrs,null,null,true); //$NON-NLS-1$
	}

	/**
	 * Converts a dialog element recursively, matching names without regard to case; a null element
	 * or any other name returns null, which callers skip. The backing Element is kept only when
	 * getData() is an Element. Here jsp:include copies only page, not flush.
	 */
	private static TagValue createTagValue(IInsertElement ie) {
		TagValue tag = null; 
		if (ie != null) {
			if (ie.getName().equalsIgnoreCase("jsp:directive.include")) { //$NON-NLS-1$
				Vector attrs = new Vector();
				attrs.add(new AttributeValue("file",ie.getAttribute("file"),false)); //$NON-NLS-1$ //$NON-NLS-2$
				tag = new TagValue("jsp:directive.include",null,attrs,null,ie.getData() instanceof Element ? (Element) ie.getData() : null); //$NON-NLS-1$
			}
			else if (ie.getName().equalsIgnoreCase("jsp:include")) { //$NON-NLS-1$
				Vector attrs = new Vector();
				attrs.add(new AttributeValue("page",ie.getAttribute("page"),false)); //$NON-NLS-1$ //$NON-NLS-2$
				Vector children = new Vector();
				Iterator iter = ie.getChildList();
				if (iter != null) {
					while (iter.hasNext()) {
						TagValue tv = createTagValue((IInsertElement)iter.next());
						if (tv != null)
							children.add(tv);
					}
				}
				tag = new TagValue("jsp:include",null,attrs,children.size() > 0 ? children : null,ie.getData() instanceof Element ? (Element) ie.getData() : null); //$NON-NLS-1$
			}
			else if (ie.getName().equalsIgnoreCase("jsp:param")) { //$NON-NLS-1$
				Vector attrs = new Vector();
				attrs.add(new AttributeValue("name",ie.getAttribute("name"),false)); //$NON-NLS-1$ //$NON-NLS-2$
				attrs.add(new AttributeValue("value",ie.getAttribute("value"),false)); //$NON-NLS-1$ //$NON-NLS-2$
				tag = new TagValue("jsp:param",null,attrs,null,ie.getData() instanceof Element ? (Element) ie.getData() : null); //$NON-NLS-1$
			}
		}
		return tag;
	}

	/**
	 * Converts a DOM node the same way. Non-element children such as whitespace text give null and
	 * are skipped, so a jsp:include holding a text node, one jsp:param and a comment yields a
	 * TagValue with exactly one child.
	 */
	private static TagValue createTagValue(Node node) {
		TagValue tag = null; 
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			if (node.getNodeName().equalsIgnoreCase("jsp:directive.include")) { //$NON-NLS-1$
				Vector attrs = new Vector();
				attrs.add(new AttributeValue("file",AttributeDataUtil.getAttributeValue(node,"file"),false)); //$NON-NLS-1$ //$NON-NLS-2$
				tag = new TagValue("jsp:directive.include",null,attrs,null,(Element) node); //$NON-NLS-1$
			}
			else if (node.getNodeName().equalsIgnoreCase("jsp:include")) { //$NON-NLS-1$
				Vector attrs = new Vector();
				attrs.add(new AttributeValue("page",AttributeDataUtil.getAttributeValue(node,"page"),false)); //$NON-NLS-1$ //$NON-NLS-2$
				Vector children = new Vector();
				NodeList nl = node.getChildNodes();
				if (nl != null) {
					for (int i=0; i<nl.getLength(); ++i) {
						TagValue tv = createTagValue(nl.item(i));
						if (tv != null)
							children.add(tv);
					}
				}
				tag = new TagValue("jsp:include",null,attrs,children.size() > 0 ? children : null,(Element) node); //$NON-NLS-1$
			}
			else if (node.getNodeName().equalsIgnoreCase("jsp:param")) { //$NON-NLS-1$
				Vector attrs = new Vector();
				attrs.add(new AttributeValue("name",AttributeDataUtil.getAttributeValue(node,"name"),false)); //$NON-NLS-1$ //$NON-NLS-2$
				attrs.add(new AttributeValue("value",AttributeDataUtil.getAttributeValue(node,"value"),false)); //$NON-NLS-1$ //$NON-NLS-2$
				tag = new TagValue("jsp:param",null,attrs,null,(Element) node); //$NON-NLS-1$
			}
		}
		return tag;
	}

	/**
	 * Nulling the widget fields makes the null checks in getFocusControl() and removeListeners()
	 * skip the widgets once they are disposed.
	 */
	public void dispose() {
	    super.dispose();
		dispose(typeLabel);
		typeLabel = null;
		dispose(typeCombo);
		typeCombo = null;
        dispose(addButton);
        addButton = null;
        dispose(editButton);
        editButton = null;
		dispose(deleteButton);
        deleteButton = null;
        
        beanElement = null;
        model = null;
	}
	
	/**
	 * Edit needs exactly one row because handleEditButton() reads selection[0]; Delete needs any
	 * selection. Add is left to handleTypeCombo().
	 */
	protected void enableButtons() {
		int count = table.getSelectionCount();
		editButton.setEnabled(count == 1);
		deleteButton.setEnabled(count > 0);
	}
	
    /**
     * Builds a new util on each call from the current model, so it reflects the most recent
     * update().
     */
    private BeanSettingsUtil getBeanSettingsUtil() {
    	return new BeanSettingsUtil(model);
    }

	protected String[] getColumnNames() {
	    return COLUMNS;
	}
	
	protected int[] getColumnSizes() {
	    return new int[] { 100, 150 };
	}
	
    /**
     * Returns a document only when the current selection is a NodeSelection; otherwise it returns
     * null.
     */
    protected Document getDocument() {
		AVData data = getDataComponent();
		if (data != null) {
			AVSelection selection = data.getSelection();
			if (selection != null && selection instanceof NodeSelection)
				return ((NodeSelection)selection).getDocument();
		}
		return null;
	}
	
	/**
	 * Returns null when there is no IDOMDocument, and the add and edit handlers then return
	 * without opening a dialog.
	 */
	protected DocumentUtil getDocumentUtil() {
		Document doc = getDocument();
		if (doc != null && doc instanceof IDOMDocument)
			return DocumentUtilFactory.create(((IDOMDocument)doc).getModel(), SubModelContextUtil.getSubModelContext(getDataComponent()));
		return null;
	}

	/**
	 * The part's own widgets are checked first; the superclass is asked only when none of them has
	 * focus.
	 */
	public Control getFocusControl() {
	    if (typeLabel != null && typeLabel.isFocusControl())
	        return typeLabel;
	    if (typeCombo != null && typeCombo.isFocusControl())
	        return typeCombo;
	    if (addButton != null && addButton.isFocusControl())
	        return addButton;
	    if (editButton != null && editButton.isFocusControl())
	        return editButton;
		if (deleteButton != null && deleteButton.isFocusControl())
		    return deleteButton;
	    return super.getFocusControl();
	}
	
	/**
	 * Expects an AVValueItem array whose first entry is a TableNodeItem; any other shape gives
	 * null, and the row is then stored with null data.
	 */
	protected Node getNode(Object item) {
	    if (item == null || !(item instanceof AVValueItem[]))
	        return null;
	    AVValueItem[] items = (AVValueItem[]) item;
	    if (items.length > 0 && items[0] instanceof TableNodeItem)
	        return ((TableNodeItem) items[0]).getNode();
		return null;
	}
	
	/**
	 * Each step can fail (no data, no NodeSelection, a page that is not an HTMLPage, no picker),
	 * and any failure returns null, which leaves update() without a bean element or model.
	 */
	private NodeList getNodeList() {
		AVData data = getDataComponent();
		if (data != null) { 
			AVSelection selection = data.getSelection();
			if (selection != null && selection instanceof NodeSelection) {
				AVPage page = getPage();
				if (page != null && page instanceof HTMLPage) {
					NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(data);
					if (picker != null)
						return picker.pickup((NodeSelection) selection);
				}
			}
		}
		return null;
	}
	
	/**
	 * The parent comes only from JSPUseBeanJSPTagsData; for any other data component it is null
	 * and InsertNodeCommand gets a null parent.
	 */
	protected Node getParentNode() {
		AVData data = getDataComponent();
		if (data != null && data instanceof JSPUseBeanJSPTagsData) {
			return ((JSPUseBeanJSPTagsData) data).getParentNode();
		}
		return null;
	}

	/**
	 * A dialog result other than 0 cancels the add. When the user accepts, the new tag is inserted
	 * with the last row's node as reference, then the bean settings are saved.
	 */
	protected void handleAddButton() {
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null) return;

    	Shell shell = getContainer().getShell();
		TagValue tagValue = null; 
		if (isDirective()) {
			InsertJSPIncludeDirectiveDialog dia = new InsertJSPIncludeDirectiveDialog(shell,docUtil);
			int rc = dia.open();
			if (rc != 0)
				return;
			tagValue = createTagValue(dia);
		}
		else {
			InsertJSPIncludeDialog dia = new InsertJSPIncludeDialog(shell,docUtil);
			int rc = dia.open();
			if (rc != 0)
				return;
			tagValue = createTagValue(dia);
		}
		if (tagValue != null) {
			// With an empty table the reference stays null; with three rows it is the node of row
			// index 2.
			Node ref = null; 
			if (table.getItemCount() > 0)
				ref = (Node) table.getItem(table.getItemCount()-1).getData();
			((HTMLPage) getPage()).launchCommand(
				new InsertNodeCommand(getDataComponent(), 
									  ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), 
									  ref,
									  getParentNode(),
									  tagValue,
									  true));
			saveBeanSettings();
			enableButtons();
		}
	}
      
    /**
     * All selected rows are deleted in one command; with no selection the method returns before
     * any command is built.
     */
    protected void handleDeleteButton() {
        int[] indices = table.getSelectionIndices();
        if (indices == null || indices.length <= 0)
            return;
        Node[] nodes = new Node[indices.length];
        for (int index=0; index<indices.length; ++index)
            nodes[index] = (Node) table.getItem(indices[index]).getData();
		((HTMLPage) getPage()).launchCommand(
			new DeleteNodeCommand(getDataComponent(), 
								  ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), 
								  nodes));
		saveBeanSettings();
        enableButtons();
    }

	/**
	 * Relies on enableButtons() having allowed Edit only with one selected row. The dialog is
	 * prefilled from a TagValue built from the row's node, and the command receives both the new
	 * and the original value.
	 */
	protected void handleEditButton() {
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null) return;

        TableItem tableItem = table.getSelection()[0];
		Node node = (Node) tableItem.getData();
		TagValue tagValue = createTagValue(node);
		TagValue tv = null; 
		Shell shell = getContainer().getShell();
		if (isDirective()) {
			InsertJSPIncludeDirectiveDialog dia = new InsertJSPIncludeDirectiveDialog(shell,docUtil);
			dia.setAttribute("file",tagValue.getAttribute("file")); //$NON-NLS-1$ //$NON-NLS-2$
			int rc = dia.open();
			if (rc != 0)
				return;
			tv = createTagValue(dia);
		}
		else {
			InsertJSPIncludeDialog dia = new InsertJSPIncludeDialog(shell,docUtil);
			dia.setAttribute("page",tagValue.getAttribute("page")); //$NON-NLS-1$ //$NON-NLS-2$
			dia.setAttribute("flush",tagValue.getAttribute("flush")); //$NON-NLS-1$ //$NON-NLS-2$
			// Passes the existing params into the dialog so they reappear in the new TagValue
			// built from it.
			dia.setParamList(tagValue.getChildList());
			int rc = dia.open();
			if (rc != 0)
				return;
			tv = createTagValue(dia);
		}
		if (tv != null) {
			// The three vectors are parallel: the entry at each index in nodes, attrs and
			// origAttrs describes the same tag.
			Vector nodes = new Vector();
			Vector attrs = new Vector();
			Vector origAttrs = new Vector();
			nodes.add(node);
			attrs.add(tv);
			origAttrs.add(tagValue);
			((HTMLPage) getPage()).launchCommand(
				new JSPUseBeanJSPTagsCommand(getDataComponent(), 
										     ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), 
										     nodes,
										     attrs,
										     origAttrs));
			saveBeanSettings();
			enableButtons();
		}
	}

	/**
	 * With one row selected, the combo is switched to that row's tag type, so Edit opens the
	 * matching dialog; other names leave the combo unchanged.
	 */
	protected void handleTableSelected(SelectionEvent e) {
		TableItem[] items = table.getSelection();  
		if (items != null && items.length == 1) {
			Node node = (Node) items[0].getData(); 
			if (node.getNodeName().equalsIgnoreCase("jsp:directive.include")) typeCombo.select(1); //$NON-NLS-1$
			else if (node.getNodeName().equalsIgnoreCase("jsp:include")) typeCombo.select(0); //$NON-NLS-1$
		}
		enableButtons();
		super.handleTableSelected(e);
	}

	/**
	 * getSelectionIndex() is -1 when nothing is chosen, which keeps Add disabled until the user
	 * picks a type.
	 */
	protected void handleTypeCombo() {
		int selection = typeCombo.getSelectionIndex(); 
		addButton.setEnabled (selection == 0 || selection == 1);
		enableButtons();
	}
	
	/**
	 * Only index 1 means directive; index 0 and -1 both lead to the jsp:include dialog.
	 */
	private boolean isDirective() {
		if (typeCombo.getSelectionIndex() == 1)
			return true;
		return false;
	}
	
	protected boolean isLinesVisible() {
	    return true;
	}

	protected void removeListeners() {
	    super.removeListeners();
		if (typeCombo != null)
		    typeCombo.removeSelectionListener(this);
	    if (addButton != null)
	        addButton.removeSelectionListener(this);
	    if (editButton != null)
	        editButton.removeSelectionListener(this);
		if (deleteButton != null)
		    deleteButton.removeSelectionListener(this);
	}
	
	/**
	 * Enabling here turns on Edit and Delete whatever the selection; update() calls
	 * enableButtons() afterwards to correct them.
	 */
	public void setEnabled(boolean b) {
	    super.setEnabled(b);
	    typeLabel.setEnabled(b);
	    typeCombo.setEnabled(b);
	    addButton.setEnabled(b);
	    editButton.setEnabled(b);
	    deleteButton.setEnabled(b);
	}
	
	/**
	 * Runs after each add, edit and delete command so the saved bean settings follow the tag
	 * changes; an IOException ends the save and nothing else happens.
	 */
	private void saveBeanSettings() {
		try {
			getBeanSettingsUtil().save(HeadElement.createJSPUseBeanElement(beanElement));
		} catch (IOException e) {
		}
	}

	/**
	 * Resets the cached bean element and model, then takes the first Element and the first
	 * IDOMNode's model, which may come from different nodes.
	 */
	protected void update() {
		beanElement = null;
		model = null;
		NodeList list = getNodeList();
		if (list != null) {
			int len = list.getLength(); 
			for (int i=0; i<len; i++) {
				Node node = list.item(i); 
				if (beanElement == null && node instanceof Element)
					beanElement = (Element) node;
				if (model == null && node instanceof IDOMNode)
					model = ((IDOMNode) node).getModel();
			}
		}
		// Clears the old rows before rebuilding them. When getItems() returns null the table stays
		// empty and setEnabled(true) is skipped.
		removeAll();
	    Object[] items = getItems();
	    if (items != null) {
	        setEnabled(true);
	        for (int i=0; i<items.length; i++) {
	            // Null entries make no row, so table indices can differ from positions in items.
	            if (items[i] == null)
	                continue;
	            TableItem ti = WidgetUtil.createTableItem(getWidgetFactory(),table,0);
	            ti.setText(extractDisplayStrings(items[i]));
	            ti.setData(getNode(items[i]));
	        }
	    }
	    enableButtons();
	}
	
	/**
	 * The part's own widgets are handled first; super.widgetSelected() always runs afterwards, so
	 * the base class still sees events from its own table.
	 */
	public void widgetSelected(SelectionEvent e) {
	    if (e.widget == typeCombo)
	        handleTypeCombo();
	    else if (e.widget == addButton)
	        handleAddButton();
	    else if (e.widget == editButton)
	        handleEditButton();
	    else if (e.widget == deleteButton)
	        handleDeleteButton();
	    super.widgetSelected(e);
	}
}
