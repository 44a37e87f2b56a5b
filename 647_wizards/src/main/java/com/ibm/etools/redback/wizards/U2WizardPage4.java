/*
 * Shows the properties of the RBO picked earlier in a table where the user marks Get and Set for
 * each one. Each time the page becomes visible it asks the RbClient for the class definition named
 * by the wizard's getRBOClassName, copies each property name and description into the shared
 * DataRow, and gives that DataRow to the viewer as input. Each row is a Vector of name,
 * description and two Boolean flags at positions 2 and 3. The page is its own label provider and
 * never blocks completion.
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

public class U2WizardPage4 extends WizardPage implements ITableLabelProvider
{
	private U2Wizard parent;
	private Composite composite;
	private Table  table;
	private TableViewer tView;
	private TableColumn[] tc; 
	private RbClient rbclient = null;
	private U2WizardContentProvider contentProvider;
	/**
	 * These strings also serve as the viewer's column properties, so the cell modifier finds the
	 * Get and Set columns by comparing against the same resource strings.
	 */
	private String[] columnNames = {MessageUtil.getString("PROPERTY_NAME"), MessageUtil.getString("PROPERTY_DESC"),
			                        MessageUtil.getString("GET"), MessageUtil.getString("SET")};
	private DataRow dataRow;
	/**
	 * Widths match columnNames by index, so both arrays must have the same length.
	 */
	private int[] columnWidths = {100,200,75,75};
	private boolean connected = false;

	public U2WizardPage4(U2Wizard parent, RbClient rbclient, DataRow dataRow){
		super("New U2 Access Bean");	
		this.parent = parent;
		this.rbclient = rbclient;
		this.dataRow = dataRow;
	}
	
	protected DataRow getDataRow(){
		return this.dataRow;
	}

	public void createControl(Composite parent){

		setMessage(MessageUtil.getString("SELECT_REQUIRED_PROPERTIES"));
		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new org.eclipse.swt.layout.FillLayout() );
		tView = new TableViewer(new Table(composite, SWT.H_SCROLL | SWT.FULL_SELECTION | SWT.BORDER));
		contentProvider = new U2WizardContentProvider(tView);

		tView.setColumnProperties(columnNames);
		tView.setContentProvider(contentProvider);
		tView.setLabelProvider(this);
		
		// Create the cell editors
        table = tView.getTable();
		// Slots 0 and 1 stay null, which leaves name and description read-only.
		CellEditor[] editors = new CellEditor[columnNames.length];
		
		// Checkbox editors for the Get and Set columns
		editors[2] = new CheckboxCellEditor(table);
		editors[3] = new CheckboxCellEditor(table);
		
		tView.setCellModifier(new ICellModifier() {
			public boolean canModify(Object element, String property) {
				if (property.equals(MessageUtil.getString("GET")) ||property.equals(MessageUtil.getString("SET"))) {
					return true;
				}
				return false;
			}

			// Returns the inverse of the stored flag: the Get flag for the Get column, the Set
			// flag for any other property.
			public Object getValue(Object element, String property) {
				Vector v = (Vector) element;
				if (property.equals(MessageUtil.getString("GET"))) {
					int pos = 2;
					if((Boolean)v.elementAt(pos)){
						return Boolean.FALSE;
					}else{
						return Boolean.TRUE;
					}
				} else {
					int pos = 3;
					if((Boolean)v.elementAt(pos)){
						return Boolean.FALSE;
					}else{
						return Boolean.TRUE;
					}
				}				
			}

			public void modify(Object element, String property, Object value) {
				// The viewer passes the TableItem here, not the row, so the row Vector comes from
				// its data. The value argument is not read; the flag is simply flipped, and update
				// redraws the row so its icon changes.
				TableItem item = (TableItem) element;
				Vector row = (Vector) item.getData();
				int pos = -1;
				
				if (property.equals(MessageUtil.getString("GET"))) {
					pos = 2;
				} else{
					pos = 3;
				} 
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
        // Columns are created in column-property order, so column z shows position z of each row
        // Vector.
        for(int z=0;z<columnNames.length;z++){
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setText(columnNames[z]);
			column.setWidth(columnWidths[z]);		
        }
		
		setControl(composite);
		setPageComplete(validatePage());
	}
	
	/**
	 * Each returned item carries its row Vector as data, holding the flags the user set.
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

			// Description z is paired with name z, so both lists must be equally long.
			for(int z=0;z<rboClass.getPropertyNameList().size();z++){
				dataRow.setPropsData(rboClass.getPropertyNameList().elementAt(z).toString(),rboClass.getPropertyDescList().elementAt(z).toString());
			}
			// The viewer takes the whole DataRow; its content provider supplies the row elements.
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
		// Columns 0 and 1 show text only; columns 2 and 3 show an icon chosen by the Boolean at
		// that same index.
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
		// Flag columns return empty text, so only the icon from getColumnImage shows there.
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
