/*
 * Builds a two-column table viewer listing the from clause's tables and their aliases. The
 * constructor creates the SWT table and headers, fixes column widths at 180 and 100 pixels, and
 * wires a FromGridContentProvider for rows, a label provider for text and an alias-only cell
 * editor. refresh is overridden so each redraw also reaches the owning tables composite when one
 * was given.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.b2b.gui.NavigableTableViewer;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlwizard.SQLWizardNBTables;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * FromGridViewer
 * 
 * 
 */
public class FromGridViewer extends NavigableTableViewer
 {
	public static final String copyright = "(c) Copyright Example Systems Inc. 2001, 2002.";
	Table table;
	TableColumn c1, c2;
	FromGridLabelProvider fromGridLabelProvider;
	/**
	 * The tables page that refresh notifies; it may be null, in which case refresh only redraws.
	 */
	SQLWizardNBTables tablesComposite;

	/**
	 * Cell editor for the alias column
	 */
	static class AliasCellEditor extends TextCellEditor
	{
		private final FromGridViewer gridViewer;
		public AliasCellEditor(FromGridViewer viewer,Composite parent) {
			super(parent);
			this.gridViewer = viewer;
		}
		/**
		 * Only FromTableElement values load the alias text, which can be null when the correlation
		 * has no name; other values leave the editor unchanged.
		 */
		protected void doSetValue(Object value)
		{
			String result;
			if(value instanceof FromTableElement)
			{
				FromTableElement ste = (FromTableElement)value;

				// Set alias column
				result = (String)ste.getAlias();
				super.doSetValue(result);
			}
		}
	}

	/**
	 * LabelProvider
	 * 
	 * 
	 */
	static class FromGridLabelProvider extends LabelProvider implements ITableLabelProvider
	{
		private final FromGridViewer gridViewer;
		FromGridLabelProvider(FromGridViewer viewer)
		{
			gridViewer = viewer;
		}
		public String getColumnText(Object element,int col)
		{
			String columnValue;
			if(element instanceof FromTableElement)
			{
				FromTableElement ste = (FromTableElement)element;
				// Unlike the column grid there is no qualified mode here: the table column always
				// shows the schema prefix when a schema exists.
				columnValue = ste.getColumnText(col);
			}
			else
			{
				columnValue ="";
			}
	
			return columnValue;
		}
		/** Gets the column image; no images are shown.
		 */
		public Image getColumnImage(Object element, int col)
		{
			return null;
		}
	}
	/**
	 * FromGridViewer constructor comment.
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	public FromGridViewer(SQLDomainModel parentDomainModel,Composite parent,SQLWizardNBTables tComp)
	{
		super(new Table(parent,SWT.FULL_SELECTION | SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL));
		this.tablesComposite = tComp;
		table = getTable();
		table.setLinesVisible(false);
		table.setHeaderVisible(true);
		c1 = new TableColumn(table,SWT.NONE);
		c1.setWidth(70);
		c1.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_TABLE"));
		c2 = new TableColumn(table,SWT.NONE);
		c2.setWidth(30);
		c2.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ALIAS"));
		TableLayout layout = new TableLayout(); 
		// Fixed pixel widths of 180 and 100 take effect when the layout runs, replacing the 70 and
		// 30 set directly on the columns.
		layout.addColumnData(new ColumnPixelData(180,true));  
		layout.addColumnData(new ColumnPixelData(100,true));  
		table.setLayout(layout); 
		// Form the layout data
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		layoutData.widthHint = 50;
		layoutData.heightHint = 50;
		table.setLayoutData(layoutData); 
	
		// The alias property name must match the "Prop Alias" literal that FromTableElement.modify
		// compares against.
		String[] columnProperties = {"Prop Table", "Prop Alias"};
		setColumnProperties(columnProperties);
		
		CellEditor[] cellEditors = new CellEditor[2];
		// Table names are not editable; only the alias column has an editor.
		cellEditors[0] = null;
		cellEditors[1] = new AliasCellEditor(this,table);
		setCellEditors(cellEditors);
		setCellModifier(new Modifier());
		FromGridContentProvider fcp = 
		 new FromGridContentProvider(parentDomainModel.getAdapterFactory());
		setContentProvider(fcp);
		fromGridLabelProvider = new FromGridLabelProvider(this);
		setLabelProvider(fromGridLabelProvider);
	}
	/**
	 * Refreshes the grid and rechecks whether the tables page is complete.
	 */
	public void refresh() {
		// Rows are redrawn first, and every refresh, including those from
		// FromGridContentProvider.notifyChanged, then calls isComplete on the tables page.
		super.refresh();
		if (tablesComposite != null) {
			tablesComposite.isComplete();
		}
	}

}
