/*
 * Edits the child panes of a Dojo layout container as a table in the attributes view: each row is
 * a child node and each column one attribute taken from the table data. Column headers come from a
 * static name-to-label map, and each column gets a combo or a text cell editor depending on its
 * attribute. Adding a row builds a tag from default values and launches an insert command. Editing
 * a cell launches an attribute change command for that one node; both commands go through the
 * owning HTML page.
 */
package com.ibm.etools.jsf.jsfdojo.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.jsf.jsfdojo.internal.JsfDojoConstants;
import com.ibm.etools.jsf.jsfdojo.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertNodeCommand;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JsfDojoLayoutContainerTableEditorPart extends DirectNodeListEditorPart {

	/**
	 * Cached editor for each column, built on first request by getCellEditors.
	 */
	private CellEditor[] cellEditors;
    
    protected int[] savedSelections;
    
	/**
	 * Maps attribute names to localized column headers; attributes without an entry show their raw
	 * name.
	 */
	static Map<String, String> attrColNameMap = new HashMap<String, String>();
    
    static {
    	attrColNameMap.put(JsfDojoConstants.JSF_DOJO_ATTR_NAME_ID, Messages.PropertiesView_id);
    	attrColNameMap.put(JsfDojoConstants.JSF_DOJO_ATTR_NAME_TITLE, Messages.PropertiesView_title);
    	attrColNameMap.put(JsfDojoConstants.JSF_DOJO_ATTR_NAME_REGION, Messages.PropertiesView_region);
    	attrColNameMap.put(JsfDojoConstants.JSF_DOJO_ATTR_NAME_ALIGN, Messages.PropertiesView_align);
    	attrColNameMap.put(JsfDojoConstants.JSF_DOJO_ATTR_NAME_SELECTED, Messages.PropertiesView_selected);
    	attrColNameMap.put(JsfDojoConstants.JSF_DOJO_ATTR_NAME_CLOSABLE, Messages.PropertiesView_closable);
    	
    }

    public JsfDojoLayoutContainerTableEditorPart(AVData data, Composite parent, String title, boolean init,
            boolean mainitem, boolean child) {

            super(data, parent, title, false, mainitem, child);
        }
    
    /**
     * Returns an empty array when the data component is not a TableFindAttributesData, which
     * leaves the table with no columns.
     */
    private String[] getAttributeNames() {
        
        String[] attrNames = new String[0];
        if (getDataComponent() instanceof TableFindAttributesData) {
            attrNames = ((TableFindAttributesData) getDataComponent()).getAttributeNames();
        }
        return attrNames;
    }
    
    protected String[] getColumnNames() {
        String[] attrNames = getAttributeNames();
        String[] colNames = new String[attrNames.length];
        for (int i=0; i<attrNames.length; i++) {
            colNames[i] = attrNames[i];
            if (attrColNameMap.containsKey(attrNames[i]))
            	colNames[i] = (String)attrColNameMap.get(attrNames[i]);
        }
        
        return colNames;
    }

    protected CellEditor[] getCellEditors() {
        
        // Once built, the array is returned as is, even if the attribute names later differ.
        if (cellEditors != null) return cellEditors;
        String[] attrNames = getAttributeNames();
        cellEditors = new CellEditor[attrNames.length];
        
        for (int i=0; i<attrNames.length; i++) {
        	// Attribute names match ignoring case; region, selected and closable, and align get
        	// fixed-choice combos, and every other column gets free text.
        	if (JsfDojoConstants.JSF_DOJO_ATTR_NAME_REGION.equalsIgnoreCase(attrNames[i]))
            	cellEditors[i]= getComboCellEditor(getComboValuesForRegion());  	           	
        	else if (JsfDojoConstants.JSF_DOJO_ATTR_NAME_SELECTED.equalsIgnoreCase(attrNames[i])
                	|| JsfDojoConstants.JSF_DOJO_ATTR_NAME_CLOSABLE.equalsIgnoreCase(attrNames[i]))
            	cellEditors[i]= getComboCellEditor(getBooleanValues());
        	else if (JsfDojoConstants.JSF_DOJO_ATTR_NAME_ALIGN.equalsIgnoreCase(attrNames[i]))
        		cellEditors[i]= getComboCellEditor(getComboValuesForLayoutAlign());
        	else
        		cellEditors[i]= new TextCellEditor(table);
        }
        
        return cellEditors;
    }
    
    /**
     * Wraps a combo editor so that values outside the list are still accepted, and the value is
     * the item text rather than its index.
     */
    private ComboBoxCellEditor getComboCellEditor (String[] values) {

        return new ComboBoxCellEditor (table, values) {
            protected Object doGetValue () {
                CCombo _combo = (CCombo) getControl ();
                int selectionIndex = _combo.getSelectionIndex ();
                // With no selected item the typed text is returned, so free-form entries survive.
                if (selectionIndex == -1) return _combo.getText ();
                return _combo.getItem (selectionIndex);
            }
            protected void doSetValue (Object value) {
                if (value instanceof String) {
                    CCombo _combo = (CCombo) getControl ();
                    int selectionIndex = _combo.indexOf (value.toString ());
                    String valueStr = value.toString(); 
                    // A non-empty string not in the list is shown as typed; a listed string
                    // selects its index, and an empty string passes index -1 to the superclass.
                    if (selectionIndex < 0 && valueStr.length() > 0) _combo.setText (valueStr); 
                    else super.doSetValue (new Integer (selectionIndex));
                } else super.doSetValue (value);
            }
            protected Control createControl (Composite parent) {
                CCombo combo = (CCombo) super.createControl(parent);                                                               
                return combo;
            }
           
        };
    }
    
    
    /**
     * Builds the tag for a new row from values given in column order.
     */
    protected TagValue createTagValue(String[] values) {
        
    	Vector<AttributeValue> attrs = new Vector<AttributeValue>();
        String[] attrNames = getAttributeNames();
        // If the value count does not match the column count, the tag gets no attributes.
        if (attrNames.length == values.length) {
            for (int i=0; i< values.length; i++) 
                attrs.add(new AttributeValue(attrNames[i], values[i],false));        	                                       
        }
        
        String elemName = "DIV"; //$NON-NLS-1$
        Node selectedNode = getSelectedNode();
  		// With a node in the JSF Dojo namespace selected, the new element uses that node's prefix
  		// joined to the content pane name; otherwise it is a plain DIV.
  		if (selectedNode != null && JsfDojoConstants.JSF_DOJO_NS_URI.equals(selectedNode.getNamespaceURI()))
  			elemName = selectedNode.getPrefix() + JsfDojoConstants.PREFIX_NODE_JOIN+ JsfDojoConstants.JSF_DOJO_ELEMENT_NAME_CONTENTPANE;
	    
        return new TagValue(elemName, null, attrs);
    }
    
    
    
    /**
     * Takes the first node of the page's current selection.
     */
    private Node getSelectedNode() {
		HTMLNodeSelection selection = (HTMLNodeSelection) getPage().getSelection();
		NodeList nodeList = selection.getNodeList();
		Node targetNode = nodeList.item(0);
		return targetNode;
	}
    
    protected void addEntry(String[] values) {
        
        // A null value array adds nothing.
        if (values == null) return;
        // The last node and the parent node are passed to the insert command along with the new
        // tag.
        Node insNode = getLastNode();
        
        ((HTMLPage)getPage()).launchCommand(new InsertNodeCommand(
                getDataComponent(), ((HTMLPage)getPage()).getNodeListPicker(getDataComponent()), 
                insNode, getParentNode(), createTagValue(values), true));
    }
    
    protected void editEntry(int row, int column, String newValue) {
        String[] values = extractDisplayStrings(row);
        // Stops when the row has no display strings or the value is unchanged, so no command is
        // launched for an edit that changes nothing.
        if (values == null || StringUtil.compare(values[column], newValue)) return;
        values[column] = newValue;
        
        Vector<Node> nodes = new Vector<Node>();
        Vector<NamedValue> attrs = new Vector<NamedValue>();
        nodes.add(getNode(row));
        
        // Only the edited column's attribute is changed, on that row's node; the flag passed is
        // true only for a non-null value.
        NamedValue val = new NamedValue(getAttributeNames()[column], 
                                newValue, newValue != null);
        attrs.add(val);
        ((HTMLPage)getPage()).launchCommand(new ChangeNodeAttributeCommand(
                getDataComponent(), ((HTMLPage)getPage()).getNodeListPicker(getDataComponent()),
                nodes, attrs));


    }
    
    /**
     * Fixed choices offered by the region combo; the align combo and the boolean combo use the
     * next two lists.
     */
    private String[] getComboValuesForRegion () {
        String[] allValues = {"top", "leading", "center", "trailing", "bottom", "left", "right"};
        return allValues;
    }
    
    private String[] getComboValuesForLayoutAlign () {
        String[] allValues = {"left", "right", "bottom", "top", "client"};
        return allValues;
    }
    
    private String[] getBooleanValues() {
        String[] boolValues = {"true", "false"};
        return boolValues;
    }

    /**
     * Default values for a new row: id gets a unique id built from the base pane in the selected
     * node's document, title gets a message bound to the current row count (with two rows, 2 is
     * inserted), and other columns stay null.
     */
    protected String[] createInitialValues() {
        String[] attrNames = getAttributeNames();        
        String[] initValues = new String[attrNames.length];
        for (int i = 0; i < attrNames.length; i++) {
            if (JsfDojoConstants.JSF_DOJO_ATTR_NAME_ID.equalsIgnoreCase(attrNames[i]))
            	initValues[i] = JsfComponentUtil.generateUniqueId(getSelectedNode().getOwnerDocument(), "pane"); //$NON-NLS-1$
    		else if (JsfDojoConstants.JSF_DOJO_ATTR_NAME_TITLE.equalsIgnoreCase(attrNames[i]))
                initValues[i] = Messages.bind(Messages.PropertiesView_pane, table.getItemCount());
                       
        }
        return initValues;
    }

}
