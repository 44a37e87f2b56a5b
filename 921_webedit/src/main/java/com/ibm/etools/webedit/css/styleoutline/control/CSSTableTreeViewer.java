package com.ibm.etools.webedit.css.styleoutline.control;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Tree viewer over a CSSTableTree that hands in-cell editing to a TableViewerImpl and adapts its
 * Item-based calls to CSSTableTreeItem.
 */
public class CSSTableTreeViewer extends AbstractTreeViewer {

	private TableViewerImpl tableViewerImpl;

	/**
	 * Every Item passed in is cast to CSSTableTreeItem, so any other Item type throws
	 * ClassCastException.
	 */
	class CSSTableTreeViewerImpl extends TableViewerImpl {
		/*
		 * @see TableViewerImpl#getBounds(Item, int)
		 */
		Rectangle getBounds(Item item, int columnNumber) {
			return ((CSSTableTreeItem)item).getBounds(columnNumber);
		}
		/*
		 * @see TableViewerImpl#getColumnCount()
		 */
		int getColumnCount() {
			return CSSTableTreeViewer.this.getTableTree().getTable().getColumnCount();
		}
		/*
		 * @see TableViewerImpl#getSelection()
		 */
		Item[] getSelection() {
			return CSSTableTreeViewer.this.getTableTree().getSelection();
		}
		/*
		 * @see TableViewerImpl#setEditor(Control, Item, int)
		 */
		void setEditor(Control w, Item item, int columnNumber) {
			CSSTableTreeViewer.this.tableTreeEditor.setEditor(w, (CSSTableTreeItem)item, columnNumber);
		}
		/*
		 * @see TableViewerImpl#setSelection(StructuredSelection, boolean)
		 */
		void setSelection(StructuredSelection selection, boolean reveal) {
			CSSTableTreeViewer.this.setSelection(selection, reveal);
		}
		/*
		 * @see TableViewerImpl#showSelection()
		 */
		void showSelection() {
			CSSTableTreeViewer.this.getTableTree().showSelection();
		}
		/*
		 * @see TableViewerImpl#setLayoutData(CellEditor.LayoutData)
		 */
		void setLayoutData(CellEditor.LayoutData layoutData) {
			// This only records the layout on the editor. It takes effect on the next setEditor
			// call, which copies these fields into the TableEditor.
			CSSTableTreeViewer.this.tableTreeEditor.horizontalAlignment = layoutData.horizontalAlignment;
			CSSTableTreeViewer.this.tableTreeEditor.grabHorizontal     = layoutData.grabHorizontal;
			CSSTableTreeViewer.this.tableTreeEditor.minimumWidth       = layoutData.minimumWidth;
		}
	}

	private CSSTableTree tableTree;
	private CSSTableTreeEditor tableTreeEditor;
	private ISelection storedSelection;

/**
 * tableTree must be assigned before hookControl, because hookControl adds its mouse listener to
 * tableTree's table. The listener reads tableViewerImpl only when events arrive, so creating it
 * last is enough.
 */
public CSSTableTreeViewer(CSSTableTree tree) {
	super();
	this.tableTree = tree;
	hookControl(tree);
	tableTreeEditor = new CSSTableTreeEditor(tableTree);
	tableViewerImpl = new CSSTableTreeViewerImpl();
}

public CSSTableTreeViewer(Composite parent) {
	this(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
}
/**
 * Creates a tree viewer on a newly-created tree control under the given parent.
 * The tree control is created using the SWT style bits provided. The viewer
 * has no input, no content provider, a default label provider, no sorter, and
 * no filters.
 * 
 * @param parent the parent control
 * @param style the SWT style bits used to create the tree. 
 */
public CSSTableTreeViewer(Composite parent, int style) {
	this(new CSSTableTree(parent, style));
}

/**
 * Adds Drag and Drop support to the viewer
 */
public void addDragSupport(
	int operations,
	Transfer[] transferTypes,
	DragSourceListener listener) {
	// The drag source is attached to the inner Table, the control that holds the rows, not to the
	// CSSTableTree itself.
	Control myControl = getTableTree().getTable();
	DragSource dragSource = new DragSource(myControl, operations);
	dragSource.setTransfer(transferTypes);
	dragSource.addDragListener(listener);
}
/**
 * Adds Drag and Drop support to the viewer
 */
public void addDropSupport(
	int operations,
	Transfer[] transferTypes,
	DropTargetListener listener) {
	Control control = getTableTree().getTable();
	DropTarget dropTarget = new DropTarget(control, operations);
	dropTarget.setTransfer(transferTypes);
	dropTarget.addDropListener(listener);
}
/*
 * @see AbstractTreeViewer#addTreeListener(Control, TreeListener)
 */
protected void addTreeListener(Control c, TreeListener listener) {
	((CSSTableTree)c).addTreeListener(listener);
}

public void cancelEditing () {
	tableViewerImpl.cancelEditing();
}

protected void doUpdateItem(Item item, Object element) {
	IBaseLabelProvider prov = getLabelProvider();
	ITableLabelProvider tprov = null;
	ILabelProvider lprov = null;
	if (prov instanceof ITableLabelProvider) {
		tprov = (ITableLabelProvider)prov;
	} else {
		// setLabelProvider asserts that the provider is one of these two interfaces, so this cast
		// holds for providers set through it.
		lprov = (ILabelProvider)prov;
	}
	// Every column's text is set. With a plain ILabelProvider only column 0 gets text and an
	// image, and the other columns get "".
	for  (int column = 0; column < tableTree.getTable().getColumnCount(); column++) {
		CSSTableTreeItem ti = (CSSTableTreeItem)item;
		String text = "";	//$NON-NLS-1$
		Image image = null;
		if (tprov != null) {
			text = tprov.getColumnText(element, column);
			image = tprov.getColumnImage(element, column);
		} else if (column == 0) {
			text = lprov.getText(element);
			image = lprov.getImage(element);
		}
		ti.setText(column, text);
		// Only set image if there's a value or if there used to be one
		if ((image != null || ti.getImage(column) != null) && ti.getItemCount() == 0) {
			ti.setImage(column, image);
		}
	}
}

public void editElement(Object element, int column) {
	tableViewerImpl.editElement(element, column);
}

public CellEditor[] getCellEditors() {
	return tableViewerImpl.getCellEditors();
}

public ICellModifier getCellModifier() {
	return tableViewerImpl.getCellModifier();
}

/**
 * Returns null for any widget that is neither a CSSTableTreeItem nor a CSSTableTree.
 */
protected Item[] getChildren(Widget o) {
	if (o instanceof CSSTableTreeItem) {
		return ((CSSTableTreeItem)o).getItems();	
	}
	if (o instanceof CSSTableTree) {
		return ((CSSTableTree)o).getItems();
	}
	return null;
}

public Object[] getColumnProperties() {
	return tableViewerImpl.getColumnProperties();
}
/*
 * @see Viewer#getControl()
 */
public Control getControl() {
	return tableTree;
}

public Object getElementAt(int index) {
	// An index outside the top-level items throws ArrayIndexOutOfBoundsException instead of
	// returning null.
	CSSTableTreeItem i = tableTree.getItems()[index];
	if (i != null) {
		return i.getData();
	}
	return null;
}
/*
 * @see AbstractTreeViewer#getExpanded(Item)
 */
protected boolean getExpanded(Item item) {
	return ((CSSTableTreeItem)item).getExpanded();
}

public Item getItem(int x, int y) {
	// x and y are display coordinates, converted relative to the CSSTableTree before hit testing
	// the table. The returned Item is the one stored as the TableItem's data.
	TableItem item = getTableTree().getTable().getItem(getTableTree().toControl(new Point(x, y)));
	return item != null ? (Item)item.getData() : null;
}
/*
 * @see AbstractTreeViewer#getItemCount(Control)
 */
protected int getItemCount(Control widget) {
	return ((CSSTableTree)widget).getItemCount();
}
/*
 * @see AbstractTreeViewer#getItemCount(Item)
 */
protected int getItemCount(Item item) {
	return ((CSSTableTreeItem)item).getItemCount();
}
/*
 * @see AbstractTreeViewer#getItems(Item)
 */
protected Item[] getItems(Item item) {
	return ((CSSTableTreeItem)item).getItems();
}

public IBaseLabelProvider getLabelProvider() {
	return super.getLabelProvider();
}
/*
 * @see AbstractTreeViewer#getParentItem(Item)
 */
protected Item getParentItem(Item item) {
	return ((CSSTableTreeItem)item).getParentItem();
}
/*
 * @see AbstractTreeViewer#getSelection(Control)
 */
protected Item[] getSelection(Control widget) {
	return ((CSSTableTree)widget).getSelection();
}

public CSSTableTree getTableTree() {
	return tableTree;
}
/**
 * Hooks listeners to the control.
 * 
 * @param control
 */
protected void hookControl(Control control) {
	super.hookControl(control);
	tableTree.getTable().addMouseListener(new MouseAdapter() {
		/**
		 * Handles mouse down in the table tree viewer.
		 */
		public void mouseDown(MouseEvent e) {
			TableItem[] items = tableTree.getTable().getItems();
			Rectangle rect;
			for (int i = 0; i < items.length; i++) {
				// A click inside the column-0 image of any row returns without reaching
				// tableViewerImpl, so it cannot start an edit. Double clicks are always forwarded.
				rect = items[i].getImageBounds(0);
				if (rect.contains(e.x, e.y))
					// treeItem does not initiate in-line editing
					return;
			}
			// Handle the mouse down in the table tree implementation
			tableViewerImpl.handleMouseDown(e);
		}
		/*
		 * @see MouseListener#mouseDoubleClick(MouseEvent)
		 */
		public void mouseDoubleClick(MouseEvent e) {
			tableViewerImpl.handleMouseDoubleClick(e);
		}
	});
}
/**
 * Answer <code>true</code> if there is a cell editor and it is active.
 * 
 * @return returns <code>true</code> if there is a cell editor and
 * 	it is active
 */
public boolean isCellEditorActive() {
	return tableViewerImpl.isCellEditorActive();
}
/*
 * @see AbstractTreeViewer#newItem(Widget, int, int)
 */
protected Item newItem(Widget parent, int flags, int ix) {
	CSSTableTreeItem item;
	// A negative ix selects the constructors that take no index. Otherwise the item is created at
	// position ix under the parent item or at the top level.
	if (ix >= 0) {
		if (parent instanceof CSSTableTreeItem) {
			item = new CSSTableTreeItem((CSSTableTreeItem)parent, flags, ix);
		} else {
			item = new CSSTableTreeItem((CSSTableTree)parent, flags, ix);
		}
	} else {
		if (parent instanceof CSSTableTreeItem) {
			item = new CSSTableTreeItem((CSSTableTreeItem)parent, flags);
		} else {
			item = new CSSTableTreeItem((CSSTableTree)parent, flags);
		}
	}

	return item;
}
/**
 * The <code>CSSTableTreeViewer</code> implementation of this 
 * <code>Viewer</code> framework method ensures that the given runnable
 * executes with the table tree's selection preserved. If the selection
 * is empty afterwards, the selection stored by the last
 * <code>setSelection</code> call is restored.
 * 
 * @param updateCode  the runnable
 */
protected void preservingSelection(Runnable updateCode) {
	super.preservingSelection(updateCode);
	// storedSelection is restored only when the update left nothing selected. It is cleared after
	// use, so it applies at most once.
	if (storedSelection != null && getSelection().isEmpty()) {
			// Alas, preserving selection using double-checking fails
			// when all elements of a selection disappear.
		// We've arrived just now at a situation where there's no
		// selection in the tree.
		setSelectionToWidget(storedSelection, false);
		updateSelection(storedSelection);
		storedSelection = null;
	}
}
/*
 * @see AbstractTreeViewer#removeAll(Control)
 */
protected void removeAll(Control widget) {
	((CSSTableTree)widget).removeAll();
}

public void setCellEditors(CellEditor[] editors) {
	tableViewerImpl.setCellEditors(editors);
}

public void setCellModifier(ICellModifier modifier) {
	tableViewerImpl.setCellModifier(modifier);
}

public void setColumnProperties(String[] columnProperties) {
	tableViewerImpl.setColumnProperties(columnProperties);
}
/*
 * @see AbstractTreeViewer#setExpanded(Item, boolean)
 */
protected void setExpanded(Item node, boolean expand) {
	((CSSTableTreeItem)node).setExpanded(expand);
}
/*
 * @see Viewer#setLabelProvider(IBaseLabelProvider)
 */
public void setLabelProvider(IBaseLabelProvider labelProvider) {
	// This guarantees that doUpdateItem can cast to ILabelProvider whenever the provider is not an
	// ITableLabelProvider.
	Assert.isTrue(labelProvider instanceof ITableLabelProvider || labelProvider instanceof ILabelProvider);
	super.setLabelProvider(labelProvider);
}
/*
 * @see AbstractTreeViewer#setSelection(List)
 */
protected void setSelection(List items) {
	// Every element of items must be a CSSTableTreeItem, or toArray throws ArrayStoreException.
	CSSTableTreeItem[] newItems = new CSSTableTreeItem[items.size()];
	items.toArray(newItems);
	getTableTree().setSelection(newItems);
}
/*
 * @see Viewer#setSelection(ISelection, boolean)
 */
public void setSelection(ISelection selection, boolean reveal) {
	// The requested selection is kept until the widget confirms it. If the resulting selection
	// differs, preservingSelection reapplies it after a later update leaves nothing selected.
	storedSelection = selection;
	super.setSelection(selection, reveal);
	if (getSelection().equals(storedSelection))
		storedSelection = null;				
}
/*
 * @see AbstractTreeViewer#showItem(Item)
 */
protected void showItem(Item item) {
	getTableTree().showItem((CSSTableTreeItem)item);
}
}
