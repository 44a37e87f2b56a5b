/*
 * Edits a validator's attributes in a two-column name/value table built on AbstractTableEditor.
 * initTable fills the table from a serialized string of name="value" pairs separated by ';',
 * optionally seeded with a sorted list of known names. getAttributes writes the rows with
 * non-empty names back in the same format, and getAttrNames and getAttrValues return the columns
 * as arrays. The read-only, disable-button and predefined-validator flags decide which of the new
 * and remove buttons enableButtons leaves enabled.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.dialogs.insert.IPartContainer;

import java.util.Arrays;
import java.util.StringTokenizer;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class ValidatorAttributeEditor extends AbstractTableEditor
{
	private String NAME=Messages.ValidatorEditDialog_Name;
	private String VALUE=Messages.ValidatorEditDialog_Value;
	private String PROPERTIES=Messages.ValidatorEditDialog_Attributes;
	private boolean m_bIsReadOnly=false;
	private boolean m_bDisableButton=false;
	private boolean isPredefinedValidator=false;
	public ValidatorAttributeEditor(IPartContainer olc){
		super(olc);
	}
	public Composite createArea(Composite parent)
	{
		// Column widths in pixels for the name column and the value column.
		int[] cWidths={convertHorizontalDLUsToPixels(100),convertVerticalDLUsToPixels(130)};
		String[] cTitles={NAME, VALUE};
		opEditName=Messages.ValidatorEditDialog_EditName;
		opEditValue=Messages.ValidatorEditDialog_EditValue;
		opDelete=Messages.ValidatorEditDialog_Remove;
		opNew=Messages.ValidatorEditDialog_Add;
		listTitle=PROPERTIES;
		columnWidths=cWidths;
		columnTitles=cTitles;
		// The inherited fields set above must be assigned before this call, which builds the table
		// area.
		Composite composite = super.createArea(parent,true,false,false,false);

		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
	    
		layout.numColumns = 2;
	    
		composite.setLayout(layout);
		return composite;
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.jsf.support.dialogs.AbstractTableEditor#getCellEditor(int)
	 */
	protected CellEditor getCellEditor(int columnToEdit) {
		// if read only specified, return null
		if(m_bIsReadOnly)
			return null;
	    // Creates one TextCellEditor per column on first use and caches it in editors, so later
	    // calls for the same column return the same instance. In read-only mode the method returns
	    // null before any editor is created.
	    if(editors==null){
	    	editors=new CellEditor[editorsNum];
	    }
	    CellEditor editorToEdit=editors[columnToEdit];
	    if(editorToEdit!=null){
	    	return editorToEdit;
	    }
	    switch(columnToEdit){
	    case 0:
	        editorToEdit = new TextCellEditor(dataTable);
	        break;
	    case 1:
	        editorToEdit = new TextCellEditor(dataTable);
	        break;
	    default: break;
	    }
	    editors[columnToEdit]=editorToEdit;
	    return editorToEdit;
	}
	/**
	 * Example: rows (min, 3), (empty, x) and (max, 10) give min="3";max="10". Rows with an empty
	 * name are skipped, and a separator goes only between pairs that are written.
	 */
	public String getAttributes(){
		StringBuffer strbuf=new StringBuffer();
		TableItem[] items=dataTable.getItems();
		boolean first=true;
		for(int i=0;i<items.length;i++){
			if(items[i].getText(0)==null || items[i].getText(0).equals("")) continue;
			if(first){
				first=false;
			}
			else{
				strbuf.append(";");
			}
			strbuf.append(items[i].getText(0));
			strbuf.append("=\"");
			strbuf.append(items[i].getText(1));
			strbuf.append("\"");
		}
		return strbuf.toString();
	}
	void setReadOnly(boolean bIsReadOnly){
		m_bIsReadOnly=bIsReadOnly;
	}
	/**
	 * override, no remove/new buttons if read only property set
	 */
	protected void enableButtons() {
		// if readonly, no remove/new buttons
		if(m_bIsReadOnly){
			newButton.setEnabled(false);
			deleteButton.setEnabled(false);
		}
		else{
			// The new button is set before super.enableButtons, and the remove-button and
			// predefined overrides come after it, so the flags here win over whatever the base
			// class sets.
			if (m_bDisableButton)
				newButton.setEnabled(false);
			else
				newButton.setEnabled(true);
			super.enableButtons();
			if(m_bDisableButton)
				deleteButton.setEnabled(false);
			if (isPredefinedValidator) {
				newButton.setEnabled(false);
				deleteButton.setEnabled(false);
			}
		}
	}
	public void setEnabled(boolean bEnabled) {
		// Disabling the editor means the same as read-only mode, and the buttons are refreshed at
		// once.
		m_bIsReadOnly=!bEnabled;
		enableButtons();
	}
	public void setDisableButton(boolean b) {
		m_bDisableButton=b;
	}
	public void setPredefinedValidator(boolean isPredefinedValidator) {
		this.isPredefinedValidator = isPredefinedValidator;
	}
	// return value of property 0th column
	public String[] getAttrNames(){
		// First counts the rows with a non-empty name to size the array, then copies those names
		// in table order.
		TableItem[] items=dataTable.getItems();
		int nLen=items.length;
		for(int i=0;i<items.length;i++)
		{
			if(items[i].getText(0)==null || items[i].getText(0).equals("")) nLen--;
			
		}
		String[] strs=new String[nLen];
		int j=0;
		for(int i=0;i<items.length;i++){
			if(items[i].getText(0)!=null && !items[i].getText(0).equals("")) strs[j++]=items[i].getText(0);
		}
		return strs;
	}
	// return value of property 1st column
	public String[] getAttrValues(){
		// Unlike getAttrNames, this keeps every row, so the two arrays line up by index only when
		// no row has an empty name.
		TableItem[] items=dataTable.getItems();
		String[] strs=new String[items.length];
		for(int i=0;i<items.length;i++){
			strs[i]=items[i].getText(1);
		}
		return strs;
	}

	// add list of property-names to table
	public void initTable(String sAttributes, String[] allAttributes){

		// The rows are rebuilt from scratch. When allAttributes is null nothing is added, not even
		// the pairs in sAttributes.
		dataTable.removeAll();
		if (allAttributes != null) {
			// Sorts the caller's array in place so the known names appear in alphabetical order.
			Arrays.sort(allAttributes);
			for(int i=0;i<allAttributes.length;i++){
				TableItem item;
				item = new TableItem(dataTable, SWT.NULL);
				item.setText(0, allAttributes[i]);
			}	
			if(sAttributes==null || sAttributes.equals("")) return;
			
			StringTokenizer t=new StringTokenizer(sAttributes,";");
			while(t.hasMoreTokens())
			{
				String token=t.nextToken();
				// A pair needs an '=' and two separate quotes. The name is everything before the
				// first '=', and the value is everything between the first and last quote.
				// Example: max="10" gives name max and value 10; max="" gives an empty value; a
				// token with a single quote is skipped.
				int equalIndex=token.indexOf('=');
				int firstIndex=token.indexOf('"');
				int lastIndex=token.lastIndexOf('"');
	
				if(equalIndex==-1 || firstIndex==-1 || lastIndex==-1 || firstIndex > lastIndex-1) continue;
				
				// A name already in the table receives the value; an unknown name is added as a
				// new row after the known ones.
				int itemIndex = findItemInTable(token.substring(0,equalIndex), dataTable);
				if (itemIndex >= 0) {	//item already in table, need to add value only 
					TableItem item = dataTable.getItem(itemIndex);
					item.setText(1,token.substring(firstIndex+1, lastIndex));
				} else {
					TableItem item = new TableItem(dataTable, SWT.NULL);
					item.setText(0,token.substring(0,equalIndex));
					item.setText(1,token.substring(firstIndex+1, lastIndex));
				}
			}	
		}
	}
	
	/**
	 * Returns the index of the first row whose name equals itemText exactly, case included, or -1
	 * if there is none.
	 */
	private int findItemInTable(String itemText, Table dataTable) {
		int ret = -1;
		TableItem[] items = dataTable.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getText(0).equals(itemText)) return i;
		}
		return ret;
	}

	// add original properties to table
	public void initTable(String sAttributes){

		// Parses the same way as the two-argument form, but every valid pair becomes a new row in
		// string order, with no list of known names and no sorting.
		dataTable.removeAll();
		if(sAttributes==null || sAttributes.equals("")) return;
		
		StringTokenizer t=new StringTokenizer(sAttributes,";");
		while(t.hasMoreTokens())
		{
			String token=t.nextToken();
			int equalIndex=token.indexOf('=');
			int firstIndex=token.indexOf('"');
			int lastIndex=token.lastIndexOf('"');

			if(equalIndex==-1 || firstIndex==-1 || lastIndex==-1 || firstIndex > lastIndex-1) continue;

			TableItem item = new TableItem(dataTable, SWT.NULL);
			item.setText(0,token.substring(0,equalIndex));
			item.setText(1,token.substring(firstIndex+1, lastIndex));
		}	
	}

}
