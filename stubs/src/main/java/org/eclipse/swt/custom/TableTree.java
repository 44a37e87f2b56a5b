// Stand-in for SWT's TableTree (org.eclipse.swt.custom, removed from the 4.x platform's SWT): a
// table whose rows form a tree. Rows of collapsed items are not shown; expanding an item inserts
// its children's rows below it, as the original did. Selection, default selection and mouse
// presses of the table are passed on to the tree's own listeners, with the item in event.item.
package org.eclipse.swt.custom;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TypedListener;

public class TableTree extends Composite {

	final Table table;

	final List<TableTreeItem> items = new ArrayList<TableTreeItem>();

	public TableTree(Composite parent, int style) {
		super(parent, SWT.NONE);
		setLayout(new FillLayout());
		table = new Table(this, style);
		Listener forward = new Listener() {
			public void handleEvent(Event e) {
				Event copy = new Event();
				copy.x = e.x;
				copy.y = e.y;
				copy.button = e.button;
				copy.stateMask = e.stateMask;
				copy.detail = e.detail;
				copy.item = e.item == null ? null : (TableTreeItem) e.item.getData(TableTreeItem.ROW);
				if (e.type == SWT.MouseDown && e.item == null) {
					TableItem row = table.getItem(new org.eclipse.swt.graphics.Point(e.x, e.y));
					if (row != null && row.getData(TableTreeItem.ROW) != null && e.x < 16 * (1 + ((TableTreeItem) row.getData(TableTreeItem.ROW)).depth())) {
						TableTreeItem item = (TableTreeItem) row.getData(TableTreeItem.ROW);
						if (item.getItemCount() > 0) {
							Event tree = new Event();
							tree.item = item;
							notifyListeners(item.getExpanded() ? SWT.Collapse : SWT.Expand, tree);
							item.setExpanded(!item.getExpanded());
						}
					}
				}
				notifyListeners(e.type, copy);
			}
		};
		table.addListener(SWT.Selection, forward);
		table.addListener(SWT.DefaultSelection, forward);
		table.addListener(SWT.MouseDown, forward);
	}

	/** Selection and default selection of a row, with the row's item in event.item. */
	public void addSelectionListener(org.eclipse.swt.events.SelectionListener listener) {
		TypedListener typed = new TypedListener(listener);
		addListener(SWT.Selection, typed);
		addListener(SWT.DefaultSelection, typed);
	}

	public Table getTable() {
		return table;
	}

	/** Height of one row: the table's item height, as the original's. */
	public int getItemHeight() {
		return table.getItemHeight();
	}

	public TableTreeItem[] getItems() {
		return items.toArray(new TableTreeItem[items.size()]);
	}

	public int getItemCount() {
		return items.size();
	}

	public TableTreeItem[] getSelection() {
		TableItem[] rows = table.getSelection();
		TableTreeItem[] result = new TableTreeItem[rows.length];
		for (int i = 0; i < rows.length; i++)
			result[i] = (TableTreeItem) rows[i].getData(TableTreeItem.ROW);
		return result;
	}

	public int getSelectionCount() {
		return table.getSelectionCount();
	}

	/** Selects the items, expanding their parents so that their rows are shown. */
	public void setSelection(TableTreeItem[] selection) {
		List<TableItem> rows = new ArrayList<TableItem>();
		for (TableTreeItem item : selection) {
			for (TableTreeItem p = item.parentItem; p != null; p = p.parentItem)
				p.setExpanded(true);
			if (item.row != null)
				rows.add(item.row);
		}
		table.setSelection(rows.toArray(new TableItem[rows.size()]));
	}

	public void showSelection() {
		table.showSelection();
	}

	public void showItem(TableTreeItem item) {
		for (TableTreeItem p = item.parentItem; p != null; p = p.parentItem)
			p.setExpanded(true);
		if (item.row != null)
			table.showItem(item.row);
	}

	public void removeAll() {
		for (TableTreeItem item : getItems())
			item.dispose();
	}

	public void addTreeListener(TreeListener listener) {
		TypedListener typed = new TypedListener(listener);
		addListener(SWT.Expand, typed);
		addListener(SWT.Collapse, typed);
	}

	public void removeTreeListener(TreeListener listener) {
		removeListener(SWT.Expand, listener);
		removeListener(SWT.Collapse, listener);
	}

	/** The table row index a new top-level item at this position takes. */
	int rowIndexOfTop(int index) {
		int row = 0;
		for (int i = 0; i < index && i < items.size(); i++)
			row = items.get(i).rowAfterSubtree();
		return row;
	}
}
