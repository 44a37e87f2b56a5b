// Stand-in for JFace's TableTreeViewer (org.eclipse.jface.viewers, removed from the 4.x platform's
// JFace): a tree viewer over SWT's TableTree (the stand-in in org.eclipse.swt.custom), whose items
// are TableTreeItems; columns come from the tree's table. Cell editors (setCellEditors/setCellModifier)
// are activated by a click on a cell and placed over it with a TableTreeEditor.
package org.eclipse.jface.viewers;

import java.util.List;

import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeEditor;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

public class TableTreeViewer extends AbstractTreeViewer {

	private final TableTree tableTree;

	private final TableTreeEditor tableTreeEditor;

	public TableTreeViewer(TableTree tree) {
		tableTree = tree;
		tableTreeEditor = new TableTreeEditor(tree);
		hookControl(tree);
	}

	public TableTreeViewer(Composite parent, int style) {
		this(new TableTree(parent, style));
	}

	public TableTree getTableTree() {
		return tableTree;
	}

	public Control getControl() {
		return tableTree;
	}

	protected void addTreeListener(Control c, TreeListener listener) {
		((TableTree) c).addTreeListener(listener);
	}

	protected Item[] getChildren(Widget o) {
		if (o instanceof TableTreeItem)
			return ((TableTreeItem) o).getItems();
		if (o instanceof TableTree)
			return ((TableTree) o).getItems();
		return null;
	}

	protected boolean getExpanded(Item item) {
		return ((TableTreeItem) item).getExpanded();
	}

	protected int getItemCount(Control widget) {
		return ((TableTree) widget).getItemCount();
	}

	protected int getItemCount(Item item) {
		return ((TableTreeItem) item).getItemCount();
	}

	protected Item[] getItems(Item item) {
		return ((TableTreeItem) item).getItems();
	}

	protected Item getParentItem(Item item) {
		return ((TableTreeItem) item).getParentItem();
	}

	protected Item[] getSelection(Control widget) {
		return ((TableTree) widget).getSelection();
	}

	protected Item newItem(Widget parent, int flags, int ix) {
		if (parent instanceof TableTreeItem)
			return ix >= 0 ? new TableTreeItem((TableTreeItem) parent, flags, ix) : new TableTreeItem((TableTreeItem) parent, flags);
		return ix >= 0 ? new TableTreeItem((TableTree) parent, flags, ix) : new TableTreeItem((TableTree) parent, flags);
	}

	protected void removeAll(Control widget) {
		((TableTree) widget).removeAll();
	}

	protected void setExpanded(Item node, boolean expand) {
		((TableTreeItem) node).setExpanded(expand);
	}

	protected void setSelection(List<Item> items) {
		tableTree.setSelection(items.toArray(new TableTreeItem[items.size()]));
	}

	protected void showItem(Item item) {
		tableTree.showItem((TableTreeItem) item);
	}

	/** Fills every column of the item from the label provider (a table label provider per column). */
	protected void doUpdateItem(Item item, Object element) {
		IBaseLabelProvider lp = getLabelProvider();
		TableTreeItem treeItem = (TableTreeItem) item;
		int columns = Math.max(1, tableTree.getTable().getColumnCount());
		for (int i = 0; i < columns; i++) {
			String text = null;
			Image image = null;
			if (lp instanceof ITableLabelProvider) {
				text = ((ITableLabelProvider) lp).getColumnText(element, i);
				image = ((ITableLabelProvider) lp).getColumnImage(element, i);
			} else if (i == 0 && lp instanceof ILabelProvider) {
				text = ((ILabelProvider) lp).getText(element);
				image = ((ILabelProvider) lp).getImage(element);
			}
			treeItem.setText(i, text == null ? "" : text); //$NON-NLS-1$
			treeItem.setImage(i, image);
		}
	}

	protected Item getItemAt(Point point) {
		TableItem row = tableTree.getTable().getItem(point);
		return row == null ? null : (Item) row.getData("org.eclipse.swt.custom.TableTreeItem"); //$NON-NLS-1$
	}

	protected ViewerRow getViewerRowFromItem(Widget item) {
		return item instanceof TableTreeItem ? new Row((TableTreeItem) item) : null;
	}

	protected Widget getColumnViewerOwner(int columnIndex) {
		Table table = tableTree.getTable();
		return columnIndex >= 0 && columnIndex < table.getColumnCount() ? table.getColumn(columnIndex) : null;
	}

	/** A row of the table tree: one TableTreeItem and its column cells. */
	private class Row extends ViewerRow {
		private final TableTreeItem item;

		Row(TableTreeItem item) {
			this.item = item;
		}

		public Rectangle getBounds(int columnIndex) {
			return item.getBounds(columnIndex);
		}

		public Rectangle getBounds() {
			return item.getBounds(0).union(item.getBounds(Math.max(0, getColumnCount() - 1)));
		}

		public Widget getItem() {
			return item;
		}

		public int getColumnCount() {
			return tableTree.getTable().getColumnCount();
		}

		public Image getImage(int columnIndex) {
			return item.getImage(columnIndex);
		}

		public void setImage(int columnIndex, Image image) {
			item.setImage(columnIndex, image);
		}

		public String getText(int columnIndex) {
			return item.getText(columnIndex);
		}

		public void setText(int columnIndex, String text) {
			item.setText(columnIndex, text == null ? "" : text); //$NON-NLS-1$
		}

		public Color getBackground(int columnIndex) {
			return null;
		}

		public void setBackground(int columnIndex, Color color) {
			item.setBackground(color);
		}

		public Color getForeground(int columnIndex) {
			return null;
		}

		public void setForeground(int columnIndex, Color color) {
			item.setForeground(color);
		}

		public Font getFont(int columnIndex) {
			return null;
		}

		public void setFont(int columnIndex, Font font) {
			item.setFont(font);
		}

		public Control getControl() {
			return tableTree;
		}

		public ViewerRow getNeighbor(int direction, boolean sameLevel) {
			return null;
		}

		public TreePath getTreePath() {
			java.util.LinkedList<Object> segments = new java.util.LinkedList<Object>();
			for (TableTreeItem i = item; i != null; i = i.getParentItem())
				segments.addFirst(i.getData());
			return new TreePath(segments.toArray());
		}

		public Object clone() {
			return new Row(item);
		}

		public Object getElement() {
			return item.getData();
		}
	}

	protected int doGetColumnCount() {
		return tableTree.getTable().getColumnCount();
	}

	protected ColumnViewerEditor createViewerEditor() {
		return new ColumnViewerEditor(this, new ColumnViewerEditorActivationStrategy(this), ColumnViewerEditor.DEFAULT) {
			protected void setEditor(Control w, Item item, int column) {
				tableTreeEditor.setEditor(w, (TableTreeItem) item, column);
			}

			protected void setLayoutData(CellEditor.LayoutData layoutData) {
				tableTreeEditor.grabHorizontal = layoutData.grabHorizontal;
				tableTreeEditor.horizontalAlignment = layoutData.horizontalAlignment;
				tableTreeEditor.minimumWidth = layoutData.minimumWidth;
			}

			protected void updateFocusCell(ViewerCell focusCell, ColumnViewerEditorActivationEvent event) {
			}
		};
	}
}
