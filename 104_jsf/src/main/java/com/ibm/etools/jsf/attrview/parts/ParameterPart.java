/*
 * Edits a table of name/value parameter rows for the selected JSF node, where each row stands for
 * a node that getNode(row) returns. Adding a row inserts a prefixed param element with a generated
 * id, name and value into the document, then adds the table row. Editing a cell sends an
 * EditNodeAttributesCommand only when the text really changed. update reads the page data model
 * from the document adapter of the selected node and hands it to the value column's bean editor
 * before the superclass refresh runs.
 */
package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.support.attrview.BeanValueCellEditor;
import com.ibm.etools.jsf.attrview.JsfTextCellEditor;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class ParameterPart extends JsfTableEditorPart {
 
 public void dispose () { 
	 // Drops the page data model reference that update obtained, before the superclass disposal
	 // runs.
	 model = null;
	 super.dispose();
	  }

 // button labels
 private static final String ADD     = Messages.ParameterPage_Add_Parameter_2; 
 private static final String DELETE  = Messages.ParameterPage_Remove_Parameter_3; 
 private static final String UP      = Messages.ParameterPage_Move_Up_4; 
 private static final String DOWN    = Messages.ParameterPage_Move_Down_5; 

 //Column labels
 private static final String NAME = Messages.ParameterPage_Name_6; 
 private static final String VALUE = Messages.ParameterPage_Value_7; 
 
 /**
  * The order of the columns must match NAME_COL and VALUE_COL and the editor order in
  * getCellEditors.
  */
 private static final String[] COLUMNS = {NAME,VALUE};

 /**
  * These are prefixes for the text of a new row, and createInitialValues appends the current row
  * count to each one.
  */
 private static final String NEWITEMTEXT = Messages.ParameterPage_NameItemIntialValue_8; 
 private static final String NEWITEMVALUE = Messages.ParameterPage_ValueItemInitialValue_9; 

 private static final int NAME_COL = 0;
 private static final int VALUE_COL = 1;

 // cell editors
 private JsfTextCellEditor textCellEditor;
 private BeanValueCellEditor beanValueCellEditor;

 // model
 private IPageDataModel model = null;


	public ParameterPart(AVData data, Composite parent, String title,boolean check, boolean multiple, String labelAlignCluster) {
		super(data, parent,title,check,multiple,true,labelAlignCluster);
	}
	
	public ParameterPart(AVData data, Composite parent, String title,boolean check, boolean multiple, boolean updown, String labelAlignCluster) {
		super(data, parent,title,check,multiple,updown,labelAlignCluster);
	}
	
	protected void createButtons() {

		GridData gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		addButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, ADD, 8, gd);
		addButton.addSelectionListener(this);

		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		deleteButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, DELETE, 8, gd);
		deleteButton.addSelectionListener(this);

		// The up and down buttons are created only when updown is set, and setEnabled checks the
		// same flag before it touches them.
		if(updown){
			gd = new GridData();
			gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
			upButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, UP, 8, gd);
			upButton.addSelectionListener(this);
	
			gd = new GridData();
			gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
			downButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, DOWN, 8, gd);
			downButton.addSelectionListener(this);
		}

		// Only the buttons actually created here are aligned to a common width.
		if(updown)
			WidgetUtil.alignWidth(new Control[] {addButton, deleteButton, upButton, downButton});
		else
			WidgetUtil.alignWidth(new Control[] {addButton, deleteButton});
		enableButtons();
	}

	protected void createCellEditors() {

		textCellEditor = new JsfTextCellEditor(table);
		textCellEditor.setName(NAME);

		// The bean editor starts with no model and gets one later through setModel in update.
		model = null;

		beanValueCellEditor = new BeanValueCellEditor(table, model);
		beanValueCellEditor.setName(VALUE);
		beanValueCellEditor.setCategories(new String[] {"Server Side", "Scripting"});
	}

	protected void addEntry(String[] values) {
		// A null values array adds nothing to the document or the table.
		if(values != null){

			Map<String, String> attrs = new HashMap<String, String>(3);
			
			// Takes the first node of the current selection as the document source, which needs an
			// HTMLNodeSelection holding an IDOMNode, or the casts fail.
			Node node = ((HTMLNodeSelection)getJsfPage().getSelection()).getNodeList().item(0);
			
			// The id is generated unique within the node's document from the base "param".
			attrs.put("id",JsfComponentUtil.generateUniqueId(((IDOMNode)node).getModel().getDocument(), "param"));
			attrs.put("name", values[NAME_COL]);
			attrs.put("value", values[VALUE_COL]);
			// add to the document
			addEntry(getJsfPage().getCORE_PREFIX() + "param", Messages.ParameterPage_AddParam_10, attrs); 

			// The element goes into the document first, and only then does the superclass add the
			// table row.
			super.addEntry(values);
		}
	}

	protected void editEntry(int row, int column, String value) {

		// Holds the currently displayed strings, so the new value can be compared with the old
		// one.
		String[] values = extractDisplayStrings(row);

		if(values == null){
			// shouldn't occur
		}else{
			// An unchanged value sends no command, so the node is not rewritten with the same
			// text.
			if(!StringUtil.compare(values[column], value)){
				Node node = getNode(row);
				// Column indexes other than NAME_COL and VALUE_COL are ignored.
				if (column == NAME_COL) {
					((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(node, "name" , value));
				} else if (column == VALUE_COL) {
					((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(node, "value", value));
				}

			}
		}
	}

	protected void activateCellEditor(TableItem item, int row, int column) {
		if (column == VALUE_COL) {
			// Binds the value editor to the node of the row being edited before it is activated.
			beanValueCellEditor.setNode(getNode(row));
		}
		super.activateCellEditor(item, row, column);
	}

	protected CellEditor[] getCellEditors() {
		// The editor order matches COLUMNS: text editor for the name and bean editor for the
		// value.
		return new CellEditor[] {textCellEditor, beanValueCellEditor };
	}
	
	protected String[] getColumnNames() {
		return COLUMNS;
	}

	protected String[] getMenuColumnNames() {
		return COLUMNS;
	}
    
	protected String[] createInitialValues() {

		String[] values = new String[2];
		int count = table.getItemCount();
		// With 2 existing rows, the new name is NEWITEMTEXT followed by "2" and the new value is
		// NEWITEMVALUE followed by "2".
		values[0] = NEWITEMTEXT + count; 
		values[1] = NEWITEMVALUE + count; 
		return values;
	}

	// update
	protected void update(){

		// get the pagedatamodel
		Node node = ((HTMLNodeSelection)getJsfPage().getSelection()).getNodeList().item(0);
		// If the selection is not an IDOMNode or no adapter is found, both the model and the
		// editor keep their previous model.
		if(node instanceof IDOMNode){
			PageDataModelAdapter adapter = (PageDataModelAdapter)((IDOMNode)node).getModel().getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
			if(adapter != null){
				model = adapter.getPageDataModel();
				beanValueCellEditor.setModel(model);
			}
		}

		// The superclass refresh runs after the model is set, so the value editor already has the
		// current page data.
		super.update();
	}

	public void setEnabled(boolean bEnabled) {

		super.setEnabled(bEnabled);
		((Control)table).setEnabled(bEnabled);
		// Add follows the enabled state directly. When disabling, the other buttons are forced
		// off. When enabling, enableButtons recomputes their states.
		addButton.setEnabled(bEnabled);

		if(!bEnabled){
			deleteButton.setEnabled(false);
			if(updown){
				upButton.setEnabled(false);
				downButton.setEnabled(false);
			}
		}else{
			enableButtons();
		}
	}
	/**
	 * Returns the addButton.
	 * @return Button
	 */
	public Button getAddButton() {
		return addButton;
	}

	/**
	 * Returns the deleteButton.
	 * @return Button
	 */
	public Button getDeleteButton() {
		return deleteButton;
	}

}
