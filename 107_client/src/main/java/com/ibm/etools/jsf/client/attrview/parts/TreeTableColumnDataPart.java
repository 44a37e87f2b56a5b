/*
 * Edits the treeColumnData child tags of a target node as a single-column table whose cell editor
 * is a read-only combo of attribute names. The combo's items are supplied from outside through
 * updateCellEditor. Adding a row inserts a tag with a generated id, and an attributeName when one
 * is given, under the target node. It then moves the selection back to the selected tree node,
 * runs the inherited add and refreshes that node's visualization. Changing the name launches an
 * attribute edit, and clearing it removes the tag. setAddButtonEnabled caps how many rows can be
 * added.
 */
package com.ibm.etools.jsf.client.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart;
import com.ibm.etools.jsf.client.attrview.datas.TreeTableColumnDataData;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.HashMap;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class TreeTableColumnDataPart extends JsfTableEditorPart {

    private ComboBoxCellEditor textCellEditor;
    private static final String[] COLUMNS = { Messages.TreeNodeListPage_TreeTable_Attribute	};
    /**
     * Index of the single attribute name column, used both in the value arrays and as the edited
     * column index.
     */
    private static final int ATTRNAME_COL = 0;


    public TreeTableColumnDataPart(
        AVData dataComponent,
        Composite parent,
        String labelString,
        boolean cellEditable,
        boolean addRemoveButton,
        boolean orderButtons,
        String values) {

        super(dataComponent, parent, labelString, cellEditable, addRemoveButton, orderButtons, values);
    }

    /**
     * Left empty so that no label is created through this overload.
     */
    protected void createLabel(Composite container) { 
    }
    
    
	/**
	 * Creates four push buttons of the same height, aligns their widths, and registers this part
	 * for their clicks before computing their enabled states.
	 */
	protected void createButtons() {
	    GridData gd;
	    gd = new GridData();
	    gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
	    addButton = WidgetUtil.createButton(
			getWidgetFactory(),
			buttonContainer,
			Messages.TreeBasicsPage_ColumnsAddButton,
			SWT.PUSH,
			gd);
	    gd = new GridData();
	    gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
        deleteButton = WidgetUtil.createButton(
            getWidgetFactory(),
			buttonContainer,
			Messages.TreeBasicsPage_ColumnsRemoveButton,
			SWT.PUSH,
			gd);
	    gd = new GridData();
	    gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
        upButton = WidgetUtil.createButton(
            getWidgetFactory(),
			buttonContainer,
			Messages.TreeBasicsPage_ColumnsUpButton,
			SWT.PUSH,
			gd);
	    gd = new GridData();
	    gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
        downButton = WidgetUtil.createButton(
            getWidgetFactory(),
			buttonContainer,
			Messages.TreeBasicsPage_ColumnsDownButton,
			SWT.PUSH,
			gd);
	    
	    WidgetUtil.alignWidth(new Control[] {addButton, deleteButton, upButton, downButton});
	    
	    addButton.addSelectionListener(this);
	    deleteButton.addSelectionListener(this);
	    upButton.addSelectionListener(this);
	    downButton.addSelectionListener(this);

		enableButtons();
	}
	
	protected void createCellEditors() {
	    
	    // The combo starts with no items and is read-only; its items come from updateCellEditor.
	    textCellEditor = new ComboBoxCellEditor(table, new String[0] , SWT.READ_ONLY) {
            protected Object doGetValue() {
                int i;
                CCombo combo = (CCombo) getControl();
                i = combo.getSelectionIndex();

                // mirror the combo value into the selected table row
                if (i == -1) {
                    // When no combo item is chosen, column 1 of the first selected row is cleared
                    // and the combo's raw text is returned. Otherwise that column gets the chosen
                    // item.
                    table.getSelection()[0].setText(1, "");
                    return combo.getText();

                } else {
                    table.getSelection()[0].setText(
                        1,
                        textCellEditor.getItems()[i]);
                    return combo.getItem(i);
                }
            }
            
            @Override
            protected void doSetValue(Object value) {
                if (value instanceof String) {
                    CCombo combo = (CCombo) getControl();
                    
                    // A string that is in the list selects its index. A non-empty string that is
                    // not in the list is written as plain text. An empty string not in the list
                    // passes index -1 to the inherited setter.
                    int index = combo.indexOf(value.toString());
                    String v = value.toString();
                    if (index < 0 && v.length() > 0) {
                        combo.setText(v);
                    } else {
                        super.doSetValue(new Integer(index));
                    }
                } else {
                    super.doSetValue(value);
                }
            }

            @Override
            protected Control createControl(Composite parent) {
                CCombo cCombo = (CCombo) super.createControl(parent);
                return cCombo;
            }

	    };
	}

    @Override
    protected void addEntry(String[] newValue) {
        // A null value array adds nothing, and an edit domain that cannot be found stops the add
        // before the document is changed.
        if (newValue != null) {
            // parent node for the new treeColumnData tag
            Node treeColumnDataNode = ((TreeTableColumnDataData)getDataComponent()).getTargetNode();

            HTMLEditDomain targetEditDomain = ActionUtil.getActiveHTMLEditDomain();
            if (targetEditDomain == null) {
                return;
            }
            Document document = targetEditDomain.getActiveModel().getDocument();
            AVSelection p = getPage().getSelection();
            // selected tree node
            Node treeDataID = ((HTMLNodeSelection) p).getNodeList().item(0);
            
            HashMap attributes = new HashMap();
            // Ids are unique within the active document and based on "columnData". The name is
            // stored only when non-empty, so the initial "" row creates a tag with only an id.
            String sIDValue = JsfComponentUtil.generateUniqueId(document, "columnData");
            attributes.put("id",sIDValue);
            if (newValue[0]!=null && !newValue[0].equals("")) {
                attributes.put("attributeName",newValue[0]);
            }
            
            getJsfPage().addSubTag(getJsfPage().getODC_PREFIX()+"treeColumnData",attributes,treeColumnDataNode);

            // The cell editor is closed before the selection is moved, and the range is collapsed
            // at offset 0 of the selected tree node.
            this.deactivateCellEditor();                    	
        	Range range = ((DocumentRange) document).createRange();
        	range.setStart(treeDataID, 0);
        	range.setEnd(treeDataID, 0);

            RestoreRangeCommand restoreRangeCmd = new RestoreRangeCommand(range);
            restoreRangeCmd.execute();	

            // The inherited add runs only after the new tag has been inserted and the selection
            // restored.
            super.addEntry(newValue);
            
            // refresh Visalization
        	VisualizerUtil.refreshNodeVisualization(treeDataID);

        }
    }

    protected void editEntry(
        int index,
        int colIndex,
        String newValue) {
        String[] oldValues = extractDisplayStrings(index);
        // The edit is skipped when there are no old values or the new value compares equal to the
        // old one.
        if (oldValues == null || StringUtil.compare(oldValues[colIndex], newValue) ) {
            return;
        }

        Node node = getNode(index);
        // Only the attribute name column is handled. The grandparent of the edited tag is
        // refreshed so its visualization shows the change.
        if(colIndex == ATTRNAME_COL) {
            editColumnAttributeName(node, newValue);
            // refresh Visualization
        	VisualizerUtil.refreshNodeVisualization(node.getParentNode().getParentNode());            
        }
    }

    protected CellEditor[] getCellEditors() {
        return new CellEditor[] { textCellEditor };
    } // getCellEditors

	/**
	 * @return Returns the columns.
	 */
	protected String[] getColumnNames() {
		return COLUMNS;
	}	

	/**
	 * @return Returns the columns.
	 */
	protected String[] getMenuColumnNames() {
		return COLUMNS;
	}
	
	/**
	 * @return Returns the column widths.
	 */
	protected int[]getColumnSizes() {
		// A single configured width of 120 for the one column.
		return new int[] { 120 };
	}

    protected String[] createInitialValues() {
        String[] values = new String[1];
        values[ATTRNAME_COL] = "";
        return values;
    }
    
    protected void editColumnAttributeName(Node node, String newName) {
        // A null or empty name removes the tag instead of storing an empty attribute.
        if(newName != null && !newName.equals("")) { 
            ((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(node, "attributeName", newName));
        } else {
            // not valid attribute - remove node
            getJsfPage().removeSubTag(node);
        }
    }
 
	/**
	 * If you want editing the table described by SWT API, you must override the setEnabled method.<br>
	 * because the setEnable method that is overrided by AVPart will enable the Table to run. 
	 */
    @Override
    public void setEnabled(boolean enabled) {
        // Disabling turns off all four buttons and the table and clears the table's items.
        // Enabling turns on only the table and the add button here, and leaves the rest to the
        // inherited setEnabled.
        if (!enabled) {
            addButton.setEnabled(false);
            deleteButton.setEnabled(false);
	        upButton.setEnabled(false);
	        downButton.setEnabled(false);
	        table.setEnabled(false);
            table.clearAll();
        }else {
	        table.setEnabled(true);
            addButton.setEnabled(true);
            super.setEnabled(enabled);
        }
    }
    
    /**
     * Updates the contained cell editor, if applicable, with the given new 
     * list of name of columns.
     * 
     * @param itemList the new list of columns
     */
    public void updateCellEditor(String[] itemList) {
        // Replaces the combo's choices; it does not change the names already stored in the tags.
        textCellEditor.setItems(itemList);
    }
    
    /**
     * Sets the enabled state of the addButton.
     * 
     * @param colCnt the number of columns in the model
     */
    public void setAddButtonEnabled(int colCnt) {
        int cnt = table.getItemCount();
        
        // Adding is allowed while the row count is below colCnt minus one. For example, with
        // colCnt 4, Add works at 0 to 2 rows and is disabled at 3.
        addButton.setEnabled(cnt < colCnt - 1);
    }
    

}
