/*
 * Edits a list or a key/value map of values in a table, with two columns (key and value) in map
 * mode and one value column otherwise. Rows come from two sources: initTable turns an iterator of
 * insert elements into rows, and initialize rebuilds rows from the flat Vector that getData
 * produces. Rows go back out as jsp:setProperty elements through getList, as a flat Vector through
 * getData, or as comma-separated text through getValue.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.dialogs.insert.AbstractListEditor;
import com.ibm.etools.webedit.dialogs.insert.IPartContainer;
import com.ibm.etools.webedit.dialogs.insert.InsertElementImpl;
import com.ibm.etools.webedit.dialogs.insert.SelectBeanPropertyDialog;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.IInsertElement;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

public class JSFJavaBeanValueListEditor extends AbstractListEditor {
	private static final String KEY = Messages.Add_MapandListValue_Table_Key_1;
	private static final String VALUE = Messages.Add_MapandListValue_Table_Value_2;
	private DocumentUtil docUtil = null;
	/**
	 * Chosen once in the constructor, this flag decides the column count and how getData,
	 * initialize and getValue pair up keys and values.
	 */
	private boolean m_bIsMap; 
			
	public JSFJavaBeanValueListEditor(IPartContainer olc, boolean bIsMap) {
		super(olc, null);
		m_bIsMap = bIsMap;
	}
	/**
	 * Fills the inherited label, width and title fields first, then delegates to super.createArea
	 * to build the area.
	 */
	public Composite createArea(Composite parent) {
		int[] cWidths;
		String[] cTitles;
		if( m_bIsMap ) {
			cWidths = new int[] { convertHorizontalDLUsToPixels(160), convertVerticalDLUsToPixels(160) };
			cTitles = new String[] { KEY, VALUE };
		}
		else {
			cWidths = new int[] {  convertVerticalDLUsToPixels(180) };
			cTitles = new String[] {  VALUE };			
		}

		opEditName = Messages.UI_INSDLG_SetPropertyListEditor_Edit__Name_1;
		opEditValue = Messages.UI_INSDLG_SetPropertyListEditor_Edit__Property_2;
		opMoveUp = Messages.JSFJavaBeanSetPropertyListEditor_Up;
		opMoveDown = Messages.JSFJavaBeanSetPropertyListEditor_Down;
		opDelete = Messages.JSFJavaBeanSetPropertyListEditor_Remove;

		opNew = Messages.JSFJavaBeanSetPropertyListEditor_Add;
		listTitle = Messages.Add_MapandListValue_Values_5;  
		columnWidths = cWidths;
		columnTitles = cTitles;
		
		return super.createArea(parent);
	}
	
	/**
	 * Allocates the editors array of editorsNum slots on first use, then caches one property-value
	 * cell editor per column, so later calls for the same column return the same instance.
	 */
	protected CellEditor getCellEditor(int columnToEdit) {
		if (editors == null)
			editors = new CellEditor[editorsNum];
		CellEditor editorToEdit = editors[columnToEdit];
		if (editorToEdit != null)
			return editorToEdit;
		editorToEdit = new JSFJavaBeanPropertyValueCellEditor(dataTable);
		editors[columnToEdit] = editorToEdit;
		return editorToEdit;
	}
	
	/**
	 * Each row becomes one jsp:setProperty element, with column 0 as "property" and column 1 as
	 * "value", each added only when not empty; the row's stored "InsertElementData" is carried
	 * over through setData.
	 */
	public Iterator<InsertElementImpl> getList() {
		TableItem[] ti = dataTable.getItems();
		Vector<InsertElementImpl> ol = new Vector<InsertElementImpl>(ti.length);
		for(int i=0;i<ti.length;i++){
			InsertElementImpl ie = new InsertElementImpl("jsp:setProperty"); //$NON-NLS-1$
			String value = ti[i].getText(0);
			if(value.length()>0)ie.pushAttribute("property",value); //$NON-NLS-1$
			value = ti[i].getText(1);
			if(value.length()>0)	ie.pushAttribute("value",value); //$NON-NLS-1$
			ie.setData(ti[i].getData("InsertElementData")); //$NON-NLS-1$
			ol.add(ie);
		}
		return ol.iterator();
	}
	/**
	 * Drains initialData, so a second call adds no rows until setList or updateList supplies a
	 * fresh iterator; a null iterator adds nothing.
	 */
	protected void initTable() {
		if(initialData==null)return;
		while(initialData.hasNext()){
			IInsertElement ie = (IInsertElement)initialData.next();
			String sName = ie.getAttribute("property"); //$NON-NLS-1$
			String sValue = ie.getAttribute("value"); //$NON-NLS-1$
			TableItem ti= new TableItem(dataTable,SWT.NONE);
			ti.setText(0,sName);
			ti.setText(1,sValue);
			ti.setData("InsertElementData", ie.getData()); //$NON-NLS-1$
		}
	}
	/**
	 * Requires values to hold at least two slots; values[1] is written only when the dialog closes
	 * with OK, and the result tells the caller whether that happened.
	 */
	boolean openBeanPropertyDialog(String[] values) {
		SelectBeanPropertyDialog dialog = new SelectBeanPropertyDialog(getShell(),docUtil);
		int ret = dialog.open();
		if(ret==Window.OK){
			values[1] = dialog.getValueString();
			return true;
		}
		return false;
	}
	void setDocumentUtil(DocumentUtil docUtil){
		this.docUtil = docUtil;
	}
	void setList(Iterator setPropertiesList) {
		initialData = setPropertiesList;
	}
	/**
	 * Unlike setList, this rebuilds the rows at once when the table already exists; before then it
	 * only stores the iterator.
	 */
	void updateList(Iterator setPropertiesList) {
		initialData = setPropertiesList;
		if(dataTable!=null){
			dataTable.removeAll();
			initTable();
		}
	}

	/**
	 * Rows (a,1) and (b,2) give [a,1,b,2] in map mode, and rows x and y give [x,y] otherwise.
	 */
	public Object getData() {
		Vector<Object> v = new Vector<Object>();
		for( int i = 0; i < dataTable.getItemCount(); i++) {
			TableItem ti = dataTable.getItem(i);
			v.add(ti.getText(0));
			if( m_bIsMap ) {
				v.add(ti.getText(1));
			}
		}
		return v;
	}
	
	/**
	 * Reverses getData; in map mode ++i consumes each following element as the value, so the
	 * Vector must hold an even number of strings.
	 */
	public void initialize(Object o)
	{
		if( o != null) {
			Vector v = (Vector)o;
			for( int i = 0; i < v.size(); i++ ) {
				TableItem ti = new TableItem(dataTable,SWT.NONE);
				ti.setText(0,(String)v.get(i));
				if( m_bIsMap ) {
					ti.setText(1,(String)v.get(++i));				
				}
			}
		}		
	}
	
	/**
	 * Map rows (a,1) and (b,2) give "[a,1],[b,2]", list rows x and y give "x,y", and an empty
	 * table gives "".
	 */
	public String getValue() {
		StringBuffer retValue = new StringBuffer();
		int count = dataTable.getItemCount();
		TableItem ti;
		for( int i = 0; i < count; i++) {
			ti = dataTable.getItem(i);
			if( m_bIsMap )
				retValue.append("["); //$NON-NLS-1$
			retValue.append(ti.getText(0));
			if( m_bIsMap ) {
				retValue.append(","); //$NON-NLS-1$
				retValue.append(ti.getText(1));  
			}
			if( m_bIsMap )
				retValue.append("]"); //$NON-NLS-1$
			if (i != (count - 1)) {
				retValue.append(","); //$NON-NLS-1$
			}
		}
		return retValue.toString();
	}
	
}
