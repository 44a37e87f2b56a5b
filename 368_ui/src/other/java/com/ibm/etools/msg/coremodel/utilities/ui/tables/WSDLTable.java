package com.ibm.etools.msg.coremodel.utilities.ui.tables;

import com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * 
 * This is a generic table class for displaying items in an SWT table UI and
 * adds buttons to allow for checking and unchecking all the items in
 * the table.
 * 
 */
public class WSDLTable implements SelectionListener {
	/**
	 * The buttons exist only for a check style table built with buttons shown; otherwise they stay
	 * null.
	 */
	Button allButton, noneButton;
	Table table;
	CheckboxTableViewer fTableViewer;
	boolean fCheckedBoxTableStyle;
	int fTableHeight;
	/**
	 * Replaced by the table's real background once the table is built, so the set white is only a
	 * placeholder until then.
	 */
	Color fRegularBackgroundColor = new Color(null, 255, 255, 255);
	Color fGreyBackgroundColor = new Color(null, 195, 195, 195);
	public static final String copyright =
		"Licensed Material - "
			+ "Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users "
			+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract "
			+ "with IBM Corp.";
	/**
	 * Defaults to true so the shorter constructor always adds the All and None buttons.
	 */
	boolean fShowButtons = true;

	/**
	 * Generic table for displaying n columns of data.
	 * 
	 * ICellModifier provides two things: a double click editor for any field
	 * defined in a column. The class implementing this interface also get an
	 * additional listener using addSelectionListener on any selection made from
	 * the table.
	 * 
	 * @param parent
	 *            The Composite parent.
	 * @param tableStyle -
	 *            SWT.CHECK or SWT. MULTI/SINGLE value(s)
	 * @param columnTitles
	 *            A list of strings for number of columns and the colummn
	 *            headings.
	 * @param columnWeights
	 *            List of Integers that weight each column in the table. This
	 *            number will determine the horizontal space the column will
	 *            take up in the table.
	 * @param cellModifier
	 *            The CellMoifier instance the implements this class. The
	 *            classes modify and selectionChange methods do something
	 *            appropriate.
	 * @param contentProvider -
	 *            content provider for the table.
	 * @param labelProvider -
	 *            label provider for the table.
	 * @param tableHeight
	 * @param showButtons --
	 *                If this WSDLTable has check box style, then the <em>All</em>
	 *                and <em>None</em> buttons will be visible
	 */
	public WSDLTable(Composite parent, int tableStyle, List columnTitles, List columnWeights, ICellModifier cellModifier, IStructuredContentProvider contentProvider, ITableLabelProvider labelProvider, int tableHeight, boolean showButtons) {
		// The fields must be set before addTable, which reads fTableHeight for the height hint.
		fShowButtons = showButtons;
		fTableHeight = tableHeight;
		addTable(parent, tableStyle, columnTitles, columnWeights, cellModifier, contentProvider, labelProvider);
		populateTable(new Object[0]);

		// Only an exact SWT.CHECK style turns on check mode; SWT.CHECK combined with other bits
		// compares unequal and leaves check mode off.
		if (tableStyle == SWT.CHECK) {
			fCheckedBoxTableStyle = true;
			if (fShowButtons)
				addButtons(parent, new EditorWidgetFactory(false));
		} else
			fCheckedBoxTableStyle = false;

	}

	public WSDLTable(Composite parent, int tableStyle, List columnTitles, List columnWeights, ICellModifier cellModifier, IStructuredContentProvider contentProvider, ITableLabelProvider labelProvider, int tableHeight) {
		fTableHeight = tableHeight;
		addTable(parent, tableStyle, columnTitles, columnWeights, cellModifier, contentProvider, labelProvider);
		populateTable(new Object[0]);
		if (tableStyle == SWT.CHECK) {
			fCheckedBoxTableStyle = true;
			addButtons(parent, new EditorWidgetFactory(false));
		} else
			fCheckedBoxTableStyle = false;

	}
	/**
	 * Add new buttons "all" and "none" below the table.
	 * 
	 * @param parent
	 * @param editorFactory
	 */
	private Composite addButtons(Composite parent, EditorWidgetFactory editorFactory) {
		Composite composite = editorFactory.createComposite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		composite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);
		EditorWidgetFactory factory = new EditorWidgetFactory(false);
		// Add All button.
		allButton = factory.createPushButton(composite, CoreModelUIPlugin.getMSGString("Messages.SelectAll.Label"));
		allButton.addSelectionListener(this);
		// Add None button.
		noneButton = factory.createPushButton(composite, CoreModelUIPlugin.getMSGString("Messages.DeselectAll.Label"));
		noneButton.addSelectionListener(this);
		return composite;
	}

	/**
	 * Generic table method to separte the table fromt he buttons logically.
	 * 
	 * @param parent
	 * @param tableStyle
	 * @param columnTitles
	 * @param columnWeights
	 * @param cellModifier
	 *            A class implementing a consumer of events from the table.
	 *            Table editing and selection.
	 * @param contentProvider
	 * @param labelProvider
	 */
	private Composite addTable(Composite parent, int tableStyle, List columnTitles, List columnWeights, ICellModifier cellModifier, IStructuredContentProvider contentProvider, ITableLabelProvider labelProvider) {
		EditorWidgetFactory factory = new EditorWidgetFactory(false);

		// define the parent composite and widgets
		Composite parentComp = factory.createComposite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		parentComp.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		parentComp.setLayoutData(gridData);

		// Table definition.
		tableStyle = tableStyle | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL;
		table = new Table(parentComp, tableStyle);
		table.setVisible(true);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = -1;
		data.heightHint = fTableHeight;
		table.setLayoutData(data);

		// The cell modifier can also receive selection and check state events when it implements
		// those listener interfaces.
		if (cellModifier instanceof SelectionListener)
			table.addSelectionListener((SelectionListener) cellModifier);
		String columnProperties[] = new String[columnTitles.size()];
		CellEditor editors[] = new CellEditor[columnTitles.size()];
		// Column property names are the column indexes as strings, for example "0", "1", "2" for
		// three titles, so the cell modifier gets the column index as the property.
		for (int i = 0; i < columnTitles.size(); i++) {
			columnProperties[i] = "" + i; //$NON-NLS-1$
			editors[i] = new TextCellEditor(table);
		}

		fTableViewer = new CheckboxTableViewer(table);
		fTableViewer.setColumnProperties(columnProperties);
		fTableViewer.setCellModifier(cellModifier);
		fTableViewer.setCellEditors(editors);
		if (cellModifier instanceof ICheckStateListener)
			fTableViewer.addCheckStateListener((ICheckStateListener) cellModifier);

		// Columns are created only when there is one weight per title; on a size mismatch the
		// table has no columns or headings.
		if (columnTitles.size() == columnWeights.size()) {
			for (int i = 0; i < columnTitles.size(); i++) {
				TableColumn column = new TableColumn(table, SWT.LEFT, i);
				String title = (String) columnTitles.get(i);
				// Each weight must be an Integer, or the cast throws ClassCastException.
				int weight = ((Integer) columnWeights.get(i)).intValue();
				tableLayout.addColumnData(new ColumnWeightData(weight));
				column.setText(title);
				column.pack();
			}
		}
		setContentProvider(contentProvider);
		setLabelProvider(labelProvider);

		// Empty input set to define the table layout but no objects added to
		// the table yet.
		fTableViewer.setInput(new Object[] {  });
		// Saved so that setGreyedBackground can restore the platform's default background after
		// greying.
		fRegularBackgroundColor = fTableViewer.getTable().getBackground();
		// Returns the caller's parent, not the composite built here.
		return parent;
	}

	/** grey the table background when it is not set. */
	private void setGreyedBackground(boolean greyIt) {
		Color c = fRegularBackgroundColor;
		if (greyIt)
			c = fGreyBackgroundColor;
		fTableViewer.getTable().setBackground(c);
	}
	/** Set the content provider for the table */
	public void setContentProvider(IStructuredContentProvider contentProvider) {
		fTableViewer.setContentProvider(contentProvider);
	}

	/** Set the label provider for the table. */
	public void setLabelProvider(ITableLabelProvider labelProvider) {
		fTableViewer.setLabelProvider(labelProvider);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		Object o = e.getSource();
		// Button events act only in check mode with buttons shown; all other sources are ignored.
		if (fCheckedBoxTableStyle && (o instanceof Button) && fShowButtons) {
			Button buttonSelected = (Button) o;
			// Select all button.
			if (buttonSelected == allButton) {
				fTableViewer.setAllChecked(true); // check all im table
				e.detail = SWT.CHECK;
				// The event is reused as a check event on the first row so that check state
				// listeners get notified; getItem(0) throws on an empty table.
				e.item = table.getItem(0); // for the selection effect
				fTableViewer.handleSelect(e);

			} else if (buttonSelected == noneButton) {
				// Select none button.
				fTableViewer.setAllChecked(false); // clear all check marks in
													// table
				e.detail = SWT.CHECK;
				// Same notification path as for All, and it also needs at least one row.
				e.item = table.getItem(0); // for the selection effect
				fTableViewer.handleSelect(e);
			}
		}
	}

	/** Populate a table with a list of objects. */
	public void populateTable(Object[] objectList) {
		// A NullPointerException from setting the input or refreshing is swallowed, so a failed
		// populate leaves the table as it was without reporting an error.
		try {
			fTableViewer.setInput(objectList);
			fTableViewer.refresh();
		} catch (NullPointerException exc) {
		}
	}

	/**
	 * Gets all checked items in a checked table. Has to handle only the object you
	 * passed in and will return an array of objects set up in the
	 * IContentProvider interface method: getElements(Object inputElement)
	 */
	public Object[] getCheckedItems() {
		// A table without check style always reports nothing checked, whatever the viewer holds.
		if (fCheckedBoxTableStyle)
			return fTableViewer.getCheckedElements();
		else
			return new Object[0];
	}

	public Object[] getGrayedItems() {
		if (fCheckedBoxTableStyle)
			return fTableViewer.getGrayedElements();
		else
			return new Object[0];
	}

	public boolean getCheckState(Object element) {
		return fTableViewer.getChecked(element);
	}

	public void setGrayed(Object[] grayedObjectList) {
		fTableViewer.setGrayedElements(grayedObjectList);
		fTableViewer.refresh();
	}

	/**
	 * Hiding only greys the table and hides the buttons; the table itself stays shown and still
	 * takes input.
	 */
	public void setTableVisible(boolean visible) {
		setGreyedBackground(!visible);
		// the buttons only exist for check box style tables
		if (fShowButtons && fCheckedBoxTableStyle) {
			allButton.setVisible(visible);
			noneButton.setVisible(visible);
		}
		fTableViewer.refresh();
	}

	public void setCheckedElements(Object[] sourceSelectedInterfaces) {
		fTableViewer.setCheckedElements(sourceSelectedInterfaces);
		fTableViewer.refresh();
	}

	public void setChecked(Object target, boolean b) {
		fTableViewer.setChecked(target, b);
		fTableViewer.refresh();
	}

	public void refresh() {
		fTableViewer.refresh();
	}

	public Point computeSize(int wHint, int hHint) {
		return table.computeSize(wHint, hHint, true);
	}

	public ISelection getSelectedItems() {
		return fTableViewer.getSelection();
	}

	/**
	 * Unlike populateTable, this sets the input without a refresh or exception handling.
	 */
	public void setInput(Object[] input) {
		fTableViewer.setInput(input);

	}
}
