/*
 * Builds a two-column SWT table for editing ORDER BY entries: the first column shows the sorted
 * column and cannot be edited, and the second shows ASC or DESC and is edited through a combo box.
 * Rows come from OrderGridContentProvider, and their text comes from the nested label provider,
 * which asks each OrderTableElement for its cell text. The qualifiedColumns flag is state shared
 * with that label provider, so setColumnsQualified changes it and then refreshes to redraw the
 * names.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.b2b.gui.ComboBoxCellEditor;
import com.ibm.etools.b2b.gui.NavigableTableViewer;
import com.ibm.etools.sqlbuilder.internal.util.LabelValuePair;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class OrderGridViewer extends NavigableTableViewer
{
	public static final String copyright = "(c) Copyright Example Co. 2001, 2002."; //$NON-NLS-1$
	Table table;
	TableColumn c1, c2;	
	boolean qualifiedColumns;
	OrderGridLabelProvider orderGridLabelProvider;
	
	public OrderGridViewer(SQLDomainModel dModel, Composite parent)
	{
		// SWT.FULL_SELECTION highlights whole rows, and SWT.MULTI allows several rows to be
		// selected at once.
		super(new Table(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION));
		table = super.getTable();
		table.setLinesVisible(false);
		table.setHeaderVisible(true);				
			
		// column1
		c1 = new TableColumn(table, SWT.NONE);
		c1.setWidth(70);
		c1.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_COLUMN")); //$NON-NLS-1$
		
		// column2
		c2 = new TableColumn(table, SWT.NONE);		
		c2.setWidth(30);
		c2.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SORT")); //$NON-NLS-1$
						
		TableLayout tableLayout = new TableLayout();
		// The weights 70 and 30 match the initial pixel widths, so the table layout keeps a 70 to
		// 30 split when the table is resized; true lets the user resize each column.
		tableLayout.addColumnData(new ColumnWeightData(70, true));
		tableLayout.addColumnData(new ColumnWeightData(30, true));
						
		table.setLayout(tableLayout);
		
		GridData tableData = new GridData(GridData.FILL_BOTH);
		// Small size hints keep the table from demanding space, and FILL_BOTH then lets it grow
		// into the parent's cell.
		tableData.widthHint = 50;
		tableData.heightHint = 50;
		table.setLayoutData(tableData);
		
		// These property names identify the columns to the cell modifier; OrderTableElement.modify
		// compares against "Prop OrderType", so the two strings must stay in step.
		String [] columnProps = new String [] { "Prop Column", "Prop OrderType"};
		setColumnProperties(columnProps);
		
		CellEditor[] editors = new CellEditor[2];
        
        // With no editor, the column's cells cannot be edited in place.
        editors[0] = null;
        editors[1] = new SortTypeComboBoxCellEditor(this, table);
        
        super.setCellEditors(editors);
        setCellModifier(new Modifier());
		
		OrderGridContentProvider orderGridContentProvider = new OrderGridContentProvider(dModel.getAdapterFactory());			
		setContentProvider(orderGridContentProvider);
		orderGridLabelProvider = new OrderGridLabelProvider(this);
		setLabelProvider(orderGridLabelProvider);
	}
	
	static class SortTypeComboBoxCellEditor extends ComboBoxCellEditor
	{
		private final OrderGridViewer viewer;

		public SortTypeComboBoxCellEditor(OrderGridViewer v, Composite parent) {
		    // Each pair uses the SQL keyword as both label and value, which are the same strings
		    // OrderTableElement.modify matches.
		    super(parent, new LabelValuePair[2]);
		    
		    viewer = v;
		    LabelValuePair[] labels = getLabelValuePairs();
		    labels[0] = new LabelValuePair("ASC", "ASC");
		    labels[1] = new LabelValuePair("DESC", "DESC");
		}		
	}
	
	static class OrderGridLabelProvider extends LabelProvider implements ITableLabelProvider
	{		
		private final OrderGridViewer viewer;

		OrderGridLabelProvider(OrderGridViewer v)
		{
			viewer = v;
		}
		
		public String getColumnText(Object object, int columnIndex)
		{
			if (object instanceof OrderTableElement)
			{				
				OrderTableElement element = (OrderTableElement)object;
				// The viewer's current flag is passed on each call, so a refresh after
				// setColumnsQualified is enough to switch between plain and qualified names.
				return element.getColumnText(columnIndex, viewer.qualifiedColumns);				
			}
			else
			return ""; //$NON-NLS-1$
		}
		
		public Image getColumnImage(Object element, int columnIndex)
		{
			return null;			
		}
		
	} 
	
	public void setColumnsQualified(boolean b)
	{
		qualifiedColumns = b;
		refresh();
	}
		
}
