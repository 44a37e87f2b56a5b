/*
 * Shows the methods of the RBO picked earlier in a table where the user ticks Access for each
 * method. On every visit it fetches the class definition named by the wizard's getRBOClassName
 * from the RbClient, copies each method name and description into the shared DataRow, and sets
 * that DataRow as the viewer input. Rows are Vectors of name, description and one Boolean at
 * position 2. The page acts as its own label provider, giving text for the first two columns and a
 * complete or incomplete icon for the flag, and is always complete.
 */
package com.ibm.etools.redback.wizards;

import com.ibm.redback.rbtools.RbClient;
import com.ibm.redback.rbtools.RbRBOClass;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class U2WizardPage5 extends WizardPage implements ITableLabelProvider
{
	private U2Wizard parent;
	private Composite composite;
	private Table  table;
	private TableViewer tView;
	private TableColumn[] tc; 
	private RbClient rbclient = null;
	/**
	 * Also used as the column properties; the cell modifier allows edits only for the ACCESS
	 * string.
	 */
	private String[] columnNames = {MessageUtil.getString("METHOD_NAME"), MessageUtil.getString("METHOD_DESC"), MessageUtil.getString("ACCESS")};
	private DataRow dataRow;
	private DataRow propData;
	private U2WizardContentProvider contentProvider;
	private int[] columnWidths = {100,200,75};
	private boolean connected = false;

	public U2WizardPage5(U2Wizard parent, RbClient rbclient, DataRow dataRow){
		super("New U2 Access Bean");	
		this.parent = parent;
		this.rbclient = rbclient;
		this.dataRow = dataRow;
	}
	

	public void createControl(Composite parent){

		setMessage(MessageUtil.getString("SELECT_REQUIRED_METHODS"));
		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new org.eclipse.swt.layout.FillLayout() );
		tView = new TableViewer(new Table(composite, SWT.H_SCROLL | SWT.FULL_SELECTION | SWT.BORDER));
		contentProvider = new U2WizardContentProvider(tView);

		tView.setColumnProperties(columnNames);
		tView.setContentProvider(contentProvider);
		tView.setLabelProvider(this);
		
		// Create the cell editors
        table = tView.getTable();
		// Only slot 2 receives an editor, so name and description cannot be edited.
		CellEditor[] editors = new CellEditor[columnNames.length];
		
		// Checkbox editor for the Access column
		editors[2] = new CheckboxCellEditor(table);
		
		tView.setCellModifier(new ICellModifier() {
			public boolean canModify(Object element, String property) {
				if (property.equals(MessageUtil.getString("ACCESS"))){
					return true;
				}
				return false;
			}

			// Only the Access column is editable, so the property is not checked; the inverse of
			// the flag at position 2 is returned.
			public Object getValue(Object element, String property) {
				Vector v = (Vector) element;
				int pos = 2;
				if((Boolean)v.elementAt(pos)){
					return Boolean.FALSE;
				}else{
					return Boolean.TRUE;
				}
			}

			public void modify(Object element, String property, Object value) {
				// The element is the TableItem, whose data is the row Vector. The flag is flipped
				// without reading value, and update redraws the row icon.
				TableItem item = (TableItem) element;
				Vector row = (Vector) item.getData();
				int pos = 2;
				if((Boolean)row.elementAt(pos)){
					row.setElementAt(new Boolean(false),pos);					
				}else{
					row.setElementAt(new Boolean(true),pos);															
				}
				tView.update(row, null);											
			}
		});		
		// Assign the cell editors to the viewer 
		tView.setCellEditors(editors);
		
		
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);
        // Column z shows position z of each row Vector and takes width columnWidths[z];
        // columnNames and columnWidths both hold three entries.
        for(int z=0;z<columnNames.length;z++){
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setText(columnNames[z]);
			column.setWidth(columnWidths[z]);		
        }
		
		setControl(composite);
		setPageComplete(validatePage());
	}
	
	/**
	 * Each item's data is its row Vector, so callers can read the Access flag from position 2.
	 */
	public TableItem[] getTableItems(){
		return table.getItems();
	}
	
	public void rboSelected(){
		setPageComplete(validatePage());		
	}
	
	public void setVisible(boolean visible){
		super.setVisible(visible);
		if (visible) {
			String defn = rbclient.getRBOClass(parent.getRBOClassName());
			RbRBOClass rboClass = new RbRBOClass (defn);

			// Pairs each method name with the description at the same index, so both lists must be
			// equally long.
			for(int z=0;z<rboClass.getMethodNameList().size();z++){
				dataRow.setMethodsData(rboClass.getMethodNameList().elementAt(z).toString(),rboClass.getMethodDescList().elementAt(z).toString());
			}
			// The whole DataRow is the input; the content provider yields its rows.
			tView.setInput(dataRow);						
			table.setFocus();
		}
		setPageComplete(validatePage());		
	}

	/**
	 * The page is always complete.
	 */

	protected boolean validatePage() {
		return true;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int index) {
		// Only column 2, the Access flag, gets an icon, chosen from the Boolean at that index.
		if(index<=1){
			return null;
		}else {
			Vector v = (Vector)element;
			if(((Boolean)v.elementAt(index)).booleanValue()){
				return U2WizardImages.COMPLETE_TASK.createImage();				
			}else{
				return U2WizardImages.INCOMPLETE_TASK.createImage();
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int index) {
		// Column 2 returns empty text so only its icon shows.
		if(index>1)return "";
		Vector v = (Vector)element;
		return v.elementAt(index).toString();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Label refreshes come from modify's update call with null properties, which relabels the
		// whole row.
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}
}
