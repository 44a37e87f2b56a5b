package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.mri.CMResources;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Provides an abstract class for summary wizard pages. The page includes the
 * table of values, parameters table, a button panel, and any other
 * layout.
 */
public abstract class PageSummary extends WizardPage
{
	/**
	 * Protected UI fields start null and are assigned only in createControl, so subclasses must
	 * not touch them before the page control exists.
	 */
	protected Button btnShowSQL;                   ///< the button used to show the sql of a generated procedure.
	protected Composite control;
	protected Table paramTable;
	protected Label lblParameters;
	protected SummaryTable sumtab;
	/**
	 * Ordered list of row keys; createControl replaces it with the result of createKeys, and the
	 * table rows follow this order.
	 */
	protected Vector keys = new Vector();
	/**
	 * Maps each key to its displayed value; cleared when the control is built and refilled by
	 * updateValues each time the page is shown.
	 */
	protected Hashtable values = new Hashtable();
		
	public PageSummary(String title)
	{
		super(title);
	}

	public abstract Vector createKeys(); 
		
	/**
	 * Creates the table used to shown the parameters.
	 * @param p the parent composite of the table
	 */
	public abstract Table getParamTable(Composite p);		

	/**
	 * return the string that is the value of the summary table.
	 * @param name the name of the deployment field.
	 * @return the string that represents the value of the field.
	 */
	protected abstract Object getUpdatedValue(Object name);
	
	/**
	 * create the buttom panel of the page.
	 * @param p the parent composite.
	 * @return the composite that includes the control items of the layout.
	 */
	protected abstract Composite createButtom(Composite p);
	
	
	/**
	 * internal class defining the table of summary values.
	 */
	static class SummaryTable extends TableViewer
	{
		Table table;
		TableColumn [] column;
		String[] columnLabels;
		private final PageSummary pageSummary;
		
		public SummaryTable(PageSummary ps, Composite parent)
		{
			// Create and initialize the table
			super(new Table(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL));
			pageSummary = ps;
			// Column 0 shows the key and column 1 its value, matching the two-element row vectors
			// built by the content provider.
			columnLabels = new String[]{CMResources.getString(524),
										CMResources.getString(421)};
			table = getTable();
			table.setLinesVisible(true);
			table.setHeaderVisible(true);
			GridData tempLayoutData = new GridData();
			// A 1x1 size hint keeps the table's preferred size from driving the dialog size; the
			// FILL and grab settings let it take the space that is left.
			tempLayoutData.widthHint = 1;    
			tempLayoutData.heightHint = 1;  
			tempLayoutData.horizontalAlignment = GridData.FILL;
			tempLayoutData.verticalAlignment = GridData.FILL;
			tempLayoutData.grabExcessHorizontalSpace = true;
			tempLayoutData.grabExcessVerticalSpace = true;
			table.setLayoutData(tempLayoutData);

	        TableLayout tempLayout = new TableLayout();
			column = new TableColumn[2];
			// Both columns start at 225 pixels and can be resized.
			int psize = 225;
			for (int i = 0; i < 2; i++)
			{
				tempLayout.addColumnData(new ColumnPixelData(psize, true));			
				column[i] = new TableColumn(table, SWT.NONE);
				column[i].setText(columnLabels[i]);
	        }
			table.setLayout(tempLayout);
			setColumnProperties(columnLabels);

			setLabelProvider(new SummaryTableLabelProvider(ps));
			// The content provider is an inner class of PageSummary, so it reads the values map of
			// the page that created it.
			setContentProvider(ps.new SummaryTableContentProvider());								
			// setInput must follow the providers; the input is the key vector itself, so replacing
			// keys afterwards needs a new setInput to show up.
			setInput(ps.keys);
		}

		public int getSelectedRow()
		{
			// Always returns row 0 and ignores the current selection.
			int i = 0;
			return i; 
		}		
	}	
	
	static class SummaryTableLabelProvider
		extends LabelProvider
		implements ITableLabelProvider	
	{
		private final PageSummary pageSummary;
		
		SummaryTableLabelProvider(PageSummary ps)
		{
			super();
			pageSummary = ps;
		}
		
		public String getColumnText(Object element, int columnIndex)   
		{
			// Each element is a two-item vector of key then value, so columnIndex must be 0 or 1.
			Vector vec = (Vector) element;
		    Object Value = vec.get(columnIndex);
		    String sval = ""; 
		    if (Value != null)
		    		sval = Value.toString();
		    if (sval == null)
		    	sval = "";
		    return sval; 
		}  
		
		public Image getColumnImage(Object element, int i)
		{
			return null;
		}
	}

	class SummaryTableContentProvider
       implements IStructuredContentProvider
	{
        public Object [] getElements(Object inputElement)
        {
        	Vector keys = (Vector) inputElement;
        	Vector rows = new Vector();
        	for (int i = 0; i < keys.size(); i++) {
        	    Object key = keys.get(i);
        	    // A key with no entry in values yields a null cell, which the label provider shows
        	    // as an empty string.
        	    Object value = values.get(key);
        	    Vector item = new Vector();
        	    item.add(key);
        	    item.add(value);
        	    rows.add(item);
        	}
        	
        	return rows.toArray();
        }
 
        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         */
        public void dispose()
        {
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
        }
	}	
		
	/**
	 * Create the layout of the summary page.
	 * @param parent the parent composite.
	 */
	public void createControl(Composite parent)
	{
		// Values are cleared and keys are rebuilt before the summary table is created, because the
		// table's constructor takes the keys vector as its input.
		values.clear();
		keys = this.createKeys();
		control = new Composite(parent, SWT.NONE);
		GridLayout lo = new GridLayout();
		control.setLayout(lo);
		
		GridData tempLayoutData = new GridData();
		tempLayoutData.widthHint = 1;    
		// The summary table and the parameter table both ask for 100 pixels of height and share
		// any extra vertical space.
		tempLayoutData.heightHint = 100;  
		tempLayoutData.horizontalAlignment = GridData.FILL;
		tempLayoutData.verticalAlignment = GridData.FILL;
		tempLayoutData.grabExcessHorizontalSpace = true;
		tempLayoutData.grabExcessVerticalSpace = true;
		sumtab = new SummaryTable(this, control);
		sumtab.getTable().setLayoutData(tempLayoutData);

		GridData tempLayoutData2 = new GridData();
		lblParameters = new Label(control, SWT.LEFT);
		lblParameters.setText(CMResources.getString(450));
		lblParameters.setLayoutData(tempLayoutData2);
	      
		GridData tempLayoutData3 = new GridData();
		tempLayoutData3.widthHint = 1;    
		tempLayoutData3.heightHint = 100;  
		tempLayoutData3.horizontalAlignment = GridData.FILL;
		tempLayoutData3.verticalAlignment = GridData.FILL;
		tempLayoutData3.grabExcessHorizontalSpace = true;
		tempLayoutData3.grabExcessVerticalSpace = true;
		paramTable = getParamTable(control);
		paramTable.setLayoutData(tempLayoutData3);	      

		GridData tempLayoutData1 = new GridData();
		tempLayoutData1.horizontalAlignment = GridData.FILL;
        tempLayoutData1.verticalAlignment = GridData.VERTICAL_ALIGN_END;
        tempLayoutData1.grabExcessHorizontalSpace = true;

		// createButtom must return a composite whose parent is control, or setting GridData on it
		// does not fit the grid layout.
		createButtom(control).setLayoutData(tempLayoutData1);
		setControl(control);
		
		control.setVisible(true);
	}
	
	protected void updateValues()
	{
		Object key=null;
		Object value=null;
		
   		int i;		
    	for (i = 0; i < keys.size(); i++)
        {
    		Object oKey = keys.elementAt(i);
    		value =  getUpdatedValue(oKey);
 			if (value == null) 
 				value = new String(" ");
    		values.put(oKey, value);
        }
	}

	public org.eclipse.swt.widgets.Control getControl()
	{
		return control;	
	}	
	
	/**
	 * Refreshes the summary values whenever the page becomes visible.
	 * @param visible true when visible.
	 */
	public void setVisible(boolean visible)
	{
		// Values are read fresh every time the page is shown, so edits made on earlier wizard
		// pages appear without rebuilding the control.
		if (visible) 
	    {
			updateValues();	
			sumtab.refresh();
		}
		super.setVisible(visible);
	
	}
	
	/**
	 * Always reports the page as valid.
	 */
	public boolean validatePage()
	{	
		return true;
	}	
}
