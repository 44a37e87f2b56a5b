/*
 * Shows the panels of a tabbed-panel model as an editable table with id, label and
 * show-finish/cancel columns, and writes edits back to the model. update() brings the rows in line
 * with the model's children, keeping rows whose three texts still match and trimming extra rows
 * from the end. The add, remove, up and down handlers, reached both through widgetSelected and the
 * doAdd/doRemove/doUp/doDown overrides, change the model first, mirror the change in the table,
 * then call updateDocument. setTableSelection keeps the table selection, the model's focused child
 * and its window of visible tabs in step.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCBFPanel;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCTabbedPanel;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;

public class ODCTabbedPanelPanelsAttrPage extends ODCDirectTableEditor {
	public static final String DEFAULT_PAGE_TITLE = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Panel_List_1"); //$NON-NLS-1$
	ODCTabbedPanel fModel;
	Composite fParent;
	String[] allIDs;

	/**
	 * Combo choices for the third column; they match String.valueOf(boolean), so the cell text and
	 * the combo items compare equal.
	 */
	String[] fShowFinishCancelButtonsValue = {"true", "false"}; //$NON-NLS-1$ //$NON-NLS-2$

	public ODCTabbedPanelPanelsAttrPage(Composite parent) {
		super(parent);

		// fParent is only an alias of the composite created by the superclass.
		fParent = baseComposite;
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		baseComposite.setLayout(layout);

		// Create the Table
		String[] columns = new String[] {ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Id_1"),
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCTabbedPanelPanelsAttrPage.Label_3"),
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCTabbedPanelPanelsAttrPage.Show_finish/cancel_4"),}; //$NON-NLS-1$ //$NON-NLS-2$ 
		int[] columnProperties = new int[] {1, 1, 1};
		createTable(baseComposite, columns, columnProperties);
		createButtons(baseComposite);
		
		setupScrolledComposite();

		setup();
	}

	/**
	 * Help context id used for this page.
	 */
	String getPageHelpId() {
		return "com.ibm.etools.jsf.client.odct0031"; //$NON-NLS-1$
	}

	protected void setup() {
		super.setup();
	}

	/**
	 * Brings the table in line with the model; rows are matched to panels by position, and a row
	 * is rewritten only when one of its three texts differs from its panel.
	 */
	public void update(ODCControl model) {
		fModel = (ODCTabbedPanel) model;

		updating = true;
		/**
		 * Update the table. There are three possibilities: 
		 * 1. The size of the panels has grown 
		 * 2. Unchanged 
		 * 3. Shrunk
		 */
		boolean changed = false;
		int modelPanelCount = fModel.getNumberOfChildren();
		int tablePanelCount = fTable.getItemCount();
		for (int i = 0; i < modelPanelCount; i++) {
			// grown
			TableItem item = null;
			// The post-decrement runs on every pass, so after the loop tablePanelCount is the
			// table count minus the model count, for example 5 rows and 3 panels leave 2 rows to
			// remove, while 2 rows and 4 panels leave -2 and nothing is removed.
			if (tablePanelCount-- > 0) {
				ODCBFPanel panel = (ODCBFPanel) fModel.getChild(i);
				if (panel == null)
					return;
				// If it didn't grow, check if the value are same or changed.
				item = fTable.getItem(i);
				// A null id or name never equals the row text, so such a panel is always refilled,
				// where null becomes the empty string.
				if (item.getText(0).equals(panel.getId()) && item.getText(1).equals(panel.getName()) && item.getText(2).equals(String.valueOf(panel.isShowFinishCancelButton()))) {
					// No value change
					continue;
				}
			}
			// Only reached for a changed row or for model indexes past the end of the table, which
			// get a new row appended.
			if (item == null)
				item = new TableItem(fTable, SWT.NONE);
			fillTableItemWithModel(item, i);
			changed = true;
		}
		// shrunk
		if (tablePanelCount > 0) {
			// Removes tablePanelCount rows starting from the last, for example indexes 4 and then
			// 3 when 5 rows shrink to 3.
			for (int i = (fTable.getItemCount() - 1); tablePanelCount-- > 0; i--) {
				fTable.remove(i);
			}
		}
		int currentCellSelection = fTable.getSelectionIndex();
		int focusedChild = fModel.getFocusedChildIndex();
		// The focused child is reselected when rows changed or the table selection drifted from
		// it, and only when at least one panel exists.
		if (changed || currentCellSelection != focusedChild) {
			if (fModel.getNumberOfChildren() > 0) {
				setTableSelection(focusedChild);
			}
		}
		updating = false;
	}

	/**
	 * Fill the table item with model data. The dataIndex indicates the model index. Can be the same or others.
	 */
	private void fillTableItemWithModel(TableItem item, int dataIndex) {
		// A missing child leaves the row untouched.
		ODCBFPanel panel = (ODCBFPanel) fModel.getChild(dataIndex);
		if (panel == null)
			return;

		String value = panel.getId();
		if (value == null)
			value = ""; //$NON-NLS-1$
		// Each cell is set only when its text differs, avoiding needless widget updates.
		if (!value.equals(item.getText(0)))
			item.setText(0, value);

		value = panel.getName();
		if (value == null)
			value = ""; //$NON-NLS-1$
		if (!value.equals(item.getText(1)))
			item.setText(1, value);

		// String.valueOf on a boolean always yields "true" or "false", matching the combo choices.
		value = String.valueOf(panel.isShowFinishCancelButton());
		if (value == null)
			value = ""; //$NON-NLS-1$
		if (!value.equals(item.getText(2)))
			item.setText(2, value);

	}

	/**
	 * Button and table selections share this listener; each branch works on the model first and
	 * the table second, and the buttons are re-enabled to suit the new selection at the end.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource().equals(fAddButton)) {
			// Add a new panel
			int index = fTable.getItemCount();
			ODCBFPanel panel = new ODCBFPanel();
			panel.setName(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_NewTab_1")); //$NON-NLS-1$
			fModel.addChild(index, panel);

			TableItem item = new TableItem(fTable, SWT.NONE);
			fillTableItemWithModel(item, index);
			fModel.setFocusToChild(index);

			fModel.updateDocument();
			setTableSelection(index, true);

			// Opens the label cell for editing so the default name can be replaced at once.
			activateCellEditor(item, index, 1);
		} else if (e.getSource().equals(fRemoveButton)) {
			int index = fTable.getSelectionIndex();
			if (index == -1)
				return;

			fModel.removeChild(index);
			fTable.remove(index);

			fModel.updateDocument();

			// refresh selection
			if (fModel.getNumberOfChildren() > 0) {
				// need to adjust new index if last one
				if (index == fTable.getItemCount())
					index--;
				setTableSelection(index);
			}
			deactivateCellEditor();
		} else if (e.getSource().equals(fUpButton)) {
			// Commits any open cell edit before the swap, so the edited value is written to the
			// panel it was typed for.
			applyEditorValue();
			int index = fTable.getSelectionIndex();
			if (index == -1 || index == 0)
				return;
			swapNode(index, index - 1);
			// Both rows are refilled from the model, since swapNode changes only the model.
			fillTableItemWithModel(fTable.getItem(index), index);
			fillTableItemWithModel(fTable.getItem(index - 1), index - 1);
			setTableSelection(index - 1);
		} else if (e.getSource().equals(fDownButton)) {
			applyEditorValue();
			int index = fTable.getSelectionIndex();
			if (index == -1 || index == fTable.getItemCount() - 1)
				return;
			swapNode(index, index + 1);
			fillTableItemWithModel(fTable.getItem(index), index);
			fillTableItemWithModel(fTable.getItem(index + 1), index + 1);
			setTableSelection(index + 1);
		} else if (e.getSource().equals(fTable)) {
			// goto item => set Attribute view's selection.
			int index = fTable.getSelectionIndex();
			if (index == -1)
				return;
			setTableSelection(index);
		}
		enableButtons();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	protected void createCellEditors() {
		fCellEditors = new CellEditor[3];
		fCellEditors[0] = new TextCellEditor(fTable);
		// The label column edits through a binding dialog rather than typed text.
		fCellEditors[1] = new ODCDialogCellEditor(fTable) {
			protected Object openDialogBox(Control cellEditorWindow) {
				String binding = ODCAttrPage.openBindStringDataDialog(fModel, false);
				Object initValueObj = getValue();
				// An empty dialog result keeps the current string value, so dismissing the dialog
				// does not clear the label.
				if (initValueObj instanceof String && binding.length() == 0) {
					return (String) initValueObj;
				}
				return binding;

			}
		};

		// show finish/cancel combo-box ("true" / "false")
		fCellEditors[2] = new ComboBoxCellEditor(fTable, fShowFinishCancelButtonsValue, SWT.READ_ONLY) {
			// Returns the selected item's text, or the combo text when nothing is selected.
			protected Object doGetValue() {
				CCombo combo = (CCombo) getControl();
				int index = combo.getSelectionIndex();
				if (index == -1)
					return combo.getText();
				return combo.getItem(index);
			}

			protected void doSetValue(Object value) {
				if (value instanceof String) {
					CCombo combo = (CCombo) getControl();
					int index = combo.indexOf(value.toString());
					String avalue = value.toString();
					// A non-empty string not among the choices is shown as text; otherwise the
					// matching index is selected, which is -1 for an empty string.
					if (index < 0 && avalue.length() > 0)
						combo.setText(avalue);
					else
						super.doSetValue(new Integer(index));
				} else {
					super.doSetValue(value);
				}
			}
		};

	}

	/**
	 * Writes the open cell editor's value into the selected panel and its row, then always closes
	 * the editor, even when nothing was written.
	 */
	public void applyEditorValue() {
		if (fCurrentCellEditor != null) {
			int column = fTableEditor.getColumn(); // represents column clicked in edit mode
			// Only the three table columns map to panel properties.
			if ((column < 0) || (column > 2)) {
				return;
			}
			if (fCurrentCellEditor.isValueValid()) {
				String value = (String) fCurrentCellEditor.getValue();
				int index = currentSelection;
				ODCBFPanel panel = (ODCBFPanel) fModel.getChild(index);

				if (index == -1 || !checkCellValue(value, column, panel)) {
					// no panel or no change
				} else {
					boolean changed = false;
					if (column == 0) {// Id
						if (!value.equals(panel.getId())) {
							panel.setId(value);
							changed = true;
						}
					} else if (column == 1) {// Label
						if (!value.equals(panel.getName())) {
							panel.setName(value);
							changed = true;
						}
					} else if (column == 2) {// Show finish/cancel
						// Compared as text because the cell holds "true" or "false".
						String finishCancel = String.valueOf(panel.isShowFinishCancelButton());
						if (!finishCancel.equals(value)) {
							// Boolean.valueOf gives true only for "true" in any letter case, so
							// any other text sets false.
							panel.setShowFinishCancelButton(Boolean.valueOf(value));
							changed = true;
						}
					}

					// The row text is set to the committed value so the table shows exactly what
					// was stored.
					TableItem item = fTable.getItem(index);
					if (!item.getText(column).equals(value)) {
						item.setText(column, value);
					}
					// The document and visualizer are refreshed only when a panel property
					// actually changed.
					if (changed) {
						panel.updateDocument();
						refreshVisualizer(fModel);
					}
				}
			}
		}
		deactivateCellEditor();
	}

	/**
	 * True when the new value differs from the panel's current value for that column; any other
	 * column returns false.
	 */
	private boolean checkCellValue(String newvalue, int column, ODCBFPanel panel) {
		if (column == 0 && !newvalue.equals(panel.getId()))
			return true;
		if (column == 1 && !newvalue.equals(panel.getName()))
			return true;
		if (column == 2 && !newvalue.equals(String.valueOf(panel.isShowFinishCancelButton())))
			return true;
		return false;
	}

	/**
	 * Swap nodes
	 */
	private void swapNode(int modelIndex, int targetIndex) {
		// Exchanges the panels at two model indexes, either by swapping their property values or
		// by moving the panel objects themselves.
		ODCBFPanel node1 = (ODCBFPanel) fModel.getChild(modelIndex);
		ODCBFPanel node2 = (ODCBFPanel) fModel.getChild(targetIndex);

		// Swapping values keeps each panel object in place, which is allowed only when isSwapModel
		// says no child content would be left behind.
		if (isSwapModel(node1, node2)) {
			// Simply swap values and update
			String value = node1.getId();
			node1.setId(node2.getId());
			node2.setId(value);

			value = node1.getName();
			node1.setName(node2.getName());
			node2.setName(value);

			boolean value2 = node1.isShowFinishCancelButton();
			node1.setShowFinishCancelButton(node2.isShowFinishCancelButton());
			node2.setShowFinishCancelButton(value2);

			// The two node updates run with buffered model events switched on and are switched off
			// again afterwards.
			fModel.setBufferedModelEvent(true);
			node1.updateDocument();
			node2.updateDocument();
			fModel.setBufferedModelEvent(false);
		} else {
			// Values can't simply be swapped: swap the models and update
			fModel.removeChild(modelIndex);
			// Each panel is removed and reinserted at the other's index, and the whole model
			// document is then updated once.
			fModel.addChild(modelIndex, node2);

			fModel.removeChild(targetIndex);
			fModel.addChild(targetIndex, node1);

			fModel.setBufferedModelEvent(true);
			fModel.updateDocument();
			fModel.setBufferedModelEvent(false);
		}

	}

	/**
	 * Value swapping is allowed only for two panels of the same class whose underlying nodes,
	 * where present, have no first child.
	 */
	public static boolean isSwapModel(ODCControl node1, ODCControl node2) {
		if (!node1.getClass().equals(node2.getClass()))
			return false;
		// Nodes that have child content can't be swapped by value
		if ((node1.getNode() != null && node1.getNode().getFirstChild() != null) || (node2.getNode() != null && node2.getNode().getFirstChild() != null))
			return false;

		return true;
	}

	private void setTableSelection(int index) {
		setTableSelection(index, false);
	}

	private void setTableSelection(int index, boolean forceFocus) {
		// When selection index and set index are same, nothing happen.
		if (fTable.getSelectionIndex() != index)
			fTable.setSelection(index);
		enableButtons();

		// Focus and the visible tab window are changed only when forced or when the focused child
		// differs from the new index.
		if (forceFocus || fModel.getFocusedChildIndex() != index) {
			fModel.setFocusToChild(index);
			int startIndex = fModel.getStartPanelIndex();
			// if selection is outside of vis panels
			if (index < startIndex) {
				// A selection before the first visible tab makes it the first visible tab.
				fModel.setStartPanelIndex(index);
			} else {
				int tabCount = fModel.getNumberOfChildren();
				try {
					// The visible tab count comes from the model's numOfTabs; a value of zero or
					// less means all panels are visible from index 0.
					tabCount = Integer.parseInt(fModel.getNumOfTabs());
					if (tabCount <= 0) {
						tabCount = fModel.getNumberOfChildren();
						startIndex = 0;
					}
				} catch (Exception e) {
					// When numOfTabs cannot be parsed, tabCount keeps the child count and the
					// window starts at 0.
					startIndex = 0;
				}
				// A selection past the window makes it the last visible tab, for example 3 tabs
				// starting at 0 with index 4 sets the start to 4 - 2 = 2, showing 2, 3 and 4.
				if (startIndex + tabCount <= index) {
					fModel.setStartPanelIndex(index - (tabCount - 1));
				}
			}
			refreshVisualizer(fModel);
		}
	}

	/**
	 * Rebuilds the table from the last model shown, once one has been set.
	 */
	public void pageSelected() {
		if (fModel != null) {
			update(fModel);
		}
	}

	// Override the super class

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.client.vct.attrview.ODCDirectTableEditor#doAdd()
	 */
	protected void doAdd() {
		// Add a new panel
		int index = fTable.getItemCount();
		// Appends a panel with the localized default name at the end, then gives it focus, updates
		// the document and opens its label for editing.
		ODCBFPanel panel = new ODCBFPanel();
		panel.setName(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_NewTab_1")); //$NON-NLS-1$
		fModel.addChild(index, panel);

		TableItem item = new TableItem(fTable, SWT.NONE);
		fillTableItemWithModel(item, index);
		fModel.setFocusToChild(index);

		fModel.updateDocument();
		setTableSelection(index, true);

		activateCellEditor(item, index, 1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.client.vct.attrview.ODCDirectTableEditor#doDown()
	 */
	protected void doDown() {
		// Commits any open edit, then moves the selected panel one place down; the last row or no
		// selection does nothing.
		applyEditorValue();
		int index = fTable.getSelectionIndex();
		if (index == -1 || index == fTable.getItemCount() - 1)
			return;
		swapNode(index, index + 1);
		fillTableItemWithModel(fTable.getItem(index), index);
		fillTableItemWithModel(fTable.getItem(index + 1), index + 1);
		setTableSelection(index + 1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.client.vct.attrview.ODCDirectTableEditor#doRemove()
	 */
	protected void doRemove() {
		// Removes the selected panel from model and table; with panels left, the same index stays
		// selected, or the new last row when the last was removed.
		int index = fTable.getSelectionIndex();
		if (index == -1)
			return;

		fModel.removeChild(index);
		fTable.remove(index);

		fModel.updateDocument();

		// refresh selection
		if (fModel.getNumberOfChildren() > 0) {
			// need to adjust new index if last one
			if (index == fTable.getItemCount())
				index--;
			setTableSelection(index);
		}
		deactivateCellEditor();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.client.vct.attrview.ODCDirectTableEditor#doUp()
	 */
	protected void doUp() {
		// Commits any open edit, then moves the selected panel one place up; the first row or no
		// selection does nothing.
		applyEditorValue();
		int index = fTable.getSelectionIndex();
		if (index == -1 || index == 0)
			return;
		swapNode(index, index - 1);
		fillTableItemWithModel(fTable.getItem(index), index);
		fillTableItemWithModel(fTable.getItem(index - 1), index - 1);
		setTableSelection(index - 1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.client.vct.attrview.ODCDirectTableEditor#getMenuColumns()
	 */
	protected String[] getMenuColumns() {
		// Same three column headers as those given to the table in the constructor.
		return new String[] {ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Id_1"),
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCTabbedPanelPanelsAttrPage.Label_3"),
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCTabbedPanelPanelsAttrPage.Show_finish/cancel_4"),}; //$NON-NLS-1$ //$NON-NLS-2$ 
	}
}
