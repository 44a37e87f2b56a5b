/*
 * Table editor in the attribute view whose rows stand for DOM nodes: each item is an AVValueItem
 * array whose first entry, when it is a TableNodeItem, carries the row's node. Delete, up and down
 * do not change the table directly; they launch DeleteNodeCommand or SwapNodeCommand through the
 * HTML page with the data's node list picker, and update() rebuilds the rows from getItems().
 * savedSelections records which rows to select after that rebuild, and initialValue lets update
 * keep an open cell editor when its cell has not changed. Adding and editing entries directly do
 * nothing here.
 */
package com.ibm.etools.webedit.editor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDirectTableEditorPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.commands.DeleteNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.SwapNodeCommand;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class DirectNodeListEditorPart extends AVDirectTableEditorPart {

	/**
	 * Created lazily by getCellEditors, one TextCellEditor per column, and released by
	 * disposeCellEditors.
	 */
	protected CellEditor[] cellEditors;
	/**
	 * Row indices to reselect in update() when the table has no selection; set by the button and
	 * selection handlers and dropped when any index is out of range.
	 */
	protected int[] savedSelections;
	/**
	 * Text of the cell editor's value at activation, compared against the row's items in update.
	 */
	private String initialValue;

	public DirectNodeListEditorPart(AVData data, Composite parent, String label, boolean check, boolean multiple, boolean updown) {
		super(data, parent, label, check, multiple, updown);
	}

	protected void activateCellEditor(TableItem item, int row, int column) {
		// Cleared first so an editor with no value leaves null rather than the previous cell's
		// text.
		initialValue = null;

		super.activateCellEditor(item, row, column);
		if (currentCellEditor != null) {
			if (currentCellEditor.getValue() != null) {
				initialValue = currentCellEditor.getValue().toString();
			}
		}
	}

	protected void addEntry(String[] displayStrings) {
		// do nothing
	}

	/**
	 * Both rows must be non-empty value-item arrays whose first entry is a TableNodeItem; a null
	 * neighbor row, as at either end of the table, gives false.
	 */
	protected boolean canBeSwapped(Object item1, Object item2) {
		if (item1 != null && item2 != null) {
			if (item1 instanceof AVValueItem[] && item2 instanceof AVValueItem[]) {
				AVValueItem[] ava1 = (AVValueItem[]) item1;
				AVValueItem[] ava2 = (AVValueItem[]) item2;
				if (ava1.length > 0 && ava2.length > 0) {
					if (ava1[0] != null && ava1[0] instanceof TableNodeItem && ava2[0] != null && ava2[0] instanceof TableNodeItem) {
						return canBeSwapped(((TableNodeItem) ava1[0]).getNode(), ((TableNodeItem) ava2[0]).getNode());
					}
				}
			}
		}
		return false;
	}

	/**
	 * Allows a swap only between siblings with nothing but text nodes between them; for children
	 * [A, text, B, C], A and B qualify, but A and C do not, because B is met after A and is not
	 * text.
	 */
	protected boolean canBeSwapped(Node node1, Node node2) {
		if (node1 != null && node2 != null) {
			Node parent = node1.getParentNode();
			if (parent == node2.getParentNode()) {
				NodeList list = parent.getChildNodes();
				boolean found = false;
				for (int i = 0; i < list.getLength(); i++) {
					Node node = list.item(i);
					if (node == node1 || node == node2) {
						if (found) {
							return true;
						}
						found = true;
					} else if (found && node.getNodeType() != Node.TEXT_NODE) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	/*
	 * @see DirectPart#dispose()
	 */
	public void dispose() {
		super.dispose();
		disposeCellEditors();
	}

	protected void disposeCellEditors() {
		if (cellEditors != null) {
			for (int i = 0; i < cellEditors.length; i++) {
				if (cellEditors[i] != null) {
					cellEditors[i].dispose();
					cellEditors[i] = null;
				}
			}
			cellEditors = null;
		}
	}

	protected void deleteEntries() {
		// The command runs only when at least one selected index is below the item count.
		int[] selections = table.getSelectionIndices();
		if (selections != null) {
			boolean contain = false;
			Object[] items = getItems();
			if (items != null) {
				for (int i = 0; i < selections.length; i++) {
					if (selections[i] < items.length) {
						contain = true;
						break;
					}
				}
				if (contain) {
					// select focus
					int count = table.getItemCount();

					// When the single selected row is the last of several, row count-2 is selected
					// too; with 5 rows and row 4 selected, row 3 is selected.
					if (selections.length == 1 && count > 1) {
						// delete an item
						if (selections[0] == count - 1) {
							table.select(count - 2);
						}
					}

					// Nodes are gathered by row index; rows without a node item give null entries.
					Node[] nodes = new Node[selections.length];
					for (int i = 0; i < selections.length; i++) {
						nodes[i] = getNode(selections[i]);
					}
					((HTMLPage) getPage()).launchCommand(new DeleteNodeCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), nodes));
				}
			}
			// Buttons are re-evaluated even when nothing was deleted.
			enableButtons();
		}
	}

	public void doDelete() {
		// delete the selected entries from the list
		deleteEntries(); // action
	}

	public void doDown() {
		// swap the last selection and the next entry in the list
		doSwap(table.getSelectionIndex(), table.getSelectionIndex() + 1);
	}

	/**
	 * From doUp index2 may be -1 and from doDown it may be past the end; getNode returns null for
	 * such indices.
	 */
	private void doSwap(int index1, int index2) {
		((HTMLPage) getPage()).launchCommand(new SwapNodeCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), getNode(index1), getNode(index2)));

		// focus fix
		table.deselect(index1);
		// Selection moves to the target row so it follows the moved node.
		table.select(index2);

		enableButtons();
	}

	public void doUp() {
		// swap the last selection and the previous entry in the list
		doSwap(table.getSelectionIndex(), table.getSelectionIndex() - 1);
	}

	protected void editEntry(int row, int column, String value) {
		// do nothing
	}

	protected void enableButtons() {
		// Delete needs any selection; up and down are updated only in updown mode and depend on
		// canBeSwapped.
		int nSelection = table.getSelectionCount();

		// delete is always available if something is selected
		deleteButton.setEnabled(nSelection > 0);
		if (updown) {
			upButton.setEnabled(isUpAvailable());
			downButton.setEnabled(isDownAvailable());
		}

	}

	protected CellEditor[] getCellEditors() {
		if (cellEditors == null) {
			// One editor per column from getColumnCountDef, created once and reused until
			// disposed.
			cellEditors = new CellEditor[getColumnCountDef()];

			// create a default array of Text Cell editors
			for (int i = 0; i < cellEditors.length; i++) {
				cellEditors[i] = new TextCellEditor(table);
			}
		}

		return cellEditors;
	}

	/**
	 * Returns the columns' names to be displayed for this list of values. <br>
	 * Returns null if no header row should show at the top of the list.
	 * 
	 * @return an array of columns' names or null
	 */
	protected String[] getColumnNames() {
		return null;
	}

	/**
	 * Same lookup as getNode, applied to the final row.
	 */
	protected Node getLastNode() {
		Object[] items = getItems();
		if (items != null && items.length > 0) {
			if (items[items.length - 1] != null && items[items.length - 1] instanceof AVValueItem[]) {
				AVValueItem[] ava = (AVValueItem[]) items[items.length - 1];
				if (ava.length > 0) {
					if (ava[0] instanceof TableNodeItem) {
						return ((TableNodeItem) ava[0]).getNode();
					}
				}
			}
		}
		return null;
	}

	/*
	 * @see DirectPart#getMenuColumnNames()
	 */
	protected String[] getMenuColumnNames() {
		return null;
	}

	/**
	 * Returns null for an out-of-range index or a row whose first entry is not a TableNodeItem.
	 */
	protected Node getNode(int index) {
		Object[] items = getItems();
		if (items != null && index >= 0 && index < items.length) {
			if (items[index] != null && items[index] instanceof AVValueItem[]) {
				AVValueItem[] ava = (AVValueItem[]) items[index];
				if (ava.length > 0) {
					if (ava[0] instanceof TableNodeItem) {
						return ((TableNodeItem) ava[0]).getNode();
					}
				}
			}
		}
		return null;
	}

	protected Node getParentNode() {
		AVData data = getDataComponent();
		if (data != null && data instanceof TableFindAttributesData) {
			return ((TableFindAttributesData) data).getParentNode();
		}
		return null;
	}

	/*
	 * @see AVDirectTableEditorPart#handleAddButton(SelectionEvent)
	 */
	protected void handleAddButton(SelectionEvent e) {
		disableCellEditor();
		// Targets the index a new appended row would take: with 3 rows, savedSelections becomes
		// {3}.
		savedSelections = new int[] {table.getItemCount()};
		super.handleAddButton(e);
	}

	/*
	 * @see AVDirectTableEditorPart#handleDeleteButton(SelectionEvent)
	 */
	protected void handleDeleteButton(SelectionEvent e) {
		disableCellEditor();
		// Nothing is restored after a delete; update keeps whatever selection the table then
		// holds.
		savedSelections = null;
		doDelete();
	}

	/*
	 * @see AVDirectTableEditorPart#handleDownButton(SelectionEvent)
	 */
	protected void handleDownButton(SelectionEvent e) {
		disableCellEditor();
		// The row below becomes the target, matching doDown's swap.
		savedSelections = new int[] {table.getSelectionIndex() + 1};
		doDown();
	}

	/*
	 * @see DirectPart#handleTableSelected(SelectionEvent)
	 */
	protected void handleTableSelected(SelectionEvent e) {
		super.handleTableSelected(e);
		// Remembers the user's selection so update can restore it if the rebuild leaves none.
		savedSelections = table.getSelectionIndices();
		enableButtons();
	}

	/*
	 * @see AVDirectTableEditorPart#handleUpButton(SelectionEvent)
	 */
	protected void handleUpButton(SelectionEvent e) {
		disableCellEditor();
		// The row above becomes the target, matching doUp's swap.
		savedSelections = new int[] {table.getSelectionIndex() - 1};
		doUp();
	}

	protected boolean isDownAvailable() {
		// Only a single selection can move; on the last row item2 stays null, so canBeSwapped
		// returns false.
		if (table.getSelectionCount() == 1) {
			int selection = table.getSelectionIndex();
			Object[] items = getItems();
			if (items != null && selection < items.length) {
				Object item1 = items[selection];
				Object item2 = null;
				if (selection < items.length - 1) {
					item2 = items[selection + 1];
				}
				return canBeSwapped(item1, item2);
			}
		}
		return false;
	}

	protected boolean isLinesVisible() {
		return true;
	}

	protected boolean isUpAvailable() {
		// Only a single selection can move; on the first row item2 stays null, so canBeSwapped
		// returns false.
		if (table.getSelectionCount() == 1) {
			int selection = table.getSelectionIndex();
			Object[] items = getItems();
			if (items != null && selection < items.length) {
				Object item1 = items[selection];
				Object item2 = null;
				if (selection > 0) {
					item2 = items[selection - 1];
				}
				return canBeSwapped(item1, item2);
			}
		}
		return false;
	}

	/**
	 * Existing table rows are reused, missing ones created and surplus ones removed, so row
	 * widgets track the item list.
	 */
	protected void update() {
		boolean forceDeactivate = true;
		Object[] items = getItems();
		if (items != null) {
			int itemCount = table.getItemCount();
			for (int i = 0; i < items.length; i++) {
				// display option values
				String[] texts = extractDisplayStrings(items[i]);
				TableItem item;
				if (i < itemCount) {
					item = table.getItem(i);
				} else {
					item = WidgetUtil.createTableItem(getWidgetFactory(), table, 0);
				}

				item.setText(texts);

				// Resolve a part focus loss problem.
				if (currentCellEditor != null && currentSelection == i) {
					// Reached only while a cell editor is open on this row; if the item in the
					// editor's column still matches the value seen at activation, the editor is
					// kept open instead of being deactivated at the end.
					int column = tableEditor.getColumn();
					Object[] avs = (Object[]) items[i];
					if (column >= 0 && column < avs.length && avs[column] != null && ((AVValueItem) avs[column]).matches(initialValue)) {
						forceDeactivate = false;
					}
				}
			}

			// delete items
			int size = items.length;
			if (size < table.getItemCount()) {
				// Removes the range from size to the last row, both ends inclusive.
				table.remove(size, table.getItemCount() - 1);
			}

			// Restores only when the table has no selection; a single out-of-range index discards
			// the whole saved set, and the row selection index is then set to null.
			if (table.getSelectionCount() < 1 && savedSelections != null) {
				boolean valid = true;
				for (int i = 0; i < savedSelections.length; i++) {
					if (savedSelections[i] < 0 || table.getItemCount() <= savedSelections[i]) {
						valid = false;
						break;
					}
				}
				if (valid) {
					table.select(savedSelections);
				} else {
					savedSelections = null;
				}
				setRowSelectionIndex(savedSelections);
				setColumnSelectionIndex(null);
			}
		} else {
			// No items at all: every table row is removed.
			removeAll();
		}
		// resolve a part focus lost problem
		if (forceDeactivate) {
			// Deactivates unless the check above found the edited cell unchanged.
			deactivateCellEditor();
		}
		enableButtons();
	}
}
