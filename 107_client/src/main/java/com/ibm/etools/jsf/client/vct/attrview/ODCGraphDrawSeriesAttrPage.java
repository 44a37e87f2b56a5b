package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCGraphDraw;
import com.ibm.etools.jsf.client.vct.model.ODCGraphDrawData;
import com.ibm.etools.jsf.client.vct.model.ODCGraphDrawDataSeries;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;

public class ODCGraphDrawSeriesAttrPage extends ODCDirectTableEditor {
	/** The default page title */
	public static final String DEFAULT_PAGE_TITLE = ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.Data_Series_1"); //$NON-NLS-1$

	/**
	 * The parent page lays out three columns, matching the three table columns created below.
	 */
	Combo fDataFormatAsCombo;
	Button fDoubleYAxisCheckBox;
	Button fGroupedCheckBox;
	ODCGraphDraw fParentModel;
	ODCGraphDrawData fDataModel;
	ODCGraphDrawDataSeries fDataSeriesModel;
	String fValue = ""; //$NON-NLS-1$
	String[] fAttributeNames = new String[0];
	/**
	 * Attribute values written to the model. These must stay index-aligned with
	 * fGroupingOperationsStr, because the two converters map between the arrays by position.
	 */
	String[] fGroupingOperations = new String[] {
		"SUM",      //$NON-NLS-1$
		"AVG",      //$NON-NLS-1$
		"COUNT",    //$NON-NLS-1$
		"MIN",      //$NON-NLS-1$
		"MAX",      //$NON-NLS-1$
		"FIRST",    //$NON-NLS-1$
		"LAST"      //$NON-NLS-1$
	};
	/**
	 * Localized labels shown in the table and combo, one for each entry of fGroupingOperations at
	 * the same index.
	 */
	String[] fGroupingOperationsStr = new String[] {
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.SUM_1"),    //$NON-NLS-1$
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.AVG_2"),    //$NON-NLS-1$
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.COUNT_3"),  //$NON-NLS-1$
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.MIN_4"),    //$NON-NLS-1$
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.MAX_5"),    //$NON-NLS-1$
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.FIRST_6"),  //$NON-NLS-1$
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.LAST_7")    //$NON-NLS-1$
	};

	/**
	 * Placeholder shown and stored while grouping is on but no operation has been chosen yet.
	 */
	private String              DEFAULT_GROUPING_OPERATION = "("+ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage_Specify_grouping_operation_1")+")"; //$NON-NLS-1$ //$NON-NLS-2$
	private String                      NO_GROUPING_OPERATION = ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage_None_2"); //$NON-NLS-1$
	/**
	 * Value written to the model when grouping is off. It is distinct from the localized
	 * NO_GROUPING_OPERATION shown in the table.
	 */
	private String              NO_GROUPING_OPERATION_VALUE = "None";  //$NON-NLS-1$

	// true if only the pie graph is showing; the Y Axis Checkbox is then disabled
	boolean onlyPie = true;
	/**
	 * Number of model children that are real data series. It is recomputed in update() and
	 * excludes non-series children such as JSP EL entries.
	 */
	private int seriesCount;

	/**
	 * Constructor for ODCGraphDrawSeriesAttrPage
	 */
	public ODCGraphDrawSeriesAttrPage(Composite parent) {
		super(parent);
		Composite composite = baseComposite;
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);

		ODCAttrPage.createSeparator(composite, 
		        ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.Value_12")); //$NON-NLS-1$
		// grouped checkbox
		fGroupedCheckBox = ODCAttrPage.createCheckBox(composite, 
		        ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.Group_values_13")); //$NON-NLS-1$
		// table for columns
		super.createTable(composite, 
		        new String[] {
				    ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.Series_Name_14"), //$NON-NLS-1$
				    ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.Attribute_Name_15"), //$NON-NLS-1$
				    ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.Group_Operation_16")  //$NON-NLS-1$
		        }, new int[] { 1, 1, 1 });
		// add, remove, up and down buttons
		super.createButtons(composite);

		ODCAttrPage.createSeparator(composite, 
		        ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.Double_series_options_17")); //$NON-NLS-1$
		// double series checkbox
		fDoubleYAxisCheckBox = ODCAttrPage.createCheckBox(composite, 
		        ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.Plot_Y-axes_on_either_side_of_the_X-axis_for_Bar_and_Line_Graphs_18")); //$NON-NLS-1$
		super.enableButtons();
		super.setupScrolledComposite();
		// additional setup
		setup();
	}

	String getPageHelpId() {
		return "com.ibm.etools.jsf.client.extended.odct0052"; //$NON-NLS-1$
	}

	// Fill in a table item based on the model data at the index value.
	//
	private void fillTableItemWithModel(TableItem tableItem, int index) {
		// A null series leaves the row untouched rather than blanking it.
		ODCGraphDrawDataSeries dataModel = (ODCGraphDrawDataSeries) fDataModel.getDataSeries(index);
		if (dataModel == null) {
			return;
		}
		// update table item
		String data = dataModel.getSeriesName();
		if (data == null) {
			data = ""; //$NON-NLS-1$
		}
		tableItem.setText(0, data);
		data = dataModel.getAttributeName();
		if (data == null) {
			data = ""; //$NON-NLS-1$
		}
		tableItem.setText(1, data);
		data = dataModel.getGroupingOperation();
		if (data == null) {
			data = ""; //$NON-NLS-1$
		}
		// The cell shows the localized label. Unknown values fall back to the placeholder or
		// "None", depending on the grouped state.
		tableItem.setText(2, groupOperationToString(data));
	}

	// Move the model data, does not move the widgets as the table edits the
	// widgets separate.
	//
	private void swapNode(ODCGraphDrawDataSeries dataModel1, ODCGraphDrawDataSeries dataModel2) {
		// Swaps field values rather than the nodes themselves, ids included, so each model object
		// keeps its position and the table rows can simply be refilled.
		String temp;
		temp = dataModel1.getId();
		dataModel1.setId(dataModel2.getId());
		dataModel2.setId(temp);

		temp = dataModel1.getSeriesName();
		dataModel1.setSeriesName(dataModel2.getSeriesName());
		dataModel2.setSeriesName(temp);

		temp = dataModel1.getAttributeName();
		dataModel1.setAttributeName(dataModel2.getAttributeName());
		dataModel2.setAttributeName(temp);

		temp = dataModel1.getGroupingOperation();
		dataModel1.setGroupingOperation(dataModel2.getGroupingOperation());
		dataModel2.setGroupingOperation(temp);
		// Both nodes are written back after the swap, so the document never holds one half of it.
		dataModel1.updateDocument();
		dataModel2.updateDocument();
	}

	private void refreshVisualizer() {
	}

	// return the grouping operation based on the state of the grouped checkbox
	//
	private String getGroupingOperation() {
		// A new series gets the placeholder when grouping is on, and "None" otherwise.
		String result = null;
		if (fGroupedCheckBox.getSelection()) {
			result = DEFAULT_GROUPING_OPERATION;
		} else {
			result = NO_GROUPING_OPERATION_VALUE;
		}
		return result;
	}

	// Set the table cell editor values based on whether or not the grouping
	// checkbox is checked.
	//
	protected void setGroupingEnabled(boolean enableGroupOperations) {
		TableItem item;
		int idx;
		int count;
		if (enableGroupOperations) {
			((ComboBoxCellEditor) fCellEditors[2]).setItems(fGroupingOperationsStr);
			// Only rows still showing the localized "None" are switched to the placeholder. Rows
			// with a real operation keep it.
			count = fTable.getItemCount();
			for (idx = 0; idx < count; idx++) {
				item = fTable.getItem(idx);
				if (NO_GROUPING_OPERATION.equals(item.getText(2))) {
					item.setText(2, DEFAULT_GROUPING_OPERATION);
					// During the first load only the table is adjusted. The model is left as read
					// from the document, so opening the page writes nothing back.
					if (!firstLoad) {
						// check if this is the interim value of a JSP EL expression.
						ODCGraphDrawDataSeries dataModel = (ODCGraphDrawDataSeries) fDataModel.getDataSeries(idx);
						if (dataModel == null) {
							continue;
						}
						// Rows without a series model (e.g. an EL entry) are skipped by the
						// continue above.
						dataModel.setGroupingOperation(DEFAULT_GROUPING_OPERATION);
						dataModel.updateDocument();
					}
				}
			}
		} else {
			((ComboBoxCellEditor) fCellEditors[2]).setItems(new String[] { NO_GROUPING_OPERATION });

			count = fTable.getItemCount();
			for (idx = 0; idx < count; idx++) {
				// Turning grouping off overwrites every row, including rows that had a chosen
				// operation.
				fTable.getItem(idx).setText(2, NO_GROUPING_OPERATION);
				if (!firstLoad) {
					// check if this is the interim value of a JSP EL expression.
					ODCGraphDrawDataSeries dataModel = (ODCGraphDrawDataSeries) fDataModel.getDataSeries(idx);
					if (dataModel == null) {
						continue;
					}
					dataModel.setGroupingOperation(NO_GROUPING_OPERATION_VALUE);
					dataModel.updateDocument();
				}
			}
		}
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource().equals(fAddButton)) {
			// New series are always appended at the end, so the table index equals the model
			// index.
			int selection = fTable.getItemCount();
			ODCGraphDrawDataSeries dataModel =
				new ODCGraphDrawDataSeries();
			dataModel.setSeriesName(ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage_Series_3")); //$NON-NLS-1$
			dataModel.setAttributeName(new StringBuffer().append("(").append( //$NON-NLS-1$
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage_Specify_attribute_name_4") //$NON-NLS-1$
				).append(")").toString());
			dataModel.setGroupingOperation(getGroupingOperation());
			fDataModel.addDataSeries(selection, dataModel);
			TableItem item = new TableItem(fTable, 0);
			fillTableItemWithModel(item, selection);
			fDataModel.setFocusToChild(selection);
			// Both the data model and the parent are written, so the new child appears in the
			// document.
			fDataModel.updateDocument();
			fParentModel.updateDocument();
			fTable.setSelection(selection);
			// Opens the name editor on the new row right away.
			activateCellEditor(item, selection, 0);
		} else if (e.getSource().equals(fRemoveButton)) {
			int selection = fTable.getSelectionIndex();
			if (selection == -1) {
				// nothing is selected
				return;
			}
			fDataModel.removeDataSeries(selection);
			fTable.remove(selection);
			fDataModel.updateDocument();
			deactivateCellEditor();
			// When the last row is removed, focus moves to the new last row. seriesCount still
			// holds the count from the last update().
			if (seriesCount > 0) {
				if (selection == fTable.getItemCount()) {
					--selection;
				}
				fDataModel.setFocusToChild(selection);
				fTable.setSelection(selection);
			}
		} else if (e.getSource().equals(fUpButton)) {
			// Any pending cell edit is committed first, so the swap carries the edited value.
			applyEditorValue();
			int selection = fTable.getSelectionIndex();
			if (selection == -1 || selection == 0) {
				// nothing is selected or move up not allowed on first row
				return;
			}
			swapNode((ODCGraphDrawDataSeries) fDataModel.getDataSeries(selection),
				(ODCGraphDrawDataSeries) fDataModel.getDataSeries(selection - 1));
			refreshVisualizer();
			fillTableItemWithModel(fTable.getItem(selection), selection);
			fillTableItemWithModel(fTable.getItem(selection - 1), selection - 1);
			fTable.setSelection(selection - 1);
		} else if (e.getSource().equals(fDownButton)) {
			applyEditorValue();
			int selection = fTable.getSelectionIndex();
			if (selection == -1 || selection == (fTable.getItemCount() - 1)) {
				// nothing is selected or move down not allowed on last row
				return;
			}
			swapNode((ODCGraphDrawDataSeries) fDataModel.getDataSeries(selection),
				(ODCGraphDrawDataSeries) fDataModel.getDataSeries(selection + 1));
			refreshVisualizer();
			fillTableItemWithModel(fTable.getItem(selection), selection);
			fillTableItemWithModel(fTable.getItem(selection + 1), selection + 1);
			fTable.setSelection(selection + 1);
		} else if (e.getSource().equals(fTable)) {
			// clicked on table
			if (fTable.getSelectionIndex() == -1) {
				// nothing is selected
				return;
			}
		}
		super.enableButtons();
	}

	// Enable the splitYAxis feature if and only if there are exactly two series
	// and not only the pie graph is showing.
	private void resetDoubleYAxisStatus() {
		// The split-Y-axis option needs exactly two table rows and a bar or line graph. Otherwise
		// it is forced off.
		if (fTable.getItemCount() == 2 && !onlyPie) {
			// two series selected
			fDoubleYAxisCheckBox.setEnabled(true);
		} else {
			fDoubleYAxisCheckBox.setSelection(false);
			// The parent is written only when its stored flag differs, to avoid redundant document
			// updates.
			if (fParentModel.isSplitYAxis() != fDoubleYAxisCheckBox.getSelection()) {
				fParentModel.setSplitYAxis(fDoubleYAxisCheckBox.getSelection());
				fParentModel.updateDocument();
			}
			fDoubleYAxisCheckBox.setEnabled(false);
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void applyEditorValue() {
		// Only columns 0 to 2 exist. Any other column only deactivates the editor.
		if (fCurrentCellEditor != null) {
			int col = fTableEditor.getColumn();
			if (col < 0 || col > 2)
				return;
			if (fCurrentCellEditor.isValueValid()) {
				String value = (String) fCurrentCellEditor.getValue();
				// currentSelection is the row the editor was opened on, which may differ from the
				// current table selection.
				int index = currentSelection;
				ODCGraphDrawDataSeries dataModel = (ODCGraphDrawDataSeries) fDataModel.getDataSeries(index);
				// skip if no item is selected or the value is not acceptable
				if (index != -1 && checkCellValue(value, col, dataModel)) {
					boolean bUpdate = false;
					if (col == 0) {
						if (!dataModel.getSeriesName().equals(value)) {
							// series name changed
							dataModel.setSeriesName(value);
							bUpdate = true;
						}
					} else if (col == 1) {
						if (!dataModel.getAttributeName().equals(value)) {
							// attribute name changed
							dataModel.setAttributeName(value);
							bUpdate = true;

						}
					} else  if (col == 2) {
						// The model holds the attribute form, so the localized combo value is
						// converted before storing.
						if (!dataModel.getGroupingOperation().equals(value)) {
							// grouping operation changed
							dataModel.setGroupingOperation(stringToGroupOperation(value));
							bUpdate = true;
						}
					}
					TableItem item = fTable.getItem(index);
					// Column 2 displays the localized label exactly as the combo returned it.
					if (col == 2)
						// display the localized string in the table, which is fetched from given table column text.
					{
						if (!item.getText(col).equals(value)) { // current table cell value != from cell editor value
							item.setText(col, value);
						}
					} else { // display the received value in the table as-is.
						// For the text columns, the cell text goes through the group-operation
						// converter before comparing. Unknown text maps to the placeholder or
						// "None", so the comparison normally differs and the cell is rewritten.
						String str = stringToGroupOperation(item.getText(col));
						if (!str.equals(value)) { // current table cell value != from cell editor value
							item.setText(col, value);
						}
					}
					// Only real model changes reach the document.
					if (bUpdate) {
						dataModel.updateDocument();
						refreshVisualizer();
					}
				}
			}
		}
		// Always deactivates, even when nothing was applied, so the editor's focus-lost fires and
		// its data is collected.
		deactivateCellEditor(); // event focusLost has to be fired first to 
								// get data from cell editors
	}

	// determine if the value passed in is acceptable based on its column.
	// A value is not acceptable if it matches the previous value.
	// Return true if the value is acceptable, false otherwise
	//
	private boolean checkCellValue(String value, int col, ODCGraphDrawDataSeries dataModel) {
		// Column 2 is compared in its localized form, because the editor supplies labels rather
		// than attribute values.
		if (col == 0 && !value.equals(dataModel.getSeriesName())) {
			return true;
		} else if (col == 1 && !value.equals(dataModel.getAttributeName())) {
			return true;
		} else if (col == 2 && !value.equals(groupOperationToString(dataModel.getGroupingOperation()))) {
			return true;
		}

		return false;
	}

	// Series name uses a bind dialog, attribute name and grouping operation use combo boxes
	//
	protected void createCellEditors() {
		fCellEditors = new CellEditor[3];
		fCellEditors[0] = new ODCDialogCellEditor(fTable) {
			protected Object openDialogBox(Control control) {
				String result = ODCAttrPage.openBindStringDataDialog(fDataModel, false);
				Object value = getValue();
				// keep the current value if the dialog returned nothing
				if (value instanceof String && result.equals("")) { //$NON-NLS-1$
					return (String) value;
				}
				return result;
			}
		};
		fCellEditors[1] = new ComboBoxCellEditor(fTable, fAttributeNames) {
			protected Object doGetValue() {
				CCombo combo = (CCombo) getControl();
				int selection = combo.getSelectionIndex();
				// Index -1 means the user typed text that is not in the list. The typed text is
				// returned as the value.
				if (selection == -1) {
					// free text entered
					return combo.getText();
				}
				return combo.getItem(selection);
			}

			protected void doSetValue(Object value) {
				if (value instanceof String) {
					CCombo combo = (CCombo) getControl();
					int index = combo.indexOf(value.toString());
					String text = value.toString();
					// A value not in the list is shown as free text. An empty value or a listed
					// value is set by index, and an empty string not in the list passes -1.
					if (index < 0 && text.length() > 0) {
						combo.setText(text);
					} else {
						super.doSetValue(new Integer(index));
					}
				} else {
					super.doSetValue(value);
				}
			}

			// Losing focus commits the attribute edit at once.
			protected void focusLost() {
				applyEditorValue();
			}
		};
		fCellEditors[2] = new ComboBoxCellEditor(fTable, fGroupingOperations) {
			protected Object doGetValue() {
				CCombo combo = (CCombo) getControl();
				int selection = combo.getSelectionIndex();
				if (selection == -1) {
					// free text entered
					return combo.getText();
				}
				return combo.getItem(selection);
			}

			protected void doSetValue(Object value) {
				if (value instanceof String) {
					CCombo combo = (CCombo) getControl();
					int index = combo.indexOf(value.toString());
					String text = value.toString();
					if (index < 0 && text.length() > 0) {
						combo.setText(text);
					} else {
						super.doSetValue(new Integer(index));
					}
				} else {
					super.doSetValue(value);
				}
			}
		};
	}

	// set up listeners for the table widgets and initialize the other widgets
	//
	public void setup() {
		super.setup();

		// Update model when grouped checkbox is checked or unchecked
		class GroupedUpdater implements ODCUpdateCommand {
			public void execute() {
				// The early return skips work when the checkbox already matches the model, e.g.
				// when update() sets it programmatically.
				if (fGroupedCheckBox.getSelection() == fDataModel.isGrouped()) {
					return;
				}
				// Rows and series are rewritten before the grouped flag is stored.
				setGroupingEnabled(fGroupedCheckBox.getSelection());

				fDataModel.setGrouped(fGroupedCheckBox.getSelection());
				fDataModel.updateDocument();
			}
		}
		setupListenerForCheckBox(fGroupedCheckBox,new GroupedUpdater());
		
		// Update the parent model when the split Y axis is flagged.
		class SplitYAxisUpdater implements ODCUpdateCommand {
			public void execute() {
				// Same guard: the document is written only on a real change.
				if (fDoubleYAxisCheckBox.getSelection() == fParentModel.isSplitYAxis()) {
					return;
				}
				fParentModel.setSplitYAxis(fDoubleYAxisCheckBox.getSelection());
				fParentModel.updateDocument();
			}
		}
		setupListenerForCheckBox(fDoubleYAxisCheckBox, new SplitYAxisUpdater());


	}

	// update the page values from the input control.
	//
	public void update(ODCControl control) {
		// updating marks that widgets are being set from the model rather than by the user.
		updating = true;
		fParentModel = (ODCGraphDraw) control;
		ODCControl childControl = null;
		// get the dataseries model
		for (int idx = 0; idx < fParentModel.getNumberOfChildren(); idx++) {
			// The first ODCGraphDrawData child is used. If none exists, fDataModel becomes null.
			if (fParentModel.getChild(idx) instanceof ODCGraphDrawData) {
				childControl = control.getChild(idx);
				break;
			}
		}
		fDataModel = (ODCGraphDrawData) childControl;
		// Attribute names are collected again only when the parent value changes, since collecting
		// them walks the document node.
		if (!fParentModel.getValue().equals(fValue)) {
			// value changed
			fValue = fParentModel.getValue();
			fAttributeNames = collectAttributeNames(fValue, null, fParentModel.getNode());
			((ComboBoxCellEditor) fCellEditors[1]).setItems(fAttributeNames);
		}
		TableItem item;
		ODCGraphDrawDataSeries dataSeries;
		int idx;
		boolean recreated = false;
		int numItems = fDataModel.getNumberOfChildren();
		seriesCount = numItems; // init to numItems, subtract if EL
		// check for EL
		for (int i = 0; i < numItems; ++i) {
			// Non-series children (JSP EL entries) are not counted, so seriesCount can be less
			// than numItems.
			if (!(fDataModel.getChild(i) instanceof ODCGraphDrawDataSeries))
				--seriesCount;
		}

		int tableItemCount = fTable.getItemCount();
		for (idx = 0; idx < numItems; idx += 1) {
			item = null;
			// Existing rows are reused in order. Whatever remains in tableItemCount afterwards is
			// the number of surplus rows.
			if (tableItemCount-- > 0) {
				if (!(fDataModel.getChild(idx) instanceof ODCGraphDrawDataSeries))
					continue;
				dataSeries = (ODCGraphDrawDataSeries) fDataModel.getChild(idx);
				if (dataSeries == null) {
					return;
				}
				item = fTable.getItem(idx);
				// unchanged entries are kept as they are
				if (item.getText(0).equals(dataSeries.getSeriesName())
					&& item.getText(1).equals(dataSeries.getAttributeName())
					&& stringToGroupOperation(item.getText(2))
						.equals(dataSeries.getGroupingOperation())) {
					continue;
				}
			}
			// check again for JSP EL expression and make sure it is a real Series
			if (fDataModel.getChild(idx) instanceof ODCGraphDrawDataSeries) {
				// Rows beyond the existing ones are appended. This assumes table index equals
				// child index.
				if (item == null)
					item = new TableItem(fTable, 0);
				fillTableItemWithModel(item, idx);
				recreated = true;
			}
		}
		// Surplus rows are removed from the end, so the earlier indices stay valid during removal.
		if (tableItemCount > 0) {
			// Items in the page need to be deleted
			idx = fTable.getItemCount() - 1;
			while (tableItemCount-- > 0) {
				fTable.remove(idx);
				--idx;
			}
		}
		// set splitYAxis checkbox state
		fDoubleYAxisCheckBox.setSelection(fParentModel.isSplitYAxis());
		// onlyPie is true only when pie is shown and neither bar nor line is shown.
		if (!fParentModel.isShowPie() // pie is not showing
			|| fParentModel.isShowBar() // bar is showing
			|| fParentModel.isShowLine()) { // line is showing
			onlyPie = false;
		} else {
			onlyPie = true;
		}
		resetDoubleYAxisStatus();
		if (fGroupedCheckBox.getSelection() != fDataModel.isGrouped()) {
			fGroupedCheckBox.setSelection(fDataModel.isGrouped());
		}

		// Runs after firstLoad is checked inside it, so the initial load leaves the model
		// unchanged.
		setGroupingEnabled(fGroupedCheckBox.getSelection());

		int idx1 = fTable.getSelectionIndex();
		int idx2 = fDataModel.getFocusedChildIndex();
		// Reselect if an item was altered or the focused item is not selected,
		// and there are real series
		if (recreated || idx1 != idx2) { 
			if (seriesCount > 0) {
				fTable.setSelection(fDataModel.getFocusedChildIndex());
			}
		}
		enableButtons();
		// From here on, grouping toggles write through to the model.
		firstLoad = false;
		updating = false;
	}

	// Add the data and make the table and model match
	//
	protected void doAdd() {
		// Same steps as the add branch in widgetSelected: append, fill, focus, write, select,
		// edit.
		int selection = fTable.getItemCount();
		ODCGraphDrawDataSeries dataModel =
			new ODCGraphDrawDataSeries();
		dataModel.setSeriesName(ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage_Series_3")); //$NON-NLS-1$
		dataModel.setAttributeName(new StringBuffer().append("(").append( //$NON-NLS-1$
			ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage_Specify_attribute_name_4") //$NON-NLS-1$
			).append(")").toString());
		dataModel.setGroupingOperation(getGroupingOperation());
		fDataModel.addDataSeries(selection, dataModel);
		TableItem item = new TableItem(fTable, 0);
		fillTableItemWithModel(item, selection);
		fDataModel.setFocusToChild(selection);
		fDataModel.updateDocument();
		fParentModel.updateDocument();
		fTable.setSelection(selection);
		activateCellEditor(item, selection, 0);
	}

	// Move the data down and make the table and model match
	//
	protected void doDown() {
		// The edit is committed first, then the row is swapped with the next one. The last row
		// cannot move down.
		applyEditorValue();
		int selection = fTable.getSelectionIndex();
		if (selection == -1 || selection == (fTable.getItemCount() - 1)) {
			// nothing is selected or move down not allowed on last row
			return;
		}
		swapNode((ODCGraphDrawDataSeries) fDataModel.getDataSeries(selection),
			(ODCGraphDrawDataSeries) fDataModel.getDataSeries(selection + 1));
		refreshVisualizer();
		fillTableItemWithModel(fTable.getItem(selection), selection);
		fillTableItemWithModel(fTable.getItem(selection + 1), selection + 1);
		fTable.setSelection(selection + 1);
	}

	// Remove the data and make the table and model match
	//
	protected void doRemove() {
		// Same steps as the remove branch in widgetSelected.
		int selection = fTable.getSelectionIndex();
		if (selection == -1) {
			return;
		}
		fDataModel.removeDataSeries(selection);
		fTable.remove(selection);
		fDataModel.updateDocument();
		deactivateCellEditor();
		if (seriesCount > 0) {
			// Removing the last row moves the selection up one row.
			if (selection == fTable.getItemCount())
				--selection;
			fDataModel.setFocusToChild(selection);
			fTable.setSelection(selection);
		}
	}

	// Move the data up and make the table and model match
	//
	protected void doUp() {
		// The edit is committed first, then the row is swapped with the previous one. The first
		// row cannot move up.
		applyEditorValue();
		int selection = fTable.getSelectionIndex();
		if (selection == -1 || selection == 0) {
			// nothing is selected or move up not allowed on first row
			return;
		}
		swapNode((ODCGraphDrawDataSeries) fDataModel.getDataSeries(selection),
			(ODCGraphDrawDataSeries) fDataModel.getDataSeries(selection - 1));
		refreshVisualizer();
		fillTableItemWithModel(fTable.getItem(selection), selection);
		fillTableItemWithModel(fTable.getItem(selection - 1), selection - 1);
		fTable.setSelection(selection - 1);

	}

	/**
	 * Menu column headings from resource bundle
	 * 
	 */
	protected String[] getMenuColumns() {
		return new String[] {
			ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.Series_Name_14"),//$NON-NLS-1$
			ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.Attribute_Name_15"), //$NON-NLS-1$
			ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage.Group_Operation_16") }; //$NON-NLS-1$

	}

	// Convert string (combo box selection) to attribute value.
	//
	private String stringToGroupOperation(String str) {
		// This maps a label to its attribute value. Unknown text, including the placeholder and
		// "None", falls back according to the current grouped state.
		for (int i = 0; i < fGroupingOperationsStr.length; i += 1) {
			if (fGroupingOperationsStr[i].equals(str))
				return fGroupingOperations[i];
		}
		if (fDataModel.isGrouped()) {
			return DEFAULT_GROUPING_OPERATION;
		} else {
			return NO_GROUPING_OPERATION_VALUE;
		}
	}

	// Convert attribute value to string (combo box display)
	//
	private String groupOperationToString(String attr) {
		// This is the reverse mapping. Values such as "None", the placeholder or an EL value fall
		// back in the same way. When grouping is off, the fallback is the unlocalized "None".
		for (int i = 0; i < fGroupingOperations.length; i += 1) {
			if (fGroupingOperations[i].equals(attr))
				return fGroupingOperationsStr[i];
		}
		if (fDataModel.isGrouped()) {
			return DEFAULT_GROUPING_OPERATION;
		} else {
			return NO_GROUPING_OPERATION_VALUE;
		}
	}
	/**
	 * Cleared at the end of the first update().
	 */
	private boolean firstLoad = true;

	
}
