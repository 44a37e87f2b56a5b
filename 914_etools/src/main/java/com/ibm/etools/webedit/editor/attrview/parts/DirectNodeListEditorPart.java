/*
 * Edits a list of DOM nodes as table rows, where each row is an array of value items whose first
 * element carries the node. Delete, up and down actions turn the selected rows into nodes and
 * launch delete or swap commands through the HTML page instead of editing the table directly.
 * update() then rebuilds the table from getItems(). Before each action the button handlers store
 * the row to select in savedSelections, and update() restores it when the refresh leaves nothing
 * selected. Up and down are offered only for two nodes under the same parent with nothing but text
 * nodes between them.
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class DirectNodeListEditorPart extends AVDirectTableEditorPart {

	/**
	 * Built lazily by getCellEditors() with one text editor per column; null until then and again
	 * after disposeCellEditors().
	 */
	protected CellEditor[] cellEditors;
	/**
	 * Row indices that update() reselects after a refresh that left no selection; set by the
	 * button and selection handlers, and null when there is nothing to restore.
	 */
	protected int[] savedSelections;
	/**
	 * Value the active cell editor showed when it opened; update() keeps the editor open only
	 * while its cell still matches this value.
	 */
	private String initialValue;

	public DirectNodeListEditorPart(AVData data, Composite parent, String labelStr, boolean hasTitle, boolean isTable, boolean needUpDown) {
		super(data, parent, labelStr, hasTitle, isTable, needUpDown);
	}

	protected void activateCellEditor(TableItem item, int row, int column) {

		// Cleared first so a value from an earlier edit never carries over when the new editor has
		// no value.
		initialValue = null;

		super.activateCellEditor(item, row, column);

		// Remember the value the editor started with
		if (currentCellEditor != null && currentCellEditor.getValue() != null)
			initialValue = currentCellEditor.getValue().toString();
	}

	/**
	 * addEntry
	 */
	protected void addEntry(String[] values) {
	}

	/**
	 * A row must be a non-empty AVValueItem array whose first element is a TableNodeItem; a null
	 * row or any other shape cannot be swapped, and otherwise the node overload decides.
	 */
	protected boolean canBeSwapped(Object item1, Object item2) {
		if (item1 == null || item2 == null)
			return false;
		if (!(item1 instanceof AVValueItem[]) || !(item2 instanceof AVValueItem[]))
			return false;
		AVValueItem[] item1s = (AVValueItem[]) item1;
		AVValueItem[] item2s = (AVValueItem[]) item2;
		if (0 >= item1s.length || 0 >= item2s.length || item1s[0] == null || !(item1s[0] instanceof TableNodeItem) || item2s[0] == null || !(item2s[0] instanceof TableNodeItem))
			return false;

		return canBeSwapped(((TableNodeItem) item1s[0]).getNode(), ((TableNodeItem) item2s[0]).getNode());
	}

	/**
	 * Walks the shared parent's children in order: the first of the two nodes found opens the gap
	 * and the second closes it with true. For children A, text, B the result is true; for A,
	 * element C, B the loop returns false at C.
	 */
	protected boolean canBeSwapped(Node node1, Node node2) {
		if (node1 == null || node2 == null)
			return false;
		Node parent1 = node1.getParentNode();
		Node parent2 = node2.getParentNode();
		if (parent1 != parent2)
			return false;
		NodeList nodeList = parent1.getChildNodes();
		boolean started = false;
		// Only text nodes may lie between the two siblings
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if (node == node1 || node == node2) {
				if (started) {
					return true;
				}
				started = true;
			}
			else if (started && 3 != node.getNodeType()) {
				return false;
			}
		}
		return true;
	}

	public void dispose() {
		super.dispose();
		disposeCellEditors();
	}

	/**
	 * Nulls each slot and the array itself, so the next getCellEditors() call builds fresh
	 * editors.
	 */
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
		int[] selection = table.getSelectionIndices();
		if (selection != null) {
			int[] indices = selection;
			boolean bDoit = false;
			Object[] items = getItems();
			if (items != null) {
				for (int index = 0; index < indices.length; index++) {
					// Deletion goes ahead if at least one selected index lies inside the item
					// list; for indices past the list, getNode() gives null.
					if (indices[index] < items.length) {
						bDoit = true;
						break;
					}
				}
				if (bDoit) {
					// Select the previous row before deleting the last one.
					int count = table.getItemCount();
					// With 5 rows and only row 4 selected, row 3 gets selected; a one-row table or
					// a multi-row selection skips this.
					if (indices.length == 1 && 1 < count && indices[0] == count - 1)
						table.select(count - 2);

					Node[] deleteNodes = new Node[indices.length];
					for (int index = 0; index < indices.length; index++) {
						deleteNodes[index] = getNode(indices[index]);
					}
					HTMLPage page = (HTMLPage) getPage();
					// The nodes are removed by a command run through the page; no table rows are
					// removed here.
					page.launchCommand(new DeleteNodeCommand(getDataComponent(), page.getNodeListPicker(getDataComponent()), deleteNodes));
				}
			}
			// Runs whether or not anything was deleted, so the buttons match the current
			// selection.
			enableButtons();
		}
	}

	public void doDelete() {
		deleteEntries();
	}

	public void doDown() {
		// Swaps the selected row's node with the next row's node.
		doSwap(table.getSelectionIndex(), table.getSelectionIndex() + 1);
	}

	private void doSwap(int index1, int index2) {
		HTMLPage page = (HTMLPage) getPage();
		// Both nodes are read before the swap runs, then the selection moves from index1 to index2
		// so it follows the moved node.
		page.launchCommand(new SwapNodeCommand(getDataComponent(), page.getNodeListPicker(getDataComponent()), getNode(index1), getNode(index2)));
		table.deselect(index1);
		table.select(index2);
		enableButtons();
	}

	public void doUp() {
		// Same as doDown() but with the row above; for row 0, getNode(-1) gives null.
		doSwap(table.getSelectionIndex(), table.getSelectionIndex() - 1);
	}

	/**
	 * editEntry
	 */
	protected void editEntry(int row, int column, String editedText) {
	}

	protected boolean isLinesVisible() {
		// Show the table grid lines.
		return true;
	}

	protected void enableButtons() {
		int selectionCount = table.getSelectionCount();
		// Delete needs any selection, while the up and down buttons are touched only when the part
		// was built with up/down support.
		deleteButton.setEnabled(0 < selectionCount);
		if (updown) {
			upButton.setEnabled(isUpAvailable());
			downButton.setEnabled(isDownAvailable());
		}
	}

	protected CellEditor[] getCellEditors() {
		if (cellEditors == null) {
			// One TextCellEditor per column, parented on the table; the column count is fixed at
			// the first call.
			cellEditors = new CellEditor[getColumnCountDef()];
			for (int index = 0; index < cellEditors.length; index++) {
				cellEditors[index] = new TextCellEditor(table);
			}
		}
		return cellEditors;
	}

	protected String[] getColumnNames() {
		return null;
	}

	/**
	 * Same unwrapping as getNode(), applied to the final row; null for an empty list or for a last
	 * row whose first item is not a TableNodeItem.
	 */
	protected Node getLastNode() {
		Object[] items = getItems();
		if (items == null || 0 >= items.length)
			return null;
		if (items[items.length - 1] == null || !(items[items.length - 1] instanceof AVValueItem[]))
			return null;
		AVValueItem[] valueItem = (AVValueItem[]) items[items.length - 1];
		if (0 >= valueItem.length || !(valueItem[0] instanceof TableNodeItem))
			return null;
		return ((TableNodeItem) valueItem[0]).getNode();
	}

	protected String[] getMenuColumnNames() {
		return null;
	}

	/**
	 * Returns the node held by the row's first value item, or null for an out-of-range index, a
	 * non-array row, an empty row or a first item that is not a TableNodeItem.
	 */
	protected Node getNode(int index) {
		Object[] items = getItems();
		if (items == null || 0 > index || index >= items.length)
			return null;
		if (items[index] == null || !(items[index] instanceof AVValueItem[]))
			return null;
		AVValueItem[] valueItem = (AVValueItem[]) items[index];
		if (0 >= valueItem.length || !(valueItem[0] instanceof TableNodeItem))
			return null;
		return ((TableNodeItem) valueItem[0]).getNode();
	}

	protected Node getParentNode() {
		AVData data = getDataComponent();
		// Null unless the data component is a TableFindAttributesData.
		if (data == null || !(data instanceof TableFindAttributesData)) {
			return null;
		}
		return ((TableFindAttributesData) data).getParentNode();
	}

	/**
	 * handleAddButton
	 */
	protected void handleAddButton(SelectionEvent event) {
		disableCellEditor();

		// For 3 rows this stores 3, the index an appended row takes; update() selects that row
		// once it exists and drops the value if no row was added.
		savedSelections = new int[] { table.getItemCount()};// one past the last index

		super.handleAddButton(event);
	}

	protected void handleDeleteButton(SelectionEvent event) {
		disableCellEditor();

		// A delete leaves nothing to reselect.
		savedSelections = null;

		doDelete();
	}

	protected void handleDownButton(SelectionEvent event) {
		disableCellEditor();

		// Saved before the swap so update() can keep the moved row selected if the refresh clears
		// the selection.
		savedSelections = new int[] { table.getSelectionIndex() + 1};

		doDown();
	}

	protected void handleTableSelected(SelectionEvent event) {
		super.handleTableSelected(event);
		// Remembers the user's selection so update() can restore it after the list is rebuilt.
		savedSelections = table.getSelectionIndices();
		enableButtons();
	}

	protected void handleUpButton(SelectionEvent event) {
		disableCellEditor();

		// Target row above, saved for update() as in handleDownButton().
		savedSelections = new int[] { table.getSelectionIndex() - 1};

		doUp();
	}

	protected boolean isDownAvailable() {
		boolean result = false;
		if (1 == table.getSelectionCount()) {
			int index = table.getSelectionIndex();
			Object[] items = getItems();
			// For the last row the neighbour is null, which canBeSwapped() rejects.
			if (items != null && index < items.length) {
				Object item0 = items[index];
				Object item1 = (index < items.length - 1) ? items[index + 1] : null;
				result = canBeSwapped(item0, item1);
			}
		}
		return result;
	}

	protected boolean isUpAvailable() {
		boolean result = false;
		if (1 == table.getSelectionCount()) {
			int index = table.getSelectionIndex();
			Object[] items = getItems();
			if (items != null && index < items.length) {
				Object item0 = items[index];
				// Row 0 has no neighbour above, so up is unavailable there.
				Object item1 = (0 < index) ? items[index - 1] : null;
				result = canBeSwapped(item0, item1);
			}
		}
		return result;
	}

	/**
	 * Rewrites the table from getItems(), reusing existing rows, creating missing ones and
	 * removing surplus ones. It then decides whether the open cell editor stays, restores a saved
	 * selection and refreshes the buttons.
	 */
	protected void update() {

		boolean deactivate = true;

		Object[] items = getItems();
		if (items != null) {
			int count = table.getItemCount();
			for (int i = 0; i < items.length; i++) {
				String[] strings = extractDisplayStrings(items[i]);
				TableItem item;
				if (i < count)
					item = table.getItem(i);
				else
					item = WidgetUtil.createTableItem(getWidgetFactory(), table, SWT.NONE);
				item.setText(strings);

				// Keep the active cell editor if its cell still holds the initial value
				if (currentCellEditor != null && currentSelection == i) {
					int column = tableEditor.getColumn();
					// The edited column must still exist in the refreshed row and hold a value;
					// otherwise the editor is closed.
					if (0 <= column && column < ((Object[]) items[i]).length && ((Object[]) items[i])[column] != null) {
						if (((AVValueItem) ((Object[]) items[i])[column]).matches(initialValue)) {
							deactivate = false;
						}
					}
				}
			}
			if (items.length < table.getItemCount()) {
				// With 5 rows and 3 items this removes rows 3 to 4.
				table.remove(items.length, table.getItemCount() - 1);
			}

			// A saved selection is applied only when nothing is selected and every saved index
			// lies from 0 to row count minus 1; one out-of-range index discards the whole set.
			if (table.getSelectionCount() < 1 && savedSelections != null) {
				boolean bDoit = true;
				for (int i = 0; i < savedSelections.length; i++) {
					if (0 > savedSelections[i] || table.getItemCount() <= savedSelections[i]) {
						bDoit = false;
						break;
					}
				}
				if (bDoit)
					table.select(savedSelections);
				else
					savedSelections = null;
				// Receives null when the saved indices were discarded.
				setRowSelectionIndex(savedSelections);
				setColumnSelectionIndex(null);
			}
		}
		else {
			// A null item list empties the table.
			removeAll();
		}
		// The editor closes unless a matching cell was found above, which also covers a null item
		// list.
		if (deactivate) {
			deactivateCellEditor();
		}
		enableButtons();
	}
}
