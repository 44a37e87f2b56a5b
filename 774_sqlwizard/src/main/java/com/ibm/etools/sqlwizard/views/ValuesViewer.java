/*
 * Shows a three-column table (column, type, value) whose rows are ValuesTableElement objects, with
 * cell text taken from each element. Only the value column can be edited, through an editable
 * combo box. The combo offers a build command, plus edit and replace commands when the row already
 * holds an expression, and it rebuilds these items from the selected row. Typed text becomes a
 * parsed expression, while a chosen command string passes through unchanged so the element can
 * open the expression builder. refresh first updates the notebook page's completion state from the
 * insert or update check and then refreshes the table, but it does neither while the value editor
 * is active.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.b2b.gui.NavigableTableViewer;
import com.ibm.etools.sqlbuilder.internal.util.LabelValuePair;
import com.ibm.etools.sqlbuilder.model.SQLBuilderConstants;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlbuilder.views.EditComboBoxCellEditor;
import com.ibm.etools.sqlquery.ExpressionHelper;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.sqlwizard.SQLWizardNotebookPage;
import com.ibm.etools.sqlwizard.SQLWizardPages;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.help.WorkbenchHelp;

/** 
 * Values Viewer class.
 */
public class ValuesViewer extends NavigableTableViewer {
	
	public static final String copyright = "(c) Copyright Sample Vendor 2001, 2002.";
	
	/** TableColumn */
	TableColumn c1, c2, c3;
	
	/** ValuesLabelProvider */
	ValuesLabelProvider valuesLabelProvider;
	
	/** SQLDomainModel */
	SQLDomainModel domainModel; 
	
	/** Table  */
	Table table;
	
	/** SQLWizardNotebookPage */
	SQLWizardNotebookPage notebookPage;
	
	/** EditComboBoxCellEditor */
	EditComboBoxCellEditor expressionCellEditor = null;

	
	/**
	 * 
	 * Values label provider inner class
	 **/
	static class ValuesLabelProvider extends LabelProvider implements ITableLabelProvider{
		
		private final ValuesViewer valuesViewer;
		
		ValuesLabelProvider(ValuesViewer vViewer) {
			super();
			this.valuesViewer = vViewer;
		}
	
		/**
		 * Returns the text for the table table column.
		 * 
		 * @param object
		 * @param columnIndex
		 */
		public String getColumnText(Object object, int columnIndex) {
		
			// Rows that are not ValuesTableElement objects show empty text in every column.
			if (object instanceof ValuesTableElement) {
				ValuesTableElement columnElement = (ValuesTableElement) object;
				return columnElement.getColumnText(columnIndex);
			}
			return "";
		}
		
		/**
		 * Returns the the image for the table cell.
		 * 
		 * @param object
		 * @param index
		 */
		public Image getColumnImage(Object object, int index) {
		     // No cell shows an image.
		     return null;
		}

	};
	
	/**
	 * ValuesViewer class constructor.
	 * 
	 * @param domainModel
	 * @param parent
	 */
	public ValuesViewer(SQLDomainModel domainModel, Composite parent) {
		// The table allows full-row and multiple selection and has a border and both scroll bars.
		super(new Table(parent, SWT.FULL_SELECTION | SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL));	

		this.domainModel = domainModel;
		table = this.getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		c1 = new TableColumn(table, SWT.NONE);
		c1.setWidth(70);
		c1.setText(SQLWizardPlugin.getPlugin().getResourceBundle().
				getString("_UI_COLUMN"));
		
		c2 = new TableColumn(table, SWT.NONE);
		c2.setWidth(70);
		c2.setText(SQLWizardPlugin.getPlugin().getResourceBundle().
				getString("_UI_TYPE"));
		
		c3 = new TableColumn(table, SWT.NONE);
		c3.setWidth(70);
		c3.setText(SQLWizardPlugin.getPlugin().getResourceBundle().
				getString("_UI_VALUE"));
		
		// Equal weights of 50 split the table width evenly among the three columns whenever the
		// table is laid out, replacing the initial widths of 70.
		TableLayout layout = new TableLayout();			  
		layout.addColumnData(new ColumnWeightData(50, true));
		layout.addColumnData(new ColumnWeightData(50, true));
		layout.addColumnData(new ColumnWeightData(50, true));
		table.setLayout(layout);

		GridData data = new GridData(GridData.FILL_BOTH);
		// The small width and height hints keep the table's preferred size low, while FILL_BOTH
		// lets it grow into the space available.
		data.widthHint = 50;
		data.heightHint = 50;
		table.setLayoutData(data);
		
		WorkbenchHelp.setHelp(table, "com.ibm.etools.sqlwizard.sqlz0620");

		// Property names line up by index with the table columns; "Prop Value" is the key that
		// ValuesTableElement.modify checks for.
		final String[] columnProps = {
				"Prop Column", // column name
				"Prop Type", // column type
				"Prop Value" // value
		};
		this.setColumnProperties(columnProps);
		
		// Only the value column gets an editor; building it here also stores it in
		// expressionCellEditor, which refresh and refreshCellEditor use.
		final CellEditor[] cellEditors = new CellEditor[] {
				null,
				null,
				getExprComboBoxCellEditor()
		};

		this.setCellEditors(cellEditors);
		this.setCellModifier(new Modifier());
		
		final ValuesContentProvider valuesContentProvider = new ValuesContentProvider(domainModel);

		// Set the content and label provider of the viewer
		this.setContentProvider(valuesContentProvider);
		valuesLabelProvider = new ValuesLabelProvider(this);
		this.setLabelProvider(valuesLabelProvider);
	}
	
	/**
	 * Refreshes the cell editor for a given table element
	 * 
	 * @param index the index of the editable table element
	 */
	public void refreshCellEditor(int index){		
		// The build item is always created first. When the row at this index already has an
		// expression, edit and replace items are also created, so the choices match the row's
		// state.
		final Object obj = getElementAt(index);
		LabelValuePair[] valueComboItems = new LabelValuePair[]{	
				new LabelValuePair(SQLBuilderConstants.P_BUILD_EXPRESSION,SQLBuilderConstants.P_BUILD_EXPRESSION)
		};			
		expressionCellEditor.createItems(valueComboItems);
		if (obj instanceof ValuesTableElement){
			final Object expr = ((ValuesTableElement)obj).getExpression();
			if (expr != null) {
				LabelValuePair[] exprComboItems = new LabelValuePair[]{
						new LabelValuePair(SQLBuilderConstants.P_EDIT_EXPRESSION,SQLBuilderConstants.P_EDIT_EXPRESSION) ,
						new LabelValuePair(SQLBuilderConstants.P_REPLACE_EXPRESSION,SQLBuilderConstants.P_REPLACE_EXPRESSION)
				};
				expressionCellEditor.createItems(exprComboItems);
			}
		}
		final CellEditor[] cellEditors = new CellEditor[] {
				null,
				null,
				expressionCellEditor
		};
		// The editor array is set again so the viewer uses the rebuilt combo for the value column.
		this.setCellEditors(cellEditors);
	}
	
	/**
	 * 
	 * 
	 * ExprEditComboBoxCellEditor inner class.
	 */
	static class ExprEditComboBoxCellEditor extends EditComboBoxCellEditor{
				
		private final ValuesViewer valuesViewer;
		ValuesViewer viewer;

		/**
		 * ExprEditComboBoxCellEditor class constructor.
		 * 
		 * @param vViewer the ValuesViewer
		 * @param parent 
		 * @param items - List of LabelValuePair
		 * @param showHistoryItems
		 * @param viewer the ValuesViewer
		 */
		public ExprEditComboBoxCellEditor(ValuesViewer vViewer,Composite parent, LabelValuePair[] items, boolean showHistoryItems, ValuesViewer viewer) {
			super(parent, items, showHistoryItems);
			this.valuesViewer = vViewer;
			this.viewer = viewer;
		}

		/**
		 * Returns the LabelValuePair.
		 * 
		 * @param newValue
		 * @return the LabelValuePair
		 */
		protected LabelValuePair createComboBoxItem(String newValue) {		
			// Text that is none of the three command strings is parsed into an expression, which
			// becomes the item's value. Command strings keep themselves as the value, which is
			// what makes modify open the builder.
			if(!newValue.equals(SQLBuilderConstants.P_BUILD_EXPRESSION) && !newValue.equals(SQLBuilderConstants.P_EDIT_EXPRESSION) &&!newValue.equals(SQLBuilderConstants.P_REPLACE_EXPRESSION)){
				ExpressionHelper eh = new ExpressionHelper();
				return new LabelValuePair(newValue, eh.createExpression(newValue));
			}
			return new LabelValuePair(newValue, newValue);
		}

		/**
		 * Refreshes the combo items.
		 */
		protected void refreshComboItems() {
			// The items come from the selected row, and with no selection (index -1) they are left
			// as they are.
			final Table table = ((TableViewer)viewer).getTable();
			final int row = table.getSelectionIndex();
			if (row >= 0 )
				viewer.refreshCellEditor(row);	
		}
		
		/**
		 * Sets the value for the object
		 *
		 * @param value
		 */
		protected void doSetValue(Object value) {
			super.doSetValue(value);
		}
	}
	
	/**
	 * Refreshes the table viewer.
	 */
	public void refresh(){
		// While the value editor is active, neither page completion nor the table is refreshed.
		if(expressionCellEditor != null && expressionCellEditor.isActivated()){
		
		}
		else{
			if(notebookPage != null){
				// The cast assumes the page's wizard is an SQLWizardPages; completion is checked
				// only for insert and update models.
				SQLStatement sql = ((SQLWizardPages)notebookPage.getWizard()).getMethodPage().getSQLModel();
		
				if( sql instanceof SQLInsertStatement)
					notebookPage.setPageComplete(notebookPage.insertCanFinish());
				else if ( sql instanceof SQLUpdateStatement)
					notebookPage.setPageComplete(notebookPage.updateCanFinish());
			}
			super.refresh();
		}
	}
	
	/**
	 * Returns the EditComboBoxCellEditor
	 * 
	 * @return the  EditComboBoxCellEditor
	 */
	public EditComboBoxCellEditor getExprComboBoxCellEditor(){
		LabelValuePair[] comboItems = new LabelValuePair[]{
				new LabelValuePair(SQLBuilderConstants.P_BUILD_EXPRESSION,SQLBuilderConstants.P_BUILD_EXPRESSION)
		};

		// Each call creates a new editor on this viewer's table with only the build item and
		// replaces the stored expressionCellEditor.
		expressionCellEditor = new ExprEditComboBoxCellEditor(this, (this.getTable()),
				comboItems, false, this);
		return expressionCellEditor;
	}

	
	/**
	 * Until this is set, refresh only refreshes the table and leaves page completion untouched.
	 */
	public void setNotebook(SQLWizardNotebookPage aNotebook){
		this.notebookPage = aNotebook;
	}
}
