/*
 * Builds a two-column table viewer listing the select statement's result columns and their
 * aliases. The constructor creates the SWT table and headers, sizes them with a 70/30 weighted
 * layout, and wires a ColumnGridContentProvider for rows, a label provider for text and an
 * alias-only cell editor. The label provider reads the viewer's qualifiedColumns flag on every
 * call, so setColumnsQualified changes the flag and refreshes to redraw names with or without
 * their qualifier.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.b2b.gui.NavigableTableViewer;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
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
 * ColumnGridViewer
 * 
 * 
 */
public class ColumnGridViewer extends NavigableTableViewer {
	public static final String copyright = "(c) Copyright Example Systems Inc. 2001, 2002.";
	boolean processUpdates = true;
	Table table;
	TableColumn c1, c2;
	ColumnGridLabelProvider columnGridLabelProvider;
	/**
	 * Read by the label provider for every cell: true shows each column as its full expression
	 * text, and false shows plain column references by their bare column name.
	 */
	boolean qualifiedColumns = true;
	/**
	 * Cell editor for the alias column
	 */
	static class AliasCellEditor extends TextCellEditor
	{
		private final ColumnGridViewer gridViewer;
		public AliasCellEditor(ColumnGridViewer viewer,Composite parent) {
			super(parent);
			this.gridViewer = viewer;
		}
		/**
		 * Only ColumnTableElement values load the alias text; any other value leaves the editor's
		 * current text unchanged.
		 */
		protected void doSetValue(Object value)
		{
			String result;
			if(value instanceof ColumnTableElement)
			{
				ColumnTableElement ste = (ColumnTableElement)value;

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
	static class ColumnGridLabelProvider extends LabelProvider implements ITableLabelProvider
	{
		private final ColumnGridViewer gridViewer;
		ColumnGridLabelProvider(ColumnGridViewer viewer)
		{
			gridViewer = viewer;
		}
		public String getColumnText(Object element,int col)
		{
			String columnValue;
			if(element instanceof ColumnTableElement)
			{
				ColumnTableElement ste = (ColumnTableElement)element;
				columnValue = ste.getColumnText(col,gridViewer.qualifiedColumns);
			}
			else
			{
				// Rows of any other type render as empty cells rather than failing.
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
	 * ColumnGridViewer constructor comment.
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	public ColumnGridViewer(SQLDomainModel parentDomainModel,Composite parent)
	{
		super(new Table(parent,SWT.FULL_SELECTION | SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL));
		table = getTable();
		table.setLinesVisible(false);
		table.setHeaderVisible(true);
		c1 = new TableColumn(table,SWT.NONE);
		c1.setWidth(70);
		c1.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_COLUMN"));
		c2 = new TableColumn(table,SWT.NONE);
		c2.setWidth(30);
		c2.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ALIAS"));
		TableLayout layout = new TableLayout(); 
		// The weights split the table width 70 to 30 between column and alias, and both columns
		// are marked resizable.
		layout.addColumnData(new ColumnWeightData(70,true));  
		layout.addColumnData(new ColumnWeightData(30,true));  
		table.setLayout(layout); 
		// Form the layout data
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		// Small size hints let the surrounding grid layout shrink the table, while FILL_BOTH still
		// lets it grow into the available space.
		layoutData.widthHint = 50;
		layoutData.heightHint = 50;
		table.setLayoutData(layoutData); 
	
		// The alias property name must stay identical to the "Prop Alias" literal that
		// ColumnTableElement.modify compares against.
		String[] columnProperties = {"Prop Column", "Prop Alias"};
		setColumnProperties(columnProperties);
		
		CellEditor[] cellEditors = new CellEditor[2];
		// A null editor leaves the expression column read-only, so only aliases can be edited in
		// place.
		cellEditors[0] = null;
		cellEditors[1] = new AliasCellEditor(this,table);
		setCellEditors(cellEditors);
		setCellModifier(new Modifier());
		ColumnGridContentProvider cgcp = 
		 new ColumnGridContentProvider(parentDomainModel.getAdapterFactory());
		setContentProvider(cgcp);
		columnGridLabelProvider = new ColumnGridLabelProvider(this);
		setLabelProvider(columnGridLabelProvider);
	}
	/**
	 * Set the columns to qualified/unqualified state and refresh the viewer.
	 * @param aQualified state of columns in sql view 
	 */
	public void setColumnsQualified(boolean aQualified)
	{
		qualifiedColumns = aQualified ;
		refresh();
	}
}
