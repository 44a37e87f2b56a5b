/*
 * Shows every column of the tables selected in the shared wizard data model in a three-column
 * table, and lets the user edit a column's description-to-value mappings or fill them from a
 * database query. The content provider reads the SelectedTables property, and the label provider
 * renders each column's name, Java type and mappings. The composite registers itself as a listener
 * on the data model, so changes to selected tables, columns or protocol refresh the table or
 * toggle the populate button. Editing and populating write into the selected IResourceColumn and
 * then announce a Mappings property change before refreshing the viewer.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.ui;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.OrderedHashtable;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.datatools.connectivity.sqm.internal.core.connection.ConnectionInfo;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

public class MappingsComposite extends Composite implements IDataModelListener {
	private IDataModel dataModel;
	private TableViewer viewer;
	private Button populateButton;
	private Button editButton;

	/**
	 * Sort the given array of objects. The array is returned sorted in place.
	 * 
	 * @param array Object[]
	 * 
	 * @return Object[]
	 */
	protected static Object[] sort(Object[] array) {
		// Uses natural ordering, so the elements must be mutually comparable; if sorting throws,
		// the exception is logged and the same array is returned in whatever order it was left.
		try {
			Arrays.sort(array);
		} catch (Exception e) {
			PznPlugin.getLogger().log(e);
		}
		return array;
	}
	private class SelectedColumnsLabelProvider extends LabelProvider implements ITableLabelProvider {
		public SelectedColumnsLabelProvider() {
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			// Delegates to LabelProvider.getImage, so every cell gets the same image as the whole
			// element.
			return getImage(element);
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			// Rows that are not resource columns render as blank cells instead of failing on the
			// cast.
			if (!(element instanceof IResourceColumn)) {
				return ""; //$NON-NLS-1$
			}

			switch (columnIndex) {
				case 0 :
					return ((IResourceColumn) element).getDisplayName();
				case 1 :
					return ((IResourceColumn) element).getJavaTypeString();
				case 2 : {
					// Joins every mapping as "description (value)" separated by commas, in the
					// order keys() yields; for example, entries Gold to 1 and Silver to 2 render
					// as "Gold (1), Silver (2)", and an empty mapping renders as an empty string.
					OrderedHashtable mappings = ((IResourceColumn) element).getMappings();
					StringBuffer buffer = new StringBuffer();
					for (Enumeration keys = mappings.keys(); keys.hasMoreElements();) {
						String desc = (String) keys.nextElement();
						String value = (String) mappings.get(desc);
						buffer.append(desc + " (" + value + ")"); //$NON-NLS-1$ //$NON-NLS-2$
						// Checked after appending, so no separator trails the last entry.
						if (keys.hasMoreElements()) {
							buffer.append(", "); //$NON-NLS-1$
						}
					}
					return buffer.toString();
				}
				default :
					return ""; //$NON-NLS-1$
			}
		}
	}
	private class SelectedColumnsContentProvider implements IStructuredContentProvider {
		public SelectedColumnsContentProvider() {
		}

		@Override
		public Object[] getElements(Object inputElement) {
			// The viewer input is the data model itself, set in createTableViewer, so the rows are
			// rebuilt from the current SelectedTables property on every refresh.
			IDataModel dataModel = (IDataModel) inputElement;
			IResourceTable[] selectedTables = (IResourceTable[]) dataModel
					.getProperty("IResourceDataModelProperties.SelectedTables"); //$NON-NLS-1$
			List elements = new ArrayList();

			// Flattens the columns of all selected tables into one list; with no selected tables
			// the table shows no rows.
			for (int i = 0; i < selectedTables.length; i++) {
				IResourceColumn[] columns = selectedTables[i].getResourceColumns();
				for (int j = 0; j < columns.length; j++) {
					elements.add(columns[j]);
				}
			}

			return sort(elements.toArray());
		}

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}
	}
	public MappingsComposite(Composite parent, int style, IDataModel model) {
		super(parent, style);
		this.dataModel = model;
		// Registering here lets propertyChanged keep the table and the populate button in step
		// with the data model for the lifetime of this composite.
		dataModel.addListener(this);

		GridLayout mappingsPageLayout = new GridLayout();
		mappingsPageLayout.horizontalSpacing = 0;
		mappingsPageLayout.marginWidth = 10;
		mappingsPageLayout.marginHeight = 10;
		mappingsPageLayout.verticalSpacing = 0;
		this.setLayout(mappingsPageLayout);
		this.setLayoutData(new GridData());

		Label instructionsLabel = new Label(this, SWT.WRAP);
		instructionsLabel.setText(PersonalizationUI.MappingsTab_Desc);
		GridData labelGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		labelGridData.widthHint = 300;
		instructionsLabel.setLayoutData(labelGridData);

		// Two-column grid: the table area fills the left cell and the button column sits in the
		// right cell.
		Composite contentComposite = new Composite(this, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 15;
		contentComposite.setLayout(gridLayout);
		contentComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite mappingsTableComposite = new Composite(contentComposite, SWT.NONE);
		GridLayout mappingsTableLayout = new GridLayout();
		mappingsTableLayout.numColumns = 1;
		mappingsTableLayout.verticalSpacing = 5;
		mappingsTableLayout.horizontalSpacing = 0;
		mappingsTableLayout.marginHeight = 0;
		mappingsTableLayout.marginWidth = 0;
		mappingsTableComposite.setLayout(mappingsTableLayout);
		mappingsTableComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label selColumnsLabel = new Label(mappingsTableComposite, SWT.NONE);
		selColumnsLabel.setText(PersonalizationUI.ColumnsComposite_SelectedColumns);

		// Must run before the buttons are wired, because editMappings, populateMappings and
		// propertyChanged all dereference the viewer field it assigns.
		createTableViewer(mappingsTableComposite);

		Composite buttonsComposite = new Composite(contentComposite, SWT.NONE);
		GridLayout buttonsGridLayout = new GridLayout();
		buttonsGridLayout.verticalSpacing = 10;
		buttonsComposite.setLayout(buttonsGridLayout);

		populateButton = new Button(buttonsComposite, SWT.PUSH);
		populateButton.setText(PersonalizationUI.MappingsComposite_Populate);
		populateButton.setToolTipText(""); //$NON-NLS-1$
		populateButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		// Initial visibility comes from the protocol at construction time; later protocol changes
		// are handled in propertyChanged.
		populateButton.setVisible("SQL".equals(dataModel //$NON-NLS-1$
				.getStringProperty("IResourceDataModelProperties.Protocol"))); //$NON-NLS-1$

		populateButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				populateMappings();
			}
		});

		editButton = new Button(buttonsComposite, SWT.PUSH);
		editButton.setText(PersonalizationUI.MappingsComposite_Edit);
		editButton.setToolTipText(""); //$NON-NLS-1$
		editButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		editButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				editMappings();
			}
		});

	}
	protected void editMappings() {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		// The table is SWT.SINGLE, so the first element is the only selected column; null means
		// nothing is selected and the button does nothing.
		IResourceColumn column = (IResourceColumn) selection.getFirstElement();
		// Columns whose SQL type is -1 are not offered for mapping editing.
		if (column != null && column.getSQLType() != -1) {
			EditColumnMappingsDialog editMappingDialog = new EditColumnMappingsDialog(getShell(), column);
			editMappingDialog.create();
			if (editMappingDialog.open() == IDialogConstants.OK_ID) {
				// The dialog's mappings are stored only when the user confirms with OK; cancelling
				// leaves the column untouched.
				column.putMappings(editMappingDialog.getMappings());
				// Announces the change so other listeners on the data model see the new mappings,
				// then the refresh redraws the mappings cell.
				dataModel.notifyPropertyChange("IResourceDataModelProperties.Mappings", IDataModel.VALUE_CHG); //$NON-NLS-1$
				viewer.refresh();
			}
		}
	}
	protected Connection getConnection() {
		ConnectionInfo info = (ConnectionInfo) dataModel.getProperty("ISQLResourceDataModelProperties.ConnectionInfo"); //$NON-NLS-1$
		Connection connection = null;
		//Force connect
		try {
		    	// Connects the connection profile stored in the data model; any failure is logged
		    	// rather than thrown to the caller.
		    	info.getConnectionProfile().connect();
		} catch (Exception e) {
			PznPlugin.getLogger().log(e);
		}
		return connection;
	}
	public boolean setResultSet(IResourceColumn selectedResourceColumn, Column valueColumnObject,
			Column descriptionColumnObject, Connection connection) {
		boolean retval = false;
		// The query selects the description first and the value second, which is the column order
		// read below.
		ResultSet resultSet = getSQLResultSet(valueColumnObject, descriptionColumnObject, connection);
		if (resultSet == null) {
			return false;
		}

		try {
			while (resultSet.next()) {
				Object descriptionObject = resultSet.getObject(1); // first column always the description
				Object valueObject = resultSet.getObject(2); // second column always the value

				// Rows with a null description or null value are skipped, but they still count as
				// rows read.
				if (descriptionObject != null && valueObject != null) {
					selectedResourceColumn.putMapping(descriptionObject.toString(), valueObject.toString());
				}
				// The result becomes true as soon as any row is returned, even if every row was
				// skipped for nulls; an empty result set gives false.
				retval = true;
			}
			resultSet.close();
		} catch (Exception e) {
			PznPlugin.getLogger().log(e);
		}
		return retval;
	}
	public ResultSet getSQLResultSet(Column valueColumnObject, Column descriptionColumnObject, Connection connection) {
		ResultSet resultSet = null;
		// Builds a query of the form "SELECT DESC_COL, VAL_COL FROM SCHEMA.TABLE", taking the
		// schema and table from the value column; for example, columns LABEL and CODE in table
		// APP.STATUS give "SELECT LABEL, CODE FROM APP.STATUS".
		String statement = "SELECT " + descriptionColumnObject.getName() + ", " + valueColumnObject.getName() //$NON-NLS-1$ //$NON-NLS-2$
				+ " FROM " + valueColumnObject.getTable().getSchema().getName()
				+ "." + valueColumnObject.getTable().getName(); //$NON-NLS-1$
		try {
			Statement stmt = connection.createStatement();
			resultSet = stmt.executeQuery(statement);
		} catch (Exception e) {
			PznPlugin.getLogger().log(e);
			resultSet = null;
		}
		return resultSet;
	}
	protected void populateMappings() {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		IResourceColumn column = (IResourceColumn) selection.getFirstElement();
		// Same selection rules as editMappings: one selected column with an SQL type other than
		// -1.
		if (column != null && column.getSQLType() != -1) {
			DefineMappingsDialog mappingDialog = new DefineMappingsDialog(getShell(), dataModel);
			mappingDialog.create();
			// create() must run before initialize(), and both before open(), so the dialog's
			// controls exist when it is filled from the data model.
			mappingDialog.initialize();
			mappingDialog.open();

			// The return code is read after open() returns; only OK goes on to query the database.
			if (mappingDialog.getReturnCode() == IDialogConstants.OK_ID) {
				Column valueColumnObject = null;
				Column descriptionColumnObject = null;

				valueColumnObject = mappingDialog.getValueColumn();
				descriptionColumnObject = mappingDialog.getDescriptionColumn();

				Connection connection = getConnection();
				if (connection != null) {
					try {
						// Without a value column nothing is queried; the data model is notified
						// and the table refreshed only when setResultSet reports that rows were
						// read.
						if (valueColumnObject != null
								&& setResultSet(column, valueColumnObject, descriptionColumnObject, connection)) {
							dataModel.notifyPropertyChange("IResourceDataModelProperties.Mappings", //$NON-NLS-1$
									IDataModel.VALUE_CHG);
							viewer.refresh();
						}
					} catch (Exception e) {
						PznPlugin.getLogger().log(e);
					}
				}
			}
		}
	}
	/**
	 * Create the table viewer and supporting columns.
	 * 
	 * @param parent Composite
	 */
	private void createTableViewer(Composite parent) {
		Table table = new Table(parent, SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		table.setLinesVisible(false);
		table.setHeaderVisible(true);

		viewer = new TableViewer(table);

		TableColumn columnNameColumn = new TableColumn(table, SWT.NONE);
		// These pixel widths are only initial; the TableLayout set below divides the table width
		// by weight.
		columnNameColumn.setWidth(25);
		columnNameColumn.setText(PersonalizationUI.ColumnsComposite_DisplayName);

		TableColumn dataTypeColumn = new TableColumn(table, SWT.NONE);
		dataTypeColumn.setWidth(25);
		dataTypeColumn.setText(PersonalizationUI.MappingsComposite_JavaType);

		TableColumn definedValuesColumn = new TableColumn(table, SWT.NONE);
		definedValuesColumn.setWidth(50);
		definedValuesColumn.setText(PersonalizationUI.MappingsComposite_DescriptionValue);

		TableLayout layout = new TableLayout();
		// Weights 25, 25 and 50 give the name and type columns a quarter of the width each and the
		// mappings column half; for example, a 400-pixel table gets 100, 100 and 200.
		layout.addColumnData(new ColumnWeightData(25, true));
		layout.addColumnData(new ColumnWeightData(25, true));
		layout.addColumnData(new ColumnWeightData(50, true));
		table.setLayout(layout);

		GridData data = new GridData(GridData.FILL_BOTH);
		// Small size hints keep the table's preferred size low, so FILL_BOTH grows it to the
		// available space instead of the content setting the page size.
		data.widthHint = 50;
		data.heightHint = 50;
		table.setLayoutData(data);

		viewer.setColumnProperties(new String[]{"DisplayName", "JavaType", "Description"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		viewer.setContentProvider(new SelectedColumnsContentProvider());
		viewer.setLabelProvider(new SelectedColumnsLabelProvider());
		// Set last, after both providers, because setting the input immediately asks the content
		// provider for rows and the label provider for text.
		viewer.setInput(dataModel);
	}
	public void propertyChanged(DataModelEvent event) {
		// A change to the selected tables or columns changes the set of rows, so the viewer
		// rebuilds them.
		if ("IResourceDataModelProperties.SelectedTables".equals(event.getPropertyName()) || "IResourceDataModelProperties.SelectedColumns".equals(event.getPropertyName())) { //$NON-NLS-1$ //$NON-NLS-2$
			viewer.refresh();
		} else if ("IResourceDataModelProperties.Protocol".equals(event.getPropertyName())) { //$NON-NLS-1$
			String protocol = dataModel.getStringProperty("IResourceDataModelProperties.Protocol"); //$NON-NLS-1$
			// LDAP hides populate, SQL shows it with its enabled state following whether a row is
			// selected, and any other protocol leaves the button as it was.
			if ("LDAP".equals(protocol)) { //$NON-NLS-1$
				populateButton.setVisible(false);
			} else if ("SQL".equals(protocol)) { //$NON-NLS-1$
				populateButton.setVisible(true);
				populateButton.setEnabled(!viewer.getSelection().isEmpty());
			}
		}
	}
}
