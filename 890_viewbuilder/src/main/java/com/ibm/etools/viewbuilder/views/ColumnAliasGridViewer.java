/*
 * Shows a two-column table for a view. The left column holds the name under which each query
 * column appears, and the right column holds the editable name of the matching view column. The
 * content provider builds one ColumnAliasTableElement for each pair of query column and view
 * column, and the label provider reads cell text back from those elements. Alias edits go from
 * AliasCellEditor to Modifier, which checks the editor's validation state and then, on a later UI
 * event, applies the new name to the element and so to the view column. setEditor must be called
 * before any edit is applied.
 */
package com.ibm.etools.viewbuilder.views;

import com.ibm.etools.b2b.gui.TableNavigator;
import com.ibm.etools.emf.edit.provider.ComposedAdapterFactory;
import com.ibm.etools.emf.edit.provider.IStructuredItemContentProvider;
import com.ibm.etools.emf.notify.AdapterFactory;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.views.GridContentProvider;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.viewbuilder.ViewBuilderEditor;
import com.ibm.etools.viewbuilder.ViewBuilderPlugin;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Grid viewer for views, listing each query column next to the
 * editable alias of the corresponding view column.
 */
public class ColumnAliasGridViewer extends TableViewer {

    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002."; 

	protected Table table;
	protected TableColumn c1;
	protected TableColumn c2;
	protected ColumnAliasGridLabelProvider columnAliasLabelProvider;
	protected ComposedAdapterFactory composedAdapterFactory;
	protected TableNavigator tableNavigator;
	private ViewBuilderEditor editor = null;

	public ColumnAliasGridViewer(Composite parent) {

		// The table allows multiple selection with whole-row highlighting, and a TableNavigator is
		// attached to the same table and viewer.
		super(new Table(parent, SWT.MULTI | SWT.FULL_SELECTION));
		table = getTable();		
		
		tableNavigator = new TableNavigator(table,this);

		// setup table
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		table.setLayoutData(data);
		TableLayout tl = new TableLayout();
		// Fixed pixel widths: 200 for the column names and 100 for the aliases.
		tl.addColumnData(new ColumnPixelData(200));
		tl.addColumnData(new ColumnPixelData(100));
		table.setLayout(tl);

		// set up column headings		
		c1 = new TableColumn(table, SWT.NONE);
		c1.setText(ViewBuilderPlugin.getVBString("_UI_TABLE_HEADING_COLUMN")); //$NON-NLS-1$
		c2 = new TableColumn(table, SWT.NONE);
		c2.setText(ViewBuilderPlugin.getVBString("_UI_TABLE_HEADING_ALIAS")); //$NON-NLS-1$

		// The second property is the string that ColumnAliasTableElement.modify checks, so only
		// edits reported under it change the alias.
		setColumnProperties(new String[] {
			"com.ibm.etools.viewbuilder.VIEW_COLUMN", //$NON-NLS-1$
			"com.ibm.etools.viewbuilder.VIEW_COLUMN_ALIAS" }); //$NON-NLS-1$	

		// set up editor
		CellEditor[] editors =
			new CellEditor[] { null, new AliasCellEditor(this, table)};

		// The first column has no cell editor, so only the alias column can be edited, even though
		// canModify always returns true.
		setCellEditors(editors);
		tableNavigator.moveCellEditorsAbove(editors);
		setCellModifier(new Modifier());
		
		// The composed factory combines the SQL builder's adapters with RDB schema item providers;
		// the content provider reaches it through the viewer's field to adapt the view and its
		// columns.
		AdapterFactory[] adapterFactoryList = new AdapterFactory[2];
		adapterFactoryList[0] = SQLBuilderPlugin.getAdapterFactory();
		adapterFactoryList[1] = new RDBSchemaItemProviderAdapterFactory();
		composedAdapterFactory = new ComposedAdapterFactory(adapterFactoryList);
								
		setContentProvider(new ColumnAliasGridContentProvider(this,composedAdapterFactory));
		setLabelProvider(new ColumnAliasGridLabelProvider(this));
		
	}

	/**
	 * Holds the editor that Modifier uses for validation, the reload flag and dirty status;
	 * Modifier.modify dereferences it, so it must be set before an alias is edited.
	 */
	public void setEditor(ViewBuilderEditor editor) {
	  this.editor = editor;
	}
	/**
	 * The ColumnAliasGridViewer Content Provider class.
	 */
	public static class ColumnAliasGridContentProvider extends GridContentProvider {

		private final ColumnAliasGridViewer viewer;
	
		public ColumnAliasGridContentProvider( ColumnAliasGridViewer viewer, AdapterFactory adapterFactory) {
			super(adapterFactory);
			this.viewer = viewer;
		}
		/**
		* This method returns the elements to be placed in the table viewer.
		* The view and its columns are adapted first, then one element is created
		* for each pair of query column and view column.
		*/
		
		public Object[] getElements(Object value) {
			// Any input other than an RDBView yields null; for a view, the element list is rebuilt
			// from scratch on every call.
			if (value instanceof RDBView) {
				super.tableElements = new Vector();
				RDBView rdbview = (RDBView) value;
				if (rdbview != null) {
					viewer.composedAdapterFactory.adapt(rdbview, IStructuredItemContentProvider.class);
					for (Iterator it = rdbview.getColumns().iterator(); it.hasNext();) {
						viewer.composedAdapterFactory.adapt(it.next(), IStructuredItemContentProvider.class);
					}
					Iterator iterator = rdbview.getQuery().getQueryColumns().iterator();
					Iterator iteratorColumns = rdbview.getColumns().iterator();
					int n = rdbview.getQuery().getQueryColumns().size();
					int m = rdbview.getColumns().size();
					String aliasString;
					// Query columns and view columns are paired in order, and the loop stops at
					// the shorter list. For example, query columns ID AS EID and NAME with view
					// columns C1, C2 and C3 give two rows, (EID, C1) and (NAME, C2), and C3 gets
					// no row.
					for (; iterator.hasNext() && iteratorColumns.hasNext();) {
						Object nextElement = iterator.next();
						// The displayed name falls back in order: first a non-empty alias name,
						// then the referenced column's name. A plain RDBColumn shows its own name,
						// and any other query item shows an empty string.
						aliasString = "";
						if (nextElement instanceof SQLColumnExpression) {
							SQLColumnExpression qexp = (SQLColumnExpression) nextElement;
							if (qexp.getAlias() != null) {
								SQLCorrelation temp = qexp.getAlias();
								if (temp.getName() != null && !temp.getName().equals("")) {
									aliasString = temp.getName();
								}
							}
							if (aliasString == "") {
								aliasString = ((RDBField)qexp.getReferencedColumn()).getName();
							}
						} else if (nextElement instanceof RDBColumn) {
							aliasString = ((RDBColumn)nextElement).getName();
						}
						
						// Each element starts with the view column's current name as its alias.
						createNewColumnAliasElement(rdbview, aliasString, (RDBColumn)iteratorColumns.next());
					}

				}
				
				return super.tableElements.toArray();
			}
			return null;
		}

		/**
		* Creates a ColumnAliasTableElement and adds it to tableElements.
		* This is called from getElements.
		*/
		private void createNewColumnAliasElement(RDBView rdbView, String string, RDBColumn column) {
			super.tableElements.add(new ColumnAliasTableElement(rdbView, string, column));
		}
	}

	/**
	 * The ColumnAliasGridViewer Label Provider class.
	 */
	static class ColumnAliasGridLabelProvider
		extends LabelProvider
		implements ITableLabelProvider {

		private final ColumnAliasGridViewer viewer;

		ColumnAliasGridLabelProvider(ColumnAliasGridViewer viewer) {
			super();
			this.viewer = viewer;
		}

		/**
		 * Listens to column label requests
		 */
		public String getColumnText(Object obj, int index) {
			// Index 0 gives the query column name and index 1 the alias; any other index or
			// non-element gives an empty string.
			if (obj instanceof ColumnAliasTableElement) {
				return ((ColumnAliasTableElement)obj).getColumnText(index);
			} 
			return ""; //$NON-NLS-1$
		}
		/**
		 * Listens to column image requests
		 */
		public Image getColumnImage(Object obj, int index) {		
			// Neither column shows an image.
			return null;
		}
	}

	class Modifier implements ICellModifier {

		/**
		 * The last edit is kept in these fields, and the deferred runnable below reads them when
		 * it runs.
		 */
		protected Object currentData;
		protected Object currentProperty;
		protected Object currentValue;

		/**
		 * Listens for property edits
		 */
		public boolean canModify(Object data, String property) {

			return true;

		}

		/**
		 * Returns the element itself as the value for the cell editor.
		 */
		public Object getValue(Object data, String property) {
			// Hands the whole element to the cell editor; AliasCellEditor.doSetValue takes the
			// alias text from it.
			return data;

		}
		
		/**
		 * This method is called when our cell editors lose focus. It is also
		 * called when an edit has not finished, but we have to set the model.
		 */
		public void modify(Object item,final String property, final Object valueObj) {
			int itemIndex, itemCount;
			currentData = ((TableItem) item).getData();
			currentProperty = property;
			currentValue = valueObj;
			// A value that is the element object itself, as getValue hands out, is not new text
			// and is ignored.
			if (currentValue != currentData) {
				if (currentData instanceof ColumnAliasTableElement) { // Modifying a ColumnAliasTableElement
					Table table = getTable();
					itemIndex = table.indexOf((TableItem)item);
					itemCount = table.getItemCount();
					// The reload flag is cleared before validating, so a reload caused by
					// validateState can be detected afterwards; on an error status or a reload,
					// the edit is dropped.
					editor.setReloadFlag(false);
					if (editor.getValidateEditListener().validateState().getSeverity() != IStatus.ERROR && !editor.getReloadFlag()) {
						table = getTable();
						// Validation may have refreshed the table, so the item is fetched again by
						// its old index; if the row count changed, that index no longer matches
						// and the edit is dropped.
						if (table.getItemCount()!=itemCount) return;
						item = table.getItem(itemIndex);
						currentData = ((Widget)item).getData();
					} else return;
				} 
				// The model change runs on a later UI event rather than inside the cell editor
				// callback. It renames the view column through ColumnAliasTableElement.modify and
				// then updates the editor's dirty status.
				Display.getCurrent().asyncExec(new Runnable() {
					public void run() {
						if (currentData instanceof ColumnAliasTableElement) { // Modifying a ColumnAliasTableElement
							((ColumnAliasTableElement)currentData).modify(currentProperty, currentValue);
							editor.updateDirtyStatus();
						}
					}
				});
			}
		}
	}

	/**
	 * Cell Editor class for the column alias portion of the GridViewer
	 */
	static class AliasCellEditor extends TextCellEditor implements FocusListener{

		private final ColumnAliasGridViewer viewer;

		public AliasCellEditor(ColumnAliasGridViewer viewer, Composite table) {
			super(table);
			this.viewer = viewer;
			((Control)text).addFocusListener(this);
		}

		/**
		 * Moving focus out of the text field commits the typed alias through the normal apply
		 * path, which ends in Modifier.modify.
		 */
		public void focusLost(FocusEvent e) {
			AliasCellEditor.this.fireApplyEditorValue();
		}

		public void focusGained(FocusEvent e) { }
		
		/**
		 * Receives the element from Modifier.getValue and shows its alias; any other value leaves
		 * the text unchanged.
		 */
		protected void doSetValue(Object value) {			
			if (value instanceof ColumnAliasTableElement) {
				super.doSetValue(((ColumnAliasTableElement)value).getColumnText(1));
			} 
		}
	}
}
