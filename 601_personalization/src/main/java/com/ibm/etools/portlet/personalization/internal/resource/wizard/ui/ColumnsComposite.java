/*
 * Builds the wizard panel where the user chooses which columns of the chosen tables become
 * resource columns. The left tree lists each selected table with its domain columns. The right
 * tree lists the resource columns already picked, with name, display name and SQL type. The arrow
 * buttons change the IResourceTable objects held in the shared IDataModel, then fire a property
 * change and refresh the right tree. The Edit and Primary Key buttons act on one selected resource
 * column. Both trees take the data model as their input and are refreshed when the selected tables
 * or selected columns change.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.ui;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.impl.ResourceColumnImpl;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

public class ColumnsComposite extends Composite implements IDataModelListener {

	/**
	 * Sorts in place by natural ordering and returns the same array. If sorting throws, for
	 * example because an element is not Comparable or the array is null, the exception is logged
	 * and the array comes back in whatever order it is in, or as null.
	 */
	protected static Object[] sort(Object[] array) {
		try {
			Arrays.sort(array);
		} catch (Exception ex) {
			PznPlugin.getLogger().log(ex);
		}
		return array;
	}

	/**
	 * Text editor for the display-name cell of the right tree.
	 */
	private class AliasCellEditor extends TextCellEditor {

		public AliasCellEditor(Composite parent) {
			super(parent);
		}

		/**
		 * Turns a model element into its display name before it reaches the text control. A value
		 * of any other type is dropped, so the text keeps its previous content.
		 */
		protected void doSetValue(Object value) {
			if (value instanceof IResourceProperty) {
				String result = ((IResourceProperty) value).getDisplayName();
				super.doSetValue(result);
			} else if (value instanceof IResourceTable) {
				String result = ((IResourceTable) value).getDisplayName();
				super.doSetValue(result);
			}

		}

	}

	/**
	 * Supplies icons and text for the three columns of the right tree. Index 0 is the name, 1 the
	 * display name and 2 the SQL type, in the same order as the column properties set on the
	 * viewer.
	 */
	private class SelectedColumnsLabelProvider extends LabelProvider implements ITableLabelProvider {

		/**
		 * Only the first column has a model-specific icon. Any element that is not a table is cast
		 * to IResourceColumn, so the tree must hold only tables and resource columns.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			if (columnIndex == 0) {
				if (element instanceof IResourceTable) {
					return PznPlugin.getImage("icons/table.gif"); //$NON-NLS-1$
				} else {
					IResourceColumn column = (IResourceColumn) element;
					// A column gets the key icon when equals() matches it to an entry in its
					// owning table's primary key list. Otherwise it falls through to the plain
					// column icon.
					IResourceColumn[] primaryKeys = column.getOwningTable().getResourcePrimaryKeyColumns();
					for (int i = 0; i < primaryKeys.length; i++) {

						if (primaryKeys[i].equals(column))
							return PznPlugin.getImage("icons/primary_key.gif"); //$NON-NLS-1$

					}
					return PznPlugin.getImage("icons/column.gif"); //$NON-NLS-1$
				}
			} else {
				// The other columns use LabelProvider's default image, which is null, so they show
				// no icon.
				return getImage(element);
			}
		}

		public String getColumnText(Object element, int columnIndex) {
			if (columnIndex == 0) {
				if (element instanceof IResourceColumn) {
					return ((IResourceColumn) element).getName();
				} else if (element instanceof IResourceTable) {
					return ((IResourceTable) element).getName();
				}
			} else if (columnIndex == 1) {
				if (element instanceof IResourceColumn) {
					return ((IResourceColumn) element).getDisplayName();
				} else if (element instanceof IResourceTable) {
					return ((IResourceTable) element).getDisplayName();
				}
			} else if (columnIndex == 2) {
				if (element instanceof IResourceColumn) {
					return ((IResourceColumn) element).getSQLTypeString();
				}
			}
			// Tables have no SQL type, so their third cell, like any unknown index, is blank.
			return ""; //$NON-NLS-1$
		}

	}

	/**
	 * Builds the right tree from the resource columns each table already holds, not from its
	 * domain columns.
	 */
	private class SelectedColumnsContentProvider implements ITreeContentProvider {

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof IResourceTable) {
				IResourceTable table = (IResourceTable) parentElement;
				// Children are shown in sorted order. Non-table elements have none.
				return sort(table.getResourceColumns());
			}
			return new Object[] {};
		}

		public Object getParent(Object element) {
			if (element instanceof IResourceColumn) {
				return ((IResourceColumn) element).getOwningTable();
			}
			return null;
		}

		public boolean hasChildren(Object element) {
			return (element instanceof IResourceTable);
		}

		/**
		 * The shape of the tree depends on the protocol. For LDAP it is a flat list of the primary
		 * table's columns with no table row, or empty when no primary table is set. For other
		 * protocols it shows only the selected tables holding at least one resource column. For
		 * example, with tables A (two columns) and B (none) only A appears.
		 */
		public Object[] getElements(Object inputElement) {
			IDataModel dataModel = (IDataModel) inputElement;

			if (dataModel.getStringProperty("IResourceDataModelProperties.Protocol").equals("LDAP")) { //$NON-NLS-1$ //$NON-NLS-2$
				IResourceTable table = (IResourceTable) dataModel.getProperty("IResourceDataModelProperties.PrimaryTable"); //$NON-NLS-1$
				if (table == null) {
					return new Object[0];
				}
				return sort(table.getResourceColumns());
			} else {
				IResourceTable[] selectedTables = (IResourceTable[]) dataModel.getProperty("IResourceDataModelProperties.SelectedTables"); //$NON-NLS-1$
				List elements = new ArrayList();
				for (int i = 0; i < selectedTables.length; i++) {
					IResourceColumn[] columns = selectedTables[i].getResourceColumns();
					if (columns != null && columns.length > 0)
						elements.add(selectedTables[i]);
				}
				return sort(elements.toArray());
			}

		}

		public void dispose() {
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}

	}

	/**
	 * Text and icons for the left tree. Tables use their name. A datatools Column uses its own
	 * name. Any other element gets LabelProvider's default text, which is its toString().
	 */
	private class AvailableColumnsLabelProvider extends LabelProvider {

		public Image getImage(Object element) {
			if (element instanceof IResourceColumn) {
				return PznPlugin.getImage("icons/column.gif"); //$NON-NLS-1$

			} else if (element instanceof IResourceTable) {
				return PznPlugin.getImage("icons/table.gif"); //$NON-NLS-1$

			}

			return super.getImage(element);
		}

		public String getText(Object element) {
			if (element instanceof Column) {
				return ((Column) element).getName();
			} else if (element instanceof IResourceTable) {
				return ((IResourceTable) element).getName();
			}
			return super.getText(element);
		}

	}

	/**
	 * Builds the left tree: the selected tables at the top level and each table's domain columns
	 * below it.
	 */
	private class AvailableColumnsContentProvider implements ITreeContentProvider {

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof IResourceTable) {
				// Returns null for non-tables. hasChildren reports false for them, so the viewer
				// does not expand them.
				return sort(((IResourceTable) parentElement).getDomainColumns());
			}
			return null;
		}

		public Object getParent(Object element) {
			if (element instanceof Column) {
				return ((Column) element).getTable();
			}
			return null;
		}

		/**
		 * A table with a null or empty domain column list shows no expand arrow.
		 */
		public boolean hasChildren(Object element) {
			if (element instanceof IResourceTable) {
				IResourceTable table = (IResourceTable) element;
				IResourceColumn[] columns = table.getDomainColumns();
				if (columns == null || columns.length == 0) {
					return false;
				} else {
					return true;
				}
			}
			return false;
		}

		/**
		 * Top-level rows are the data model's selected tables, sorted.
		 */
		public Object[] getElements(Object inputElement) {
			IDataModel dm = (IDataModel) inputElement;
			IResourceTable[] tables = (IResourceTable[]) dm.getProperty("IResourceDataModelProperties.SelectedTables"); //$NON-NLS-1$
			return sort(tables);

		}

		public void dispose() {
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}

	}

	// Viewers
	private TreeViewer availableColumnsViewer;
	/**
	 * Both viewers use the data model as their input, so refreshing either one re-reads the tables
	 * from it.
	 */
	private TreeViewer selectedColumnsViewer;
	private IDataModel dataModel;
	/**
	 * Enabled by the right tree's selection listener only while exactly one resource column is
	 * selected.
	 */
	private Button editButton;
	private Button primaryKeyButton;

	/**
	 * Registers this panel as a model listener, then lays out four grid columns. Because grid
	 * cells fill left to right, the creation order sets the order on screen: available tree, add
	 * and remove arrows, selected tree, then the edit buttons.
	 */
	public ColumnsComposite(Composite parent, int style, IDataModel dataModel) {
		super(parent, style);
		this.dataModel = dataModel;
		dataModel.addListener(this);
		GridLayout columnsPageLayout = new GridLayout();
		columnsPageLayout.verticalSpacing = 0;
		columnsPageLayout.horizontalSpacing = 0;
		columnsPageLayout.marginWidth = 10;
		columnsPageLayout.marginHeight = 10;
		columnsPageLayout.verticalSpacing = 0;
		setLayout(columnsPageLayout);
		setLayoutData(new GridData());

		Label instructionsLabel = new Label(this, SWT.WRAP);
		instructionsLabel.setText(PersonalizationUI.ColumnsTab_Desc);
		GridData labelGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		labelGridData.widthHint = 400;
		instructionsLabel.setLayoutData(labelGridData);

		Composite contentComposite = new Composite(this, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 15;
		contentComposite.setLayout(gridLayout);
		contentComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		{ // Start of available columns Composite
			Composite availColumnsComposite = new Composite(contentComposite, SWT.NONE);
			GridLayout availColumnsGridLayout = new GridLayout();
			availColumnsGridLayout.horizontalSpacing = 0;
			availColumnsGridLayout.verticalSpacing = 5;
			availColumnsGridLayout.marginWidth = 0;
			availColumnsGridLayout.marginHeight = 0;

			availColumnsComposite.setLayout(availColumnsGridLayout);
			availColumnsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
			Label availColumnsLabel = new Label(availColumnsComposite, SWT.NONE);
			availColumnsLabel.setText(PersonalizationUI.ColumnsComposite_AvailableColumns);
			// Actually add the viewer at last
			createAvailableColumnsViewer(availColumnsComposite);
		} // End of available columns Composite

		{ // Start of Add/Remove buttons Composite
			Composite buttonsComposite = new Composite(contentComposite, SWT.NONE);
			GridLayout buttonsGridLayout = new GridLayout();
			buttonsGridLayout.verticalSpacing = 10;
			buttonsComposite.setLayout(buttonsGridLayout);
			{ // Start of Add buttons Composite
				Composite addButtonsComposite = new Composite(buttonsComposite, SWT.NONE);
				addButtonsComposite.setLayout(new GridLayout());
				Button addColumnPB = new Button(addButtonsComposite, SWT.PUSH);
				addColumnPB.setText("  >  "); //$NON-NLS-1$
				addColumnPB.setToolTipText(PersonalizationUI.ColumnsComposite_AddColumn);
				addColumnPB.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						addSelectedColumns();
					}
				});
				Button addAllColumnsPB = new Button(addButtonsComposite, SWT.PUSH);
				addAllColumnsPB.setText(" >> "); //$NON-NLS-1$
				addAllColumnsPB.setToolTipText(PersonalizationUI.ColumnsComposite_AddAllColumns);
				addAllColumnsPB.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						addAllColumns();
					}
				});
			} // End of Add buttons Composite
			{ // Start of Remove buttons Composite
				Composite removeButtonsComposite = new Composite(buttonsComposite, SWT.NONE);
				removeButtonsComposite.setLayout(new GridLayout());
				Button removeColumnPB = new Button(removeButtonsComposite, SWT.PUSH);
				removeColumnPB.setText("  <  "); //$NON-NLS-1$
				removeColumnPB.setToolTipText(PersonalizationUI.ColumnsComposite_RemoveColumn);
				removeColumnPB.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						removeSelectedColumns();
					}
				});
				Button removeAllColumnsPB = new Button(removeButtonsComposite, SWT.PUSH);
				removeAllColumnsPB.setText(" << "); //$NON-NLS-1$
				removeAllColumnsPB.setToolTipText(PersonalizationUI.ColumnsComposite_RemoveAllColumns);
				removeAllColumnsPB.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						removeAllColumns();
					}
				});
			} // End of Remove buttons Composite
		} // End of Add/Remove buttons Composite

		{ // Start of selected columns Composite
			Composite selColumnsComposite = new Composite(contentComposite, SWT.NONE);
			GridLayout selColumnsGridLayout = new GridLayout();
			selColumnsGridLayout.horizontalSpacing = 0;
			selColumnsGridLayout.verticalSpacing = 5;
			selColumnsGridLayout.marginWidth = 0;
			selColumnsGridLayout.marginHeight = 0;

			selColumnsComposite.setLayout(selColumnsGridLayout);
			GridData selColumnsGridData = new GridData(GridData.FILL_BOTH);
			selColumnsGridData.widthHint = 200;
			selColumnsComposite.setLayoutData(selColumnsGridData);
			Label selColumnsLabel = new Label(selColumnsComposite, SWT.NONE);
			selColumnsLabel.setText(PersonalizationUI.ColumnsComposite_SelectedColumns);
			// Actually add the viewer at last
			createSelectedColumnsViewer(selColumnsComposite);

			// The schema checkbox is offered only when the protocol is SQL.
			if ("SQL".equals(dataModel.getStringProperty("IResourceDataModelProperties.Protocol"))) { //$NON-NLS-1$ //$NON-NLS-2$
				Button qualifyColumnsCB = new Button(selColumnsComposite, SWT.CHECK);
				qualifyColumnsCB.setText(PersonalizationUI.ColumnsComposite_ShowSchema);
				qualifyColumnsCB.setSelection(false);
			}
		} // End of selected columns Composite

		{ // Start of edit buttons Composite
			Composite buttonsComposite = new Composite(contentComposite, SWT.NONE);
			GridLayout buttons2GridLayout = new GridLayout();
			buttonsComposite.setLayout(buttons2GridLayout);
			buttonsComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			editButton = new Button(buttonsComposite, SWT.PUSH);
			editButton.setText(PersonalizationUI.MappingsComposite_Edit);
			editButton.setToolTipText(PersonalizationUI.MappingsComposite_Edit);
			editButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			editButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					editButtonPressed();
				}
			});
			primaryKeyButton = new Button(buttonsComposite, SWT.PUSH);
			primaryKeyButton.setText(PersonalizationUI.ColumnsComposite_PrimaryKey);
			primaryKeyButton.setToolTipText(PersonalizationUI.ColumnsComposite_PrimaryKey);
			primaryKeyButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			primaryKeyButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					primaryKeyButtonPressed();
				}
			});

		} // End of edit buttons Composite

		// A second listener that refreshes only the left tree when the selected tables change.
		dataModel.addListener(new IDataModelListener() {
			public void propertyChanged(DataModelEvent event) {
				if (event.getPropertyName().equals("IResourceDataModelProperties.SelectedTables")) { //$NON-NLS-1$
					availableColumnsViewer.refresh();
				}
			}
		});

	}

	/**
	 * Opens the column editor for the first selected element. On OK the right tree is refreshed so
	 * that edited values appear. Cancel changes nothing on screen.
	 */
	protected void editButtonPressed() {
		IStructuredSelection selection = (IStructuredSelection) selectedColumnsViewer.getSelection();
		IResourceColumn column = (IResourceColumn) selection.getFirstElement();
		EditColumnDialog dialog = new EditColumnDialog(getShell(), column);
		if (dialog.open() == Window.OK) {
			selectedColumnsViewer.refresh();
		}
	}

	private void createAvailableColumnsViewer(Composite availColumnsComposite) {
		Tree tree = new Tree(availColumnsComposite, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData treeGridData = new GridData(GridData.FILL_BOTH);
		treeGridData.widthHint = 140;
		treeGridData.heightHint = 50;
		tree.setLayoutData(treeGridData);
		availableColumnsViewer = new TreeViewer(tree);
		availableColumnsViewer.setContentProvider(new AvailableColumnsContentProvider());
		availableColumnsViewer.setLabelProvider(new AvailableColumnsLabelProvider());
		availableColumnsViewer.setInput(dataModel);
	}

	/**
	 * Toggles the selected column as the table's primary key. If it is already a key, it is
	 * removed. Otherwise every existing key is cleared first, so the button leaves at most that
	 * one key. For example, with keys [ID], pressing on NAME gives [NAME], and pressing again
	 * gives [].
	 */
	protected void primaryKeyButtonPressed() {
		IStructuredSelection selection = (IStructuredSelection) selectedColumnsViewer.getSelection();
		IResourceColumn column = (IResourceColumn) selection.getFirstElement();
		// The button is enabled before anything has been selected
		if (column == null) {
			return;
		}
		IResourceTable table = column.getOwningTable();
		if (Arrays.asList(table.getResourcePrimaryKeyColumns()).contains(column)) {
			table.removeResourcePrimaryKeyColumn(column);
		} else {
			table.removeAllPrimaryKeyColumns();
			table.addResourcePrimaryKeyColumn(column);
		}
		// Tells other listeners the key changed. The refresh that follows redraws the key icons.
		dataModel.notifyPropertyChange("IResourceDataModelProperties.PrimaryKey", 1); //$NON-NLS-1$
		selectedColumnsViewer.refresh();
	}

	/**
	 * A datatools Column row has no resource object yet, so one is created from its name and added
	 * to the table on the parent tree row. A row that is already an IResourceColumn is added back
	 * to its owning table. Selected table rows are skipped.
	 */
	protected void addSelectedColumns() {
		TreeItem[] items = availableColumnsViewer.getTree().getSelection();
		for (int i = 0; i < items.length; i++) {
			Object data = items[i].getData();
			if (data instanceof Column) {
				IResourceTable table = (IResourceTable) items[i].getParentItem().getData();
				IResourceColumn column = new ResourceColumnImpl(((Column) data).getName(), table);
				table.addResourceColumn(column);
			} else if (data instanceof IResourceColumn) {
				IResourceColumn column = (IResourceColumn) data;
				IResourceTable table = column.getOwningTable();
				table.addResourceColumn(column);
			}
		}
		// The change is announced to the data model, and the right tree is also refreshed directly
		// so it updates even when no listener reacts.
		dataModel.notifyPropertyChange("IResourceDataModelProperties.SelectedColumns", 1); //$NON-NLS-1$
		selectedColumnsViewer.refresh();
	}

	/**
	 * Called by the data model. Either property change re-reads both trees from the model.
	 */
	public void propertyChanged(DataModelEvent event) {
		if (event.getPropertyName() == "IResourceDataModelProperties.SelectedTables" || event.getPropertyName() == "IResourceDataModelProperties.SelectedColumns") { //$NON-NLS-1$ //$NON-NLS-2$
			selectedColumnsViewer.refresh();
			availableColumnsViewer.refresh();
		}
	}

	/**
	 * Asks every selected table to take all of its columns, then notifies the model and redraws.
	 */
	protected void addAllColumns() {
		IResourceTable[] selectedTables = (IResourceTable[]) dataModel.getProperty("IResourceDataModelProperties.SelectedTables"); //$NON-NLS-1$
		for (int i = 0; i < selectedTables.length; i++) {
			selectedTables[i].addAllResourceColumns();
		}
		dataModel.notifyPropertyChange("IResourceDataModelProperties.SelectedColumns", 1); //$NON-NLS-1$
		selectedColumnsViewer.refresh();
	}

	/**
	 * All selected elements are collected before any table is changed. Each one is treated as an
	 * IResourceColumn and removed from its owning table.
	 */
	protected void removeSelectedColumns() {
		TreeItem[] items = selectedColumnsViewer.getTree().getSelection();
		List selectedColumns = new ArrayList(items.length);
		for (int i = 0; i < items.length; i++) {
			selectedColumns.add(items[i].getData());
		}
		Iterator iter = selectedColumns.iterator();
		while (iter.hasNext()) {
			IResourceColumn column = (IResourceColumn) iter.next();
			IResourceTable table = column.getOwningTable();
			table.removeResourceColumn(column);
		}
		dataModel.notifyPropertyChange("IResourceDataModelProperties.SelectedColumns", 1); //$NON-NLS-1$
		selectedColumnsViewer.refresh();
	}

	/**
	 * Empties the resource columns of every selected table, then notifies the model and redraws
	 * the right tree.
	 */
	protected void removeAllColumns() {
		IResourceTable[] selectedTables = (IResourceTable[]) dataModel.getProperty("IResourceDataModelProperties.SelectedTables"); //$NON-NLS-1$
		for (int i = 0; i < selectedTables.length; i++) {
			selectedTables[i].removeAllResourceColumns();
		}
		dataModel.notifyPropertyChange("IResourceDataModelProperties.SelectedColumns", 1); //$NON-NLS-1$
		selectedColumnsViewer.refresh();
	}

	/**
	 * Creates the three-column tree, its viewer, and the editing support for display names.
	 */
	private void createSelectedColumnsViewer(Composite parent) {
		// Create the tree
		Tree tree = new Tree(parent, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		tree.setLinesVisible(false);
		tree.setHeaderVisible(true);

		// Create the columns of the tree
		TreeColumn column = new TreeColumn(tree, SWT.NONE);
		column.setText(PersonalizationUI.Column);

		TreeColumn column2 = new TreeColumn(tree, SWT.NONE);
		column2.setText(PersonalizationUI.ColumnsComposite_DisplayName);

		TreeColumn column3 = new TreeColumn(tree, SWT.NONE);
		column3.setText(PersonalizationUI.ColumnsComposite_Type);

		TableLayout layout = new TableLayout();
		// The weights split the width as 150:100:75. At a width of 325 pixels the columns get 150,
		// 100 and 75.
		layout.addColumnData(new ColumnWeightData(150, true));
		layout.addColumnData(new ColumnWeightData(100, true));
		layout.addColumnData(new ColumnWeightData(75, true));
		tree.setLayout(layout);
		tree.setSize(layout.computeSize(tree, 300, 50, true));
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 300;
		data.heightHint = 50;
		tree.setLayoutData(data);

		selectedColumnsViewer = new TreeViewer(tree);

		// The cell modifier names columns by these property names, which follow the label
		// provider's order 0, 1, 2.
		selectedColumnsViewer.setColumnProperties(new String[] { "ColumnName", "DisplayName", "ColumnType" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		selectedColumnsViewer.setContentProvider(new SelectedColumnsContentProvider());
		selectedColumnsViewer.setLabelProvider(new SelectedColumnsLabelProvider());
		selectedColumnsViewer.setInput(dataModel);

		// The null entries at indexes 0 and 2 leave those cells without an editor.
		CellEditor[] editors = new CellEditor[3];
		// Only the display name column is editable
		editors[1] = new AliasCellEditor(tree);

		selectedColumnsViewer.setCellEditors(editors);
		selectedColumnsViewer.setCellModifier(new Modifier(dataModel));
		// Both buttons are enabled only for a single resource-column selection. A table row,
		// several rows or nothing selected disables them.
		selectedColumnsViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) selectedColumnsViewer.getSelection();
				editButton.setEnabled(selection.size() == 1 && (selection.getFirstElement() instanceof IResourceColumn));
				primaryKeyButton.setEnabled(selection.size() == 1 && (selection.getFirstElement() instanceof IResourceColumn));
			}
		});

	}

}
