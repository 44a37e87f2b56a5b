/*
 * Backs a property-page table that lists the option children of a JSF select component, one row
 * per selectItem or selectItems tag, and turns table edits into document commands. update finds
 * the one select element shared by the given nodes, loads its option nodes and the page data
 * model, and hands the options to the superclass table. If the nodes point to different selects,
 * the page is disabled instead. Row text comes from extractValues, while addEntry and editEntry
 * write changes back through InsertNodeCommand and ChangeNodeAttributeCommand. The value column
 * switches between a plain text editor and a binding editor on each activation, and the button row
 * wires the add, add-items, delete, up and down actions.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.BeanValueCellEditor;
import com.ibm.etools.jsf.support.attrview.DirectNodeListEditorPage;
import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.visualization.SelectItemNodePicker;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.Vector;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class SelectItemEditorPage extends DirectNodeListEditorPage {
    
    private static final String  TABLE_TITLE = ResourceHandler.getString("UI_PROPPAGE_Option_Editor_Options_1");
    private static final String  NAME = ResourceHandler.getString("UI_PROPPAGE_Option_Editor_Name_2");
    private static final String  VALUE = ResourceHandler.getString("UI_PROPPAGE_Option_Editor_Value_3");
    private static final String  TRUE = ResourceHandler.getString("UI_PROPPAGE_Option_Editor_True_5");
    private static final String  FALSE = ResourceHandler.getString("UI_PROPPAGE_Option_Editor_False_6");
    private static final String  MENU_NAME = ResourceHandler.getString("UI_PROPPAGE_Option_Editor_Edit_&name_7");
    private static final String  MENU_VALUE = ResourceHandler.getString("UI_PROPPAGE_Option_Editor_Edit_&value_8");
    private static final String  MENU_SELECTED = ResourceHandler.getString("UI_PROPPAGE_Option_Editor_Edit_&selected_9");
    private static final String SELECTITEMS = ResourceHandler.getString("UI_PROPPAGE_SelectItemEditor_SelectItems_1");
    private static final String NEWITEMTEXT = ResourceHandler.getString("UI_PROPPAGE_SelectItemEditor_NewItem_2");
    private static final String NEWITEMVALUE = ResourceHandler.getString("UI_PROPPAGE_SelectItemEditor_NewValue_5");
    private static final String ADD          = ResourceHandler.getString("UI_PROPPAGE_SelectItemEditor_Add_3");
    private static final String ADDITEMS     = ResourceHandler.getString("UI_PROPPAGE_SelectItemEditor_AddItems_4");
    private static final String DELETE       = ResourceHandler.getString("UI_PROPPAGE_Direct_Table_Editor_Remove_2");
    private static final String UP           = ResourceHandler.getString("UI_PROPPAGE_Direct_Table_Editor_Up_1");
    private static final String DOWN         = ResourceHandler.getString("UI_PROPPAGE_Direct_Table_Editor_Down_2");

    /**
     * Only label and value are table columns. The selected text that extractValues returns as a
     * third element has no column here, although MENU_COLUMNS names it.
     */
    private static final String[] COLUMNS = {NAME, VALUE};
        
    private static final int NAME_COL = 0;
    private static final int VALUE_COL = 1;
    
    protected String selectTagName = null;
    // Editors for cell
    protected CellEditor textEditor = null;
    /**
     * Binding editor for the value column, pointed at the row's node and attribute again on every
     * activation of a value cell.
     */
    protected BeanValueCellEditor beanEditor = null;
    protected DocumentUtil docUtil = null;
    /**
     * Page data model of the document that holds the select element, read in update and passed to
     * the binding editor.
     */
    protected IPageDataModel model = null;
    /**
     * The select element that owns the listed option nodes. update sets it, and addEntry reads the
     * core tag prefix from it.
     */
    protected Node parent = null;
    
    private static final String[] MENU_COLUMNS = {MENU_NAME, MENU_VALUE, MENU_SELECTED};
    protected Button addItemsButton = null;

	public SelectItemEditorPage(String tagName, boolean isDLCollection) {
		super(false, isDLCollection, true);
		selectTagName = tagName;
	}
	
	/**
	 * Inserts a new option tag, passing the last node in the current list as the reference node,
	 * or null when the list is empty. A first value equal to the localized selectItems label
	 * produces a selectItems tag whose value attribute is the second value. Anything else produces
	 * a selectItem with itemLabel and itemValue. The tag prefix comes from parent, so update must
	 * have run first. Null input does nothing.
	 */
	protected void addEntry(String[] values) {
	    if (values == null) {
	        return;
	    }
	    Node selectNode = null;
	    if(nodeList != null && nodeList.getLength() > 0) {
	        selectNode = nodeList.item(nodeList.getLength() - 1);
	    }
	    
	    String jsfPrefix = JsfTag.getCoreTagPrefix(parent);
	    Vector atts = new Vector();
	    
	    if(values[0].equals(SELECTITEMS)) {
	        atts.add(new AttributeValue("value", values[1], false));
	        InsertNodeCommand command = new InsertNodeCommand(getSpec(), selectNode,  
                    new TagValue(jsfPrefix + "selectItems", null, atts), true);
	        executeCommand(command);
	    }
	    else {
	        atts.add(new AttributeValue("itemLabel", values[0], false));
	        atts.add(new AttributeValue("itemValue", values[1], false));
	        InsertNodeCommand command = new InsertNodeCommand(getSpec(), selectNode,  
                    new TagValue(jsfPrefix + "selectItem", null, atts), true);
	        executeCommand(command);
	    }
	}

	/**
	 * The value column starts with a plain text editor, kept in textEditor so activateCellEditor
	 * can restore it. The binding editor is built with whatever model holds at this moment; its
	 * model is set again on each activation.
	 */
	protected void createCellEditors() {
		cellEditors = new CellEditor[2];
		cellEditors[0] = new TextCellEditor(getTable());
		cellEditors[1] = new TextCellEditor(getTable());
		textEditor = cellEditors[1];
		beanEditor = new BeanValueCellEditor(getTable(), model);
		beanEditor.setCategories(new String[]{"Client Side", "Server Side"});
	}

	/**
	 * Resetting cellEditors[1] to the text editor first stops a binding editor from an earlier
	 * activation staying in place. For the value column, the binding editor is bound to the row's
	 * node and to "value" for selectItems rows or "itemValue" for selectItem rows. It is installed
	 * just before the superclass activates the cell.
	 */
	protected void activateCellEditor(TableItem item, int row, int col) {
	    cellEditors[1] = textEditor;
	    // selectItems rows are not editable in the name and selected columns
	    if(item.getText(NAME_COL).equals(SELECTITEMS) && (col == NAME_COL || col == 2))
	        return;
	    
	    if(col == VALUE_COL) {
	        beanEditor.setModel(model);
	        beanEditor.setNode(nodeList.item(row));
	        if (item.getText(NAME_COL).equals(SELECTITEMS))    
	            beanEditor.setAttrName("value");
	        else
	            beanEditor.setAttrName("itemValue");
	        
	        cellEditors[1] = beanEditor;
	    }

	    super.activateCellEditor(item, row, col);
	}

	/**
	 * Appends the current row count to the localized placeholders. handleAddButton calls this
	 * after it has created the new table row. So with three existing rows the count is already 4,
	 * and both strings end in 4.
	 */
	protected String[] createInitialValues() {
		String[] values = new String[2];
		int num = getTable().getItemCount();
		values[0] = NEWITEMTEXT+num;
		values[1] = NEWITEMVALUE+num;
		return values;
	}

	/**
	 * Compares the new text with what extractValues reads from the row's node and issues a command
	 * only when they differ. The name column sets itemLabel, and the value column sets value on a
	 * selectItems row or itemValue on a selectItem row. Each NamedValue flag is false for a null
	 * or empty string and true otherwise. After that, the value cell of the current selection is
	 * set to the text whether or not a command ran.
	 */
	protected void editEntry(int row, int column, String value) {
	    if(nodeList != null) {
	        String[] values = extractValues(nodeList.item(row));
	        if(!StringUtil.compare(values[column], value)) {
	            if(column == NAME_COL) {
                    Vector nodes = new Vector();
                    nodes.add(nodeList.item(row));
                    Vector namedValues = new Vector();
                    namedValues.add(new NamedValue("itemLabel", value, (value == null || value.equals("")? false: true)));
		            ChangeNodeAttributeCommand command = new ChangeNodeAttributeCommand(getSpec(), nodes, namedValues);
		            executeCommand(command);
	            }
	            else if(column == VALUE_COL) {
                    Vector namedValues = new Vector();
	                if(values[0].equals(SELECTITEMS)) {
	                    Vector nodes = new Vector();
	                    nodes.add(nodeList.item(row));
	                    namedValues.add(new NamedValue("value", value, (value == null || value.equals("")? false: true)));
	                    ChangeNodeAttributeCommand command = new ChangeNodeAttributeCommand(getSpec(), nodes, namedValues);
	                    executeCommand(command);
	                }
	                else {
	                    Vector nodes = new Vector();
	                    nodes.add(nodeList.item(row));
	                    namedValues.add(new NamedValue("itemValue", value, (value == null || value.equals("")? false: true)));
	                    ChangeNodeAttributeCommand command = new ChangeNodeAttributeCommand(getSpec(), nodes, namedValues);
	                    executeCommand(command);
	                }
	            }
	        }
	        getTable().getItem(currentSelection).setText(VALUE_COL, value);
	    }
	}
	
    /**
     * Returns label, value and selected text for one node. selectItems rows get an empty selected
     * string instead of the True or False text.
     */
    protected String[] extractValues(Node node) {
        String name = getName(node);
        String selected = "";
        if(!name.equals(SELECTITEMS))
            selected = getSelected(node);


		return new String[]{name, getValue(node), selected};
	}
	
	protected String[] getColumns() {
		return COLUMNS;
	}

	protected int[] getColumnSizes() {
	    int[] sizes = new int[2];
	    sizes[0] = 100;
	    sizes[1] = 100;
	    return sizes;
	}

	/**
	 * Tag names are compared without regard to case. A selectItem shows its itemLabel, and a
	 * selectItems tag shows the localized selectItems label instead of any attribute. Any other
	 * tag, or a selectItem with no itemLabel, gives an empty string. Other methods use this label
	 * to tell whether a row is a selectItems row.
	 */
	private static String getName(Node node) {
	    String tagName = JsfTag.getTagName(node);
	    if(tagName.equalsIgnoreCase("selectItem")) {
		    String value = PropertyDataUtil.getAttributeValue(node, "itemLabel");
		    if(value != null)
			    return value;
	    }
	    else if(tagName.equalsIgnoreCase("selectItems")) {
	        return SELECTITEMS;
	    }
	    return "";
	}

	/**
	 * Reads itemValue from a selectItem and value from a selectItems tag. A missing attribute or
	 * any other tag gives an empty string.
	 */
	private static String getValue(Node node) {
        String tagName = JsfTag.getTagName(node);
        if(tagName.equalsIgnoreCase("selectItem")) {
            String value = PropertyDataUtil.getAttributeValue(node, "itemValue");
            if(value != null)
                return value;
        }
        else if(tagName.equalsIgnoreCase("selectItems")) {
            String value = PropertyDataUtil.getAttributeValue(node, "value");
            if(value != null)
                return value;
        }
		return "";
	}
	
	protected String[] getMenuColumns() {
		return MENU_COLUMNS;
	}

	private final static String getSelected(Node node) {
		return isSelected(node) ? TRUE : FALSE;
	}
	
	protected String getTableTitle() {
	    return TABLE_TITLE;
	}
	
	/**
	 * Overridden empty, so this page adds nothing to the context menu here.
	 */
	protected void createAddDeleteMenuItems(IMenuManager manager) {
	}

	
	/**
	 * Only whether getAttributeNode finds a selected attribute matters. The attribute's value is
	 * never read.
	 */
	private static boolean isSelected(Node node) {
		return PropertyDataUtil.getAttributeNode(node, "selected") != null;
	}

	/**
	 * All given nodes must resolve to the same select element. The first mismatch clears the
	 * table, disables the page and returns early. docUtil and parent are cleared first so that a
	 * select from an earlier update is not reused. When a select is found, its option nodes become
	 * the table content and model is taken from the page data model adapter of its DOM document.
	 * With a null list the page is still enabled, and the superclass receives null.
	 */
	public void update(NodeList nodeList) {
	    NodeList children = null;
	    docUtil = null;
	    parent = null;
        if (nodeList != null) {
            for (int i = 0;i < nodeList.getLength();i ++) {
                Node node = SelectItemNodePicker.findSelectNode(nodeList.item(i));
                if (parent == null)
                    parent = node;
                else {
                    if (parent != node) {
                        removeAll();
                        setEnabled(false);
                        return;
                    }
                }
            }
            if (parent != null) {
	            children = SelectItemNodePicker.findOptionNodeList(parent);
	            if (parent instanceof IDOMNode) {
	                PageDataModelAdapter adapter = (PageDataModelAdapter) ((INodeNotifier)((IDOMNode)parent).getModel().getDocument()).getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
	                model = adapter.getPageDataModel();
	            }
            }
        }
        setEnabled(true);
        super.update(children);
	}

    /**
     * Builds a two-column area with the add-items button spanning both columns and the add button
     * below it. A nested three-column area holds delete, up and down. Those three call the
     * superclass handlers directly through SelectItemEditorPage.super, while the two add buttons
     * use this class's handlers. Width is aligned separately for the pair of add buttons and for
     * the three row buttons.
     */
    protected void createButtons() {
        Composite composite = PartsUtil.createAreaComposite(getArea(), 2, 3, 1);
        GridData gdata;
        gdata = new GridData();  
        gdata.horizontalSpan = 2;
        addItemsButton = PartsUtil.createButton(composite, ADDITEMS, SWT.PUSH, gdata);
        addButton = PartsUtil.createButton(composite, ADD, SWT.PUSH, null);
        Composite rcomposite = PartsUtil.createAreaComposite(composite, 3, 1, 1);
        deleteButton = PartsUtil.createButton(rcomposite, DELETE, SWT.PUSH, null);
        addButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                handleAddButton(e);
            }
        });
        addItemsButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                handleAddItemsButton(e);
            }
        });
        deleteButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                SelectItemEditorPage.super.handleDeleteButton(e);
            }
        });
        upButton = PartsUtil.createButton(rcomposite, UP, SWT.PUSH, null);
        downButton = PartsUtil.createButton(rcomposite, DOWN, SWT.PUSH, null);
        // Change button to desired width
        PartsUtil.alignWidth(new Control[]{addButton, addItemsButton});
        PartsUtil.alignWidth(new Control[]{deleteButton, upButton, downButton});
        upButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                SelectItemEditorPage.super.handleUpButton(e);
            }
        });
        downButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                SelectItemEditorPage.super.handleDownButton(e);
            }
        });
    }
    
    /**
     * Appends a selectItems row with an empty value and the False text, selects it, and inserts a
     * matching selectItems tag with an empty value attribute. savedSelections holds the new row's
     * index, which is the item count before the row is added. add is set to true here, whereas
     * handleAddButton sets it to false.
     */
    protected void handleAddItemsButton(SelectionEvent e) {
        // Add a new entry
        savedSelections = new int[1];
        savedSelections[0] = getTable().getItemCount();
        add = true;
        int index = getTable().getItemCount();
        TableItem item = new TableItem(getTable(), SWT.NONE);
        String[] columns = {SELECTITEMS, "", FALSE};
        item.setText(columns);

        if(getTable().getSelectionCount() > 0)
            getTable().deselectAll();

        getTable().select(index);
        // Add an entry to Data Model
        addEntry(columns);
        deactivateCellEditor();
    }
    
    /**
     * Follows the same steps as handleAddItemsButton but inserts a selectItem with a placeholder
     * label and value. createInitialValues is called twice, once for the row text and once for the
     * document. Both calls run after the row exists, so they return identical strings.
     */
    protected void handleAddButton(SelectionEvent e) {
        // Add a new entry
        savedSelections = new int[1];
        savedSelections[0] = getTable().getItemCount();
        add = false;
        int index = getTable().getItemCount();
        TableItem item = new TableItem(getTable(), SWT.NONE);
        String[] columns = createInitialValues();
        item.setText(columns);

        if(getTable().getSelectionCount() > 0)
            getTable().deselectAll();

        getTable().select(index);
        // Add an entry to Data Model
        addEntry(createInitialValues());
        deactivateCellEditor();
    }
}
