package com.ibm.etools.msg.coremodel.utilities.ui.tables;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.coremodel.utilities.ui.ICoreModelUINLConstants;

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
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Table used to display files, with checkbox and GridLayout functionality.
 * This class should encapsulate a table with or without checkboxes. In the event the 
 * table has checkboxes, the user should be able to select them having two buttons
 * (ALL and NONE) for the user to select all and none of the items, displayed below the table.
 */
public class WSDLTable implements SelectionListener, KeyListener {

	/**
	 * Copyright notice.
	 */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// Declare the buttons and the table that are to be added.
	Button allButton, noneButton;
	Table table;
	CheckboxTableViewer fTableViewer;

	boolean fCheckedBoxTableStyle;

	// Table variables

	// Table height.
	int fTableHeight;
	// Store the background colors for later.
	Color fRegularBackgroundColor = Display.getCurrent().getSystemColor(
			SWT.COLOR_WHITE);
	/**
	 * Created with a null device and owned here, so it has to be released explicitly; dispose()
	 * does that and nulls the field.
	 */
	Color fGreyBackgroundColor = new Color(null, 195, 195, 195);

	// Flag to indicate if the buttons to select all and deselect all should
	// appear
	boolean fShowButtons = true;

	EditorWidgetFactory fWidgetFactory = null;
	
	/** Constants. */
	private static int ENTER_KEY_CODE = 0xD;
	/**
	 * Enter on the numeric keypad reports a different key code from the main Enter key, so both
	 * are accepted.
	 */
	private static int NUMPAD_ENTER_KEY_CODE = 0x1000050;
	
	/**
	 * Constructor, converts a normal table to one that has checkboxes along
	 * with Select All and Deselect All buttons. This constructor should be
	 * used if the buttons are only to be shown on request.
	 *
	 * @param parent
	 *            Parent object for the table.<br>
	 * @param style
	 *            Style object for that the table canhave.<br>
	 * @param columnNames
	 *            Column title names the table should have.<br>
	 * @param columnWeights
	 *            The weight of each column.<br>
	 * @param cellModifier
	 *            The cell modification that the table should support.<br>
	 * @param categoryProvider
	 *            Content provider for the table.<br>
	 * @param labelProvider
	 *            Label to apply to the table.<br>
	 * @param tableHeight
	 *            Height for the table can grow to.<br>
	 * @param showButtons
	 *            True if the table should show ALL and NONE buttons.<br>
	 */
	@SuppressWarnings("rawtypes")
	public WSDLTable(Composite parent, int style, List columnNames,
			List columnWeights, ICellModifier cellModifier,
			IStructuredContentProvider categoryProvider,
			ITableLabelProvider labelProvider, int tableHeight,
			boolean showButtons) {
		// Must be set before addButtons runs below, since that call is guarded by this flag.
		fShowButtons = showButtons;
		// store the intial height of the table
		fTableHeight = tableHeight;

		addTable(parent, style, columnNames, columnWeights, cellModifier,
				categoryProvider, labelProvider);
		// Runs after addTable because populateTable needs fTableViewer to exist.
		populateTable(new Object[] {});

		// Only an exact SWT.CHECK style counts as a checkbox table; SWT.CHECK combined with other
		// bits leaves fCheckedBoxTableStyle false, so the buttons are not added and checked or
		// grayed queries return empty arrays.
		if (style == SWT.CHECK) {
			fCheckedBoxTableStyle = true;
			if (fShowButtons) {
				addButtons(parent, getWidgetFactory());
			}
		} else {
			fCheckedBoxTableStyle = false;
		}
	}

	/**
	 * Constructor, converts a normal table to one that has checkboxes along
	 * with Select All and Deselect All buttons. A checkbox table created with
	 * this constructor always displays the select all and deselect all
	 * buttons.
	 *
	 * @param parent
	 *            Parent object for the table.<br>
	 * @param style
	 *            Style object for that the table can have.<br>
	 * @param columnNames
	 *            Column title names the table should have.<br>
	 * @param columnWeights
	 *            The weight of each column.<br>
	 * @param cellModifier
	 *            The cell modification that the table should support.<br>
	 * @param categoryProvider
	 *            Content provider for the table.<br>
	 * @param labelProvider
	 *            Label to apply to the table.<br>
	 * @param tableHeight
	 *            Height for the table can grow to.<br>
	 */
	@SuppressWarnings("rawtypes")
	public WSDLTable(Composite parent, int style, List columnNames,
			List columnWeights, ICellModifier cellModifier,
			IStructuredContentProvider categoryProvider,
			ITableLabelProvider labelProvider, int tableHeight) {
		// store the intial height of the table
		fTableHeight = tableHeight;

		addTable(parent, style, columnNames, columnWeights, cellModifier,
				categoryProvider, labelProvider);
		// fShowButtons keeps its default of true here, so a checkbox table always gets the
		// buttons.
		populateTable(new Object[] {});

		if (style == SWT.CHECK) {
			fCheckedBoxTableStyle = true;
			addButtons(parent, getWidgetFactory());
		} else {
			fCheckedBoxTableStyle = false;
		}
	}

	/**
	 * Adds buttons for the table.<br>
	 *
	 * @param parent
	 *            Composite that is to contian the buttons.<br>
	 * @param widgetFactory
	 *            Factory used to create the widgets.<br>
	 * @return The composite holding the buttons.
	 */
	private Composite addButtons(Composite parent,
			EditorWidgetFactory widgetFactory) {
		// Create a Composite that the objects will be added to.
		Composite buttonComposite = widgetFactory.createComposite(parent,
				SWT.NONE);

		// Two columns keep the ALL and NONE buttons side by side.
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 2;
		buttonLayout.marginWidth = 0;
		buttonLayout.marginHeight = 0;
		buttonComposite.setLayout(buttonLayout);
		GridData buttonData = new GridData(GridData.FILL_BOTH);
		buttonComposite.setLayoutData(buttonData);

		// Create the ALL and NONE buttons.
		allButton = widgetFactory.createPushButton(buttonComposite, NLS.bind(
				ICoreModelUINLConstants.UI_SELECT_ALL_LABEL, null));
		allButton.addSelectionListener(this);

		noneButton = widgetFactory.createPushButton(buttonComposite, NLS.bind(
				ICoreModelUINLConstants.UI_DESELECT_ALL_LABEL, null));
		noneButton.addSelectionListener(this);

		return buttonComposite;
	}

	/**
	 * Function initializes the table as desired.<br>
	 *
	 * @param parent
	 *            Parent object for the table.<br>
	 * @param style
	 *            Style object for that the table canhave.<br>
	 * @param columnNames
	 *            Column title names the table should have.<br>
	 * @param columnWeights
	 *            The weight of each column.<br>
	 * @param cellModifier
	 *            The cell modification that the table should support.<br>
	 * @param categoryProvider
	 *            Content provider for the table.<br>
	 * @param labelProvider
	 *            Label to apply to the table.<br>
	 * @return The parent composite.
	 */
	@SuppressWarnings({ "unused", "rawtypes" })
	private Composite addTable(Composite parent, int style, List columnNames,
			List columnWeights, ICellModifier cellModifier,
			IStructuredContentProvider categoryProvider,
			ITableLabelProvider labelProvider) {
		// Create a Composite that the objects will be added to.
		Composite tableComp = getWidgetFactory()
				.createComposite(parent, SWT.NONE);

		GridLayout tableLayout = new GridLayout();
		tableLayout.numColumns = 2;
		tableLayout.marginWidth = 0;
		tableLayout.marginHeight = 0;
		tableComp.setLayout(tableLayout);
		GridData tableData = new GridData(GridData.FILL_BOTH);
		tableComp.setLayoutData(tableData);

		// initialize the Table and TableColumns
		table = new Table(tableComp, SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL | style);
		table.setVisible(true);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		// Manage the Table and TableColumns by a TableLayout
		TableLayout layout = new TableLayout();

		table.setLayout(layout);
		// Apply the requested table height.
		GridData tableGridData = new GridData(GridData.FILL_BOTH);
		tableGridData.widthHint = SWT.DEFAULT;
		tableGridData.heightHint = fTableHeight;
		table.setLayoutData(tableGridData);

		// The key listener is only registered when the cell modifier also listens for selections,
		// so Enter-to-edit depends on that too.
		if (cellModifier instanceof SelectionListener) {
			// Ensures the table fires selection events; otherwise won't respond
			// to clicking on items in the tree
			table.addSelectionListener((SelectionListener) cellModifier);
			// Make sure the table knows the key events
			table.addKeyListener(this);
		}

		// Extract all the table column names
		String[] tableColumnNames = new String[columnNames.size()];
		// Link the cell editor
		CellEditor[] cellEditors = new CellEditor[columnNames.size()];

		// create Table columns for each column passed
		for (int i = 0; i < columnNames.size(); i++) {
			// device a name for the column
			tableColumnNames[i] = "" + i; //$NON-NLS-1$

			// Initialize the editor
			cellEditors[i] = new TextCellEditor(table);
		}

		// Instantiate the Table viewer
		fTableViewer = new CheckboxTableViewer(table);
		// Assign the properties
		fTableViewer.setColumnProperties(tableColumnNames);
		fTableViewer.setCellModifier(cellModifier);
		fTableViewer.setCellEditors(cellEditors);

		// add the check listener
		if (cellModifier instanceof ICheckStateListener) {
			fTableViewer.addCheckStateListener((ICheckStateListener) cellModifier);
		}

		// if there's a column names and weight list, create table columns.
		if (columnNames.size() == columnWeights.size()) {
			// Header columns and weights are created only when the two lists are the same length;
			// otherwise the table has editors but no visible columns.
			for (int i = 0; i < columnNames.size(); i++) {
				TableColumn column = new TableColumn(table, SWT.LEFT, i);
				String name = (String) columnNames.get(i);
				// Each weight entry must be an Integer, or this cast fails.
				int weight = ((Integer) columnWeights.get(i)).intValue();

				layout.addColumnData(new ColumnWeightData(weight));

				// set the column text
				column.setText(name);
				column.pack();
			}
		}

		// Assign the provided table content and label
		setContentProvider(categoryProvider);
		setLabelProvider(labelProvider);

		// Assigns the default table input.
		fTableViewer.setInput(new Object[] {});

		// store the background color for later use
		fRegularBackgroundColor = fTableViewer.getTable().getBackground();

		// Returns the parent composite, not the table's own composite.
		return parent;

	}

	/**
	 * Set the use of a grey background
	 *
	 * @param isSet
	 *            Toggle to see greyed background.<br>
	 */
	private void setGreyedBackground(boolean isSet) {
		// Determine the color to use
		Color color = (isSet) ? fGreyBackgroundColor
				: fRegularBackgroundColor;

		// Greys the background of the table
		fTableViewer.getTable().setBackground(color);

	}

	/**
	 * To see provided content.<br>
	 *
	 * @param provider
	 *            The content provider the table will display.<br>
	 */
	public void setContentProvider(IStructuredContentProvider provider) {
		fTableViewer.setContentProvider(provider);
	}

	/**
	 * To see the provided label<br>
	 *
	 * @param provider
	 *            Label that provides the information to the table.<br>
	 */
	public void setLabelProvider(ITableLabelProvider provider) {
		fTableViewer.setLabelProvider(provider);
	}

	/**
	 * Default selection is not handled.
	 *
	 * @param e
	 *            Passes a selection event to activate a selection function.<br>
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Function allows the user to select all the files or desect all of them
	 * using the buttons.
	 *
	 * @param e
	 *            Event object containing information pertaining to the
	 *            widgetSelection.<br>
	 */
	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();

		// Handle a Checked Box Table update only.
		if (fCheckedBoxTableStyle) {
			// Events from other sources, such as table rows passed to the cell modifier, are
			// ignored here.
			if (source instanceof Button && fShowButtons) {
				Button selectedButton = (Button) source;

				// Check if the selection was for all the check boxes
				if (selectedButton == allButton) {
					// setAllChecked fires no check events, so a synthetic check event on the first
					// row is sent through handleSelect to let check listeners see the change.
					fTableViewer.setAllChecked(true);
					// An empty table has no item to report the change for
					if (table.getItemCount() > 0) {
						e.detail = SWT.CHECK;
						e.item = table.getItem(0);
						fTableViewer.handleSelect(e);
					}
				}
				// Check if the selection so to remove the checkboxes
				else if (selectedButton == noneButton) {
					fTableViewer.setAllChecked(false);
					if (table.getItemCount() > 0) {
						e.detail = SWT.CHECK;
						e.item = table.getItem(0);
						fTableViewer.handleSelect(e);
					}
				}
			}
		}
	}

	/**
	 * Function allows the user to edit a table.
	 *
	 * @param e
	 *            Event object containing information pertaining to the
	 *            key press.<br>
	 */
	@SuppressWarnings("unused")
	public void keyPressed(KeyEvent e) {
		// The repeated Table check below can never fail, because this condition already requires
		// it.
		if (((e.keyCode == ENTER_KEY_CODE) || 
				e.keyCode == NUMPAD_ENTER_KEY_CODE)
				&& (e.getSource() instanceof Table)) {
			if (!(e.getSource() instanceof Table)) {
				return;
			}
			// nothing to edit without a selected row
			if (fTableViewer.getTable().getSelectionCount() == 0) {
				return;
			}
			// retrieve the item
			Object item = fTableViewer.getTable().getSelection()[0].getData();

			// edit the name column
			fTableViewer.editElement(item, 1);
		}
	}

	/**
	 * Key releases are not handled.
	 *
	 * @param e
	 *            Passes a key event to activate a selection function.<br>
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Sets the table input and refreshes the table.
	 *
	 * @param input
	 *            Elements to display in the table.<br>
	 */
	public void populateTable(Object[] input) {
		// The NullPointerException is swallowed, so a failed input or refresh leaves the table as
		// it was without reporting anything.
		try {
			fTableViewer.setInput(input);
			fTableViewer.refresh();
		} catch (NullPointerException npe) {
		}
	}

	/**
	 * Function provides an array of checked objects.
	 *
	 * @return
	 *         <ul compact>
	 *         <li>An array that contains all the checked objects.</li>
	 *         <li>An empty array if the table has no checkboxes.</li>
	 *         <li>An empty array if there were no checked objects.</li>
	 *         </ul>
	 */
	public Object[] getCheckedItems() {
		// Handle a Checked Box Table update only.
		if (fCheckedBoxTableStyle) {
			return fTableViewer.getCheckedElements();
		}
		return new Object[] {};

	}

	/**
	 * Function allows the user to gain access to a list of greyed out files.
	 *
	 * @return
	 *         <ul compact>
	 *         <li>An array that contains all the greyed objects.</li>
	 *         <li>An empty array if the table has no checkboxes.</li>
	 *         <li>An empty array if there were no greyed objects.</li>
	 *         </ul>
	 */
	public Object[] getGrayedItems() {
		// Handle a Checked Box Table update only.
		if (fCheckedBoxTableStyle) {
			return fTableViewer.getGrayedElements();
		}
		return new Object[] {};

	}

	/**
	 * Function that returns a boolean value for the element.
	 *
	 * @return
	 *         <ul compact>
	 *         <li>True if the file is checked.</li>
	 *         <li>False if the file is unchecked.</li>
	 *         </ul>
	 */
	public boolean getCheckState(Object element) {
		return fTableViewer.getChecked(element);
	}

	/**
	 * Allows grays a bulk set of files.
	 *
	 * @param elements
	 *            Elements that are to be greyed out.<br>
	 */
	public void setGrayed(Object[] elements) {
		// Grayed state only has an effect on a checkbox table; the refresh makes the change
		// visible.
		fTableViewer.setGrayedElements(elements);
		fTableViewer.refresh();
	}

	/**
	 * Greys the table background and hides the buttons, or restores them.
	 *
	 * @param isVisible
	 *            True if the table and buttons should be shown as active.<br>
	 */
	public void setTableVisible(boolean isVisible) {
		// Determine the background color
		setGreyedBackground(!isVisible);

		// Ensure the buttons are hidden
		if (fShowButtons) {
			allButton.setVisible(isVisible);
			noneButton.setVisible(isVisible);
		}

		// Automatically update the state
		fTableViewer.refresh();
	}
	
	/**
	 * Sets the checked elements and refreshes the table.
	 *
	 * @param checkedElements
	 */
	public void setCheckedElements(Object[] checkedElements){
		fTableViewer.setCheckedElements(checkedElements);
		fTableViewer.refresh();
	}
	
	/**
	 * Sets the checked state of an element and refreshes the table.
	 *
	 * @param element
	 * @param checked
	 */
	public void setChecked(Object element, boolean checked){
		fTableViewer.setChecked(element, checked);
		fTableViewer.refresh();
	}

	public void refresh() {
		fTableViewer.refresh();
	}

	/**
	 * Calculate the table size based on its contents.
	 *
	 * @param wHint
	 *            The width dimension hint.
	 * @param hHint
	 *            The height dimension hint, <code>SWT.DEFAULT</code> for no hint
	 * @return Point - The size of the control.
	 */
	public Point computeSize(int wHint, int hHint) {
		Point defaultSize = table.computeSize(wHint, hHint, true);
		return defaultSize;
	}

	/**
	 * @return The current selection of the table viewer.
	 */
	public ISelection getSelectedItems() {
		return fTableViewer.getSelection();
	}

	/**
	 * @param allItems
	 */
	public void setInput(Object[] allItems) {
		// Unlike populateTable, no refresh follows and exceptions are not caught.
		fTableViewer.setInput(allItems);

	}

	/**
	 * Disposes the widget factory and the grey background color to avoid
	 * memory leaks.
	 */
	public void dispose() {
		// Also disposes a factory supplied through setWidgetFactory, so the caller must not use it
		// after this.
		if (fWidgetFactory != null) {
			fWidgetFactory.dispose();
		}
		// A second call to dispose would fail because the field is nulled here.
		fGreyBackgroundColor.dispose();
		fGreyBackgroundColor = null;
	}

	/**
	 * @return Returns the WidgetFactory.
	 */
	public EditorWidgetFactory getWidgetFactory() {
		// Created on first use; the constructors call this before a caller could supply a factory
		// through setWidgetFactory.
		if (fWidgetFactory == null) {
			fWidgetFactory = new EditorWidgetFactory(false);
		}
		return fWidgetFactory;
	}

	/**
	 * @param factory
	 *            The widget factory to use.
	 */
	public void setWidgetFactory(EditorWidgetFactory factory) {
		fWidgetFactory = factory;
	}

	/**
	 * @return True if the table has any active editors.
	 */
	public boolean hasActiveEditors() {
		CellEditor[] editors = fTableViewer.getCellEditors();
		// Returns true as soon as any column editor is active.
		for (int i = 0; i < editors.length; i++) {
			CellEditor editor = editors[i];
			if (editor.isActivated()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Makes a call to pack the columns to best fit the contents.
	 */
	public void resizeColumns() {
		// Packs to content width, overriding the weights set in the TableLayout.
		TableColumn[] cols = table.getColumns();
		for (int i = 0; i < cols.length; i++) {
			cols[i].pack();
		}
	}

}
