/*
 * Lists a selected BoundModule's entries in a sortable two-column table, with headers taken from
 * the helper's simplified labels for "name" and "exported". createControls builds the table and,
 * only when an editor is present, sets one ISeriesBoundModuleTblContentProvider as both content
 * and label provider, plus a sorter on column 0. update hands the selected module to the viewer as
 * input. Clicking a header re-sorts through the shared headerListener, which reads that sorter.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;
import com.ibm.etools.systems.application.visual.editor.ui.properties.DefaultTableLabelSorter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesBoundModuleProceduresSection extends
		AbstractApplicationModelPropertySection {
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

	private Table entriesTable = null;

	private TableViewer entriesTableViewer = null;

	private Composite composite = null;

	/**
	 * Clicking the column that is already sorted flips the direction. Clicking another column
	 * clears the old column's arrow and moves sorting there, keeping the current direction. For
	 * example, if the table is sorted ascending on column 0, a click on column 1 removes column
	 * 0's arrow and puts an up arrow on column 1. The refresh makes the sorter re-order the rows.
	 */
	private SelectionListener headerListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {

			int column = entriesTable.indexOf((TableColumn) e.widget);
			DefaultTableLabelSorter sorter = (DefaultTableLabelSorter) entriesTableViewer
					.getSorter();
			// Columns are sorted as non-numeric values.
			sorter.setIsNumber(false);
			if (sorter != null && column == sorter.getColumnNumber())
				sorter.setAscend(!sorter.isAscend());
			else {
				entriesTable.getColumn(sorter.getColumnNumber()).setImage(null);
				sorter.setColumnNumber(column);
			}
			if (sorter.isAscend())
				((TableColumn) e.widget).setImage(getImage(
						"icon_up_arrow", "__SIZE_S")); //$NON-NLS-1$ //$NON-NLS-2$
			else
				((TableColumn) e.widget).setImage(getImage(
						"icon_down_arrow", "__SIZE_S")); //$NON-NLS-1$ //$NON-NLS-2$
			entriesTableViewer.refresh();

		}
	};

	public ISeriesBoundModuleProceduresSection() {
		super();
		// This uses the bin-info helper, so the "name" and "exported" headers come from its parent
		// helper.
		setPropertiesSectionHelper(new ISeriesBinInfoNameSectionHelper());
	}

	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);

		composite = getWidgetFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		composite.setLayout(layout);

		// Create Table Widget (Name, Exported)
		// *****************
		entriesTable = new Table(composite, SWT.MULTI | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		entriesTable.setLinesVisible(true);
		entriesTable.setHeaderVisible(true);

		// Passing simplified as true asks for the short table labels.
		String[] titles = { getPropertiesSectionHelper().getPropertyDisplayName("name", true), //$NON-NLS-1$
                getPropertiesSectionHelper().getPropertyDisplayName("exported", true)}; //$NON-NLS-1$

		TableLayout tableLayout = new TableLayout();
		tableLayout.addColumnData(new ColumnWeightData(40));
		tableLayout.addColumnData(new ColumnWeightData(60)); 
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.heightHint = 300;
		entriesTable.setLayoutData(gridData);

		// Initial pixel widths, one per title; the loop indexes this array by title, so both
		// arrays must stay the same length.
		int[] columnSize = new int[] { 100, 120 };
		TableColumn nameColumn;
		// Create a column for each title
		for (int i = 0; i < titles.length; i++) {
			nameColumn = new TableColumn(entriesTable, SWT.NONE);
			nameColumn.setResizable(true);
			nameColumn.setText(titles[i]);
			nameColumn.setWidth(columnSize[i]);
			// Every header shares the one listener, which finds the clicked column by its index in
			// the table.
			nameColumn.addSelectionListener(headerListener);

		}

		entriesTableViewer = new TableViewer(entriesTable);

		// Without an editor, no content provider, label provider or sorter is installed.
		if (getEditor() != null) {
			ISeriesBoundModuleTblContentProvider contentProvider = new ISeriesBoundModuleTblContentProvider();
			entriesTableViewer.setContentProvider(contentProvider);
			entriesTableViewer.setLabelProvider(contentProvider);
			int defaultSortColumn = 0;
			DefaultTableLabelSorter defaultSorter = new DefaultTableLabelSorter(
					contentProvider, defaultSortColumn);
			// The arrow on the default column matches the sorter's starting direction.
			if (defaultSorter.isAscend())
				entriesTable.getColumn(defaultSortColumn).setImage(
						getImage("icon_up_arrow", "__SIZE_S")); //$NON-NLS-1$ //$NON-NLS-2$
			else
				entriesTable.getColumn(defaultSortColumn).setImage(
						getImage("icon_down_arrow", "__SIZE_S")); //$NON-NLS-1$ //$NON-NLS-2$
			entriesTableViewer.setSorter(defaultSorter);

			entriesTableViewer.refresh();

		}
		setHelp(composite, "com.ibm.etools.iseries.application.visual.editor.ext.MODULEProcTab"); //$NON-NLS-1$
	}

	/**
	 * Feeds the selected BoundModule to the viewer as input, and the content provider turns it
	 * into rows. A null selection or an object of another type leaves the table as it was.
	 */
	public void update() {

		EObject eObject = getEObject();
		if (eObject == null) {
			return;
		}
		EObject obj = getSemanticObject(eObject);
		if ((obj != null) && ((obj instanceof BoundModule))) {
			BoundModule arc = (BoundModule) obj;
			if (entriesTableViewer != null) {
				entriesTableViewer.setInput(arc);
			}
		}
	}

	public Control getControl() {
		return composite;
	}
}
