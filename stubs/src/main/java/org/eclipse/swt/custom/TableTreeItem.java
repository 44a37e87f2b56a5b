// Stand-in for SWT's TableTreeItem (org.eclipse.swt.custom, removed from the 4.x platform's SWT):
// an item of a TableTree. Its texts and images are kept here and shown in its table row while the
// row exists (the item's parents are expanded); the first column is indented by the item's depth.
package org.eclipse.swt.custom;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TableItem;

public class TableTreeItem extends Item {

	// the data key of a row's item, under which its callers (the map viewer) read it
	static final String ROW = "TableTreeItemID"; //$NON-NLS-1$

	final TableTree tree;
	final TableTreeItem parentItem;
	final List<TableTreeItem> items = new ArrayList<TableTreeItem>();
	TableItem row;
	private boolean expanded;
	private final List<String> texts = new ArrayList<String>();
	private final List<Image> images = new ArrayList<Image>();
	private Color foreground, background;
	private Font font;

	public TableTreeItem(TableTree parent, int style) {
		this(parent, style, parent.items.size());
	}

	public TableTreeItem(TableTree parent, int style, int index) {
		super(parent, style);
		tree = parent;
		parentItem = null;
		parent.items.add(index, this);
		createRow(parent.rowIndexOfTop(index));
	}

	public TableTreeItem(TableTreeItem parent, int style) {
		this(parent, style, parent.items.size());
	}

	public TableTreeItem(TableTreeItem parent, int style, int index) {
		super(parent, style);
		tree = parent.tree;
		parentItem = parent;
		int row = index < parent.items.size() ? -1 : parent.rowAfterSubtree();
		if (row < 0 && parent.row != null)
			row = parent.items.get(index).row == null ? -1 : tree.table.indexOf(parent.items.get(index).row);
		parent.items.add(index, this);
		if (parent.expanded && parent.row != null)
			createRow(row);
		else if (parent.row != null && parent.items.size() == 1)
			parent.refreshRow(); // the parent now shows that it has children
	}

	protected void checkSubclass() {
	}

	int depth() {
		return parentItem == null ? 0 : parentItem.depth() + 1;
	}

	/** The table row index just below this item's shown rows. */
	int rowAfterSubtree() {
		if (row == null)
			return -1;
		int after = tree.table.indexOf(row) + 1;
		if (expanded)
			for (TableTreeItem child : items)
				if (child.row != null)
					after = child.rowAfterSubtree();
		return after;
	}

	private void createRow(int index) {
		row = index < 0 || index > tree.table.getItemCount() ? new TableItem(tree.table, getStyle()) : new TableItem(tree.table, getStyle(), index);
		row.setData(ROW, this);
		refreshRow();
	}

	private void refreshRow() {
		if (row == null)
			return;
		for (int i = 0; i < Math.max(1, texts.size()); i++) {
			String text = i < texts.size() && texts.get(i) != null ? texts.get(i) : ""; //$NON-NLS-1$
			if (i == 0) {
				StringBuilder indent = new StringBuilder();
				for (int d = 0; d < depth(); d++)
					indent.append("    "); //$NON-NLS-1$
				indent.append(items.isEmpty() ? "   " : expanded ? "- " : "+ "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				text = indent + text;
			}
			row.setText(i, text);
		}
		for (int i = 0; i < images.size(); i++)
			row.setImage(i, images.get(i));
		row.setForeground(foreground);
		row.setBackground(background);
		row.setFont(font);
	}

	private void removeRows() {
		for (TableTreeItem child : items)
			child.removeRows();
		if (row != null) {
			row.dispose();
			row = null;
		}
	}

	public TableTree getParent() {
		return tree;
	}

	public TableTreeItem getParentItem() {
		return parentItem;
	}

	public TableTreeItem[] getItems() {
		return items.toArray(new TableTreeItem[items.size()]);
	}

	public int getItemCount() {
		return items.size();
	}

	public boolean getExpanded() {
		return expanded;
	}

	/** Shows (or hides) the rows of the item's children. */
	public void setExpanded(boolean expand) {
		if (expand == expanded)
			return;
		expanded = expand;
		if (row != null) {
			if (expand) {
				int index = tree.table.indexOf(row) + 1;
				for (TableTreeItem child : items) {
					child.createRow(index);
					index = child.rowAfterSubtree();
				}
			} else {
				for (TableTreeItem child : items)
					child.removeRows();
			}
			refreshRow();
		}
	}

	public Rectangle getBounds(int column) {
		return row == null ? new Rectangle(0, 0, 0, 0) : row.getBounds(column);
	}

	private static <T> void put(List<T> list, int index, T value) {
		while (list.size() <= index)
			list.add(null);
		list.set(index, value);
	}

	public void setText(String text) {
		setText(0, text);
	}

	public void setText(int column, String text) {
		put(texts, column, text);
		if (column == 0)
			super.setText(text == null ? "" : text); //$NON-NLS-1$
		refreshRow();
	}

	public String getText(int column) {
		return column < texts.size() && texts.get(column) != null ? texts.get(column) : ""; //$NON-NLS-1$
	}

	public void setImage(Image image) {
		setImage(0, image);
	}

	public void setImage(int column, Image image) {
		put(images, column, image);
		refreshRow();
	}

	public Image getImage(int column) {
		return column < images.size() ? images.get(column) : null;
	}

	public void setForeground(Color color) {
		foreground = color;
		refreshRow();
	}

	public void setBackground(Color color) {
		background = color;
		refreshRow();
	}

	public void setFont(Font f) {
		font = f;
		refreshRow();
	}

	public void dispose() {
		if (isDisposed())
			return;
		for (TableTreeItem child : getItems())
			child.dispose();
		removeRows();
		if (parentItem != null) {
			parentItem.items.remove(this);
			if (parentItem.items.isEmpty())
				parentItem.refreshRow();
		} else {
			tree.items.remove(this);
		}
		super.dispose();
	}
}
