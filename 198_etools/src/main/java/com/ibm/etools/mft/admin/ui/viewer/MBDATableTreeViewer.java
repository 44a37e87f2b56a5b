package com.ibm.etools.mft.admin.ui.viewer;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CellEditor.LayoutData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeEditor;
import org.eclipse.swt.custom.TableTreeItem;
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
 * A tree viewer on a TableTree control that supports editing its cells.
 * Mouse presses on an item's image are not passed to the cell editing.
 */
public class MBDATableTreeViewer extends AbstractTreeViewer
{
	public static final String copyright =
		"Licensed Material - Property of Example Software 5724-E11, 5724-E26 " +
		"(c)Copyright Example Software Co. 2002, 2008 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Software Co.";

	/**
	 * The table cell editor.
	 */
	class TableTreeViewerImpl extends MBDATableViewerImpl
	{
		public static final String copyright =
			"Licensed Material - Property of Example Software 5724-E11, 5724-E26 " +
			"(c)Copyright Example Software Co. 2002, 2008 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use,duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with Example Software Co.";

		/**
		 * Creates a new table tree cell editor.
		 */
		public TableTreeViewerImpl(MBDATableTreeViewer viewer)
		{
			super(viewer);
		}
		/* (non-Javadoc)
		 * @see com.ibm.etools.mft.admin.ui.viewer.MBDATableViewerImpl#getBounds(org.eclipse.swt.widgets.Item, int)
		 */
		Rectangle getBounds(Item item, int i)
		{
			return ((TableTreeItem) item).getBounds(i);
		}
		/* (non-Javadoc)
		 * @see com.ibm.etools.mft.admin.ui.viewer.MBDATableViewerImpl#getColumnCount()
		 */
		int getColumnCount()
		{
			return getTableTree().getTable().getColumnCount();
		}
		/* (non-Javadoc)
		 * @see com.ibm.etools.mft.admin.ui.viewer.MBDATableViewerImpl#getSelection()
		 */
		Item[] getSelection()
		{
			return getTableTree().getSelection();
		}
		/* (non-Javadoc)
		 * @see com.ibm.etools.mft.admin.ui.viewer.MBDATableViewerImpl#setEditor(org.eclipse.swt.widgets.Control, org.eclipse.swt.widgets.Item, int)
		 */
		void setEditor(Control w, Item item, int fColumnNumber)
		{
			tableTreeEditor.setEditor(w, (TableTreeItem) item, fColumnNumber);
		}
		/* (non-Javadoc)
		 * @see com.ibm.etools.mft.admin.ui.viewer.MBDATableViewerImpl#setSelection(org.eclipse.jface.viewers.StructuredSelection, boolean)
		 */
		void setSelection(StructuredSelection structuredSelection, boolean b)
		{
			MBDATableTreeViewer.this.setSelection(structuredSelection, b);
		}
		/* (non-Javadoc)
		 * @see com.ibm.etools.mft.admin.ui.viewer.MBDATableViewerImpl#showSelection()
		 */
		void showSelection()
		{
			getTableTree().showSelection();
		}
		/* (non-Javadoc)
		 * @see com.ibm.etools.mft.admin.ui.viewer.MBDATableViewerImpl#setLayoutData(org.eclipse.jface.viewers.CellEditor.LayoutData)
		 */
		void setLayoutData(LayoutData layoutData)
		{
			// These values place the cell editor control with the alignment, horizontal grab and
			// minimum width that the cell editor asks for.
			tableTreeEditor.horizontalAlignment = layoutData.horizontalAlignment;
			tableTreeEditor.grabHorizontal = layoutData.grabHorizontal;
			tableTreeEditor.minimumWidth = layoutData.minimumWidth;
		}
		/* (non-Javadoc)
		 * @see com.ibm.etools.mft.admin.ui.viewer.MBDATableViewerImpl#handleDoubleClickEvent()
		 */
		void handleDoubleClickEvent()
		{
			// A double-click in cell editing is reported as both a double-click event and an open
			// event, each carrying the viewer's current selection.
			Viewer viewer = getViewer();
			MBDATableTreeViewer.this.fireDoubleClick(new DoubleClickEvent(viewer, viewer.getSelection()));
			MBDATableTreeViewer.this.fireOpen(new OpenEvent(viewer, viewer.getSelection()));
		}

	}

	private MBDATableViewerImpl tableViewerImpl;
	private TableTree tableTree;
	private TableTreeEditor tableTreeEditor;

	/**
	 * Create a MBDATableTreeViewer on the specified TableTree.
	 * 
	 * @param tableTree the table tree.
	 */
	public MBDATableTreeViewer(TableTree tableTree)
	{
		this.tableTree = tableTree;
		// tableTree must be assigned before hookControl, because the listener added there reads
		// it. tableViewerImpl is read only when a mouse press happens, which is after this
		// constructor has finished.
		hookControl(tableTree);
		// The inner class's setEditor and setLayoutData write to this editor, so it is created
		// before tableViewerImpl.
		tableTreeEditor = new TableTreeEditor(this.tableTree);
		tableViewerImpl = new TableTreeViewerImpl(this);
	}

	/**
	 * Same as MBDATableTreeViewer(Composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER).
	 * 
	 * @param parent the parent widget
	 */
	public MBDATableTreeViewer(Composite parent)
	{
		// The literal is the combined style listed in the comment above. Changing it changes the
		// style bits of the created TableTree.
		this(parent, 2818);
	}

	/**
	 * Create a new instance of the receiver on the tree widget
	 * created with the parent and SWT style specified.
	 * 
	 * @param parent the parent widget, or null if none
	 * @param style the SWT style to use
	 * @exception SWTException if the tree table could not be created
	 *   with the given parent and SWT style
	 */
	public MBDATableTreeViewer(Composite parent, int style)
	{
		this(new TableTree(parent, style));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#addTreeListener(org.eclipse.swt.widgets.Control,
	 *      org.eclipse.swt.events.TreeListener)
	 */
	protected void addTreeListener(Control control, TreeListener listener)
	{
		((TableTree) control).addTreeListener(listener);
	}

	/**
	 * Cancels the editing of a cell. Any changed value is lost.
	 */
	public void cancelEditing()
	{
		tableViewerImpl.cancelEditing();
	}

	/* (non-Javadoc)
	 * Method declared on AbstractTreeViewer
	 */
	protected void doUpdateItem(Item item, Object element)
	{
		IBaseLabelProvider labelProvider = getLabelProvider();
		ITableLabelProvider tprovider = null;
		ILabelProvider lprovider = null;
		// Any provider that is not a table label provider is cast to ILabelProvider;
		// setLabelProvider ensures it is one of the two.
		if (labelProvider instanceof ITableLabelProvider)
			tprovider = (ITableLabelProvider) labelProvider;
		else
			lprovider = (ILabelProvider) labelProvider;

		int columnCount = tableTree.getTable().getColumnCount();
		int items = 0;
		TableTreeItem ti = (TableTreeItem) item;
		// The loop runs at least once, so column 0 is filled even when the table has no columns.
		// With a plain ILabelProvider only column 0 gets text and an image; the other columns are
		// set to empty text and no image.
		while (items < columnCount || items == 0)
		{
			String text = "";
			Image image = null;
			if (tprovider != null)
			{
				text = tprovider.getColumnText(element, items);
				image = tprovider.getColumnImage(element, items);
			}
			else if (items == 0)
			{
				text = lprovider.getText(element);
				image = lprovider.getImage(element);
			}
			ti.setText(items, text);
			// The image is set only when it differs from the current one.
			if (ti.getImage(items) != image)
				ti.setImage(items, image);
			items++;
		}
		if (labelProvider instanceof IColorProvider)
		{
			IColorProvider cprovider = (IColorProvider) labelProvider;
			ti.setForeground(cprovider.getForeground(element));
			ti.setBackground(cprovider.getBackground(element));
		}
		if (labelProvider instanceof IFontProvider)
		{
			IFontProvider fprovider = (IFontProvider) labelProvider;
			ti.setFont(fprovider.getFont(element));
		}
	}

	/**
	 * Starts editing the cell specified cell on the element.
	 * 
	 * @param element the element to be edited
	 * @param column the index of the column to edit
	 */
	public void editElement(Object element, int column)
	{
		tableViewerImpl.editElement(element, column);
	}

	/**
	 * Returns the cell editors of this table viewer.
	 * 
	 * @return the list of cell editors
	 * @see #setCellEditors
	 */
	public CellEditor[] getCellEditors()
	{
		return tableViewerImpl.getCellEditors();
	}

	/**
	 * Returns the cell modifier of this table viewer.
	 * 
	 * @return the cell modifier
	 * @see #setCellModifier
	 */
	public ICellModifier getCellModifier()
	{
		return tableViewerImpl.getCellModifier();
	}

	/* (non-Javadoc)
	 * Method declared on AbstractTreeViewer
	 */
	protected Item[] getChildren(Widget widget)
	{
		if (widget instanceof TableTreeItem)
			return ((TableTreeItem) widget).getItems();
		if (widget instanceof TableTree)
			return ((TableTree) widget).getItems();
		// Any widget other than a TableTreeItem or a TableTree has no children here.
		return null;
	}

	/**
	 * Returns the column properties of this table viewer.
	 * 
	 * @return the list of column properties
	 * @see #setColumnProperties
	 */
	public Object[] getColumnProperties()
	{
		return tableViewerImpl.getColumnProperties();
	}

	/* (non-Javadoc)
	 * Method declared on Viewer
	 */
	public Control getControl()
	{
		return tableTree;
	}

	/**
	 * Returns the element of the top-level item at the given index.
	 * 
	 * @param index the index of the top-level item
	 * @return the element of that item, or null if none
	 */
	public Object getElementAt(int index)
	{
		// The index must be below the top-level item count, or the array access throws. Null is
		// returned only when that slot itself is null.
		TableTreeItem ti = tableTree.getItems()[index];
		if (ti != null)
			return ti.getData();
		return null;
	}

	/* (non-Javadoc)
	 * Method declared on AbstractTreeViewer
	 */
	protected boolean getExpanded(Item ti)
	{
		return ((TableTreeItem) ti).getExpanded();
	}

	/* (non-Javadoc)
	 * Method declared on Viewer
	 */
	protected Item getItem(int x, int y)
	{
		// The point is converted to table-tree coordinates before the row is looked up in the
		// inner table.
		return getTableTree().getTable().getItem(getTableTree().toControl(new Point(x, y)));
	}

	/* (non-Javadoc)
	 * Method declared on AbstractTreeViewer
	 */
	protected int getItemCount(Control parent)
	{
		return ((TableTree) parent).getItemCount();
	}

	/* (non-Javadoc)
	 * Method declared on AbstractTreeViewer
	 */
	protected int getItemCount(Item ti)
	{
		return ((TableTreeItem) ti).getItemCount();
	}

	/* (non-Javadoc)
	 * Method declared on AbstractTreeViewer
	 */
	protected Item[] getItems(Item ti)
	{
		return ((TableTreeItem) ti).getItems();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ContentViewer#getLabelProvider()
	 */
	public IBaseLabelProvider getLabelProvider()
	{
		return super.getLabelProvider();
	}

	/* (non-Javadoc)
	 * Method declared on AbstractTreeViewer
	 */
	protected Item getParentItem(Item ti)
	{
		return ((TableTreeItem) ti).getParentItem();
	}

	/* (non-Javadoc)
	 * Method declared on AbstractTreeViewer
	 */
	protected Item[] getSelection(Control widget)
	{
		return ((TableTree) widget).getSelection();
	}

	/**
	 * Returns the table tree control.
	 * 
	 * @return the table tree control
	 */
	public TableTree getTableTree()
	{
		return tableTree;
	}

	/* (non-Javadoc)
	 * Method declared on StructuredViewer
	 */
	protected void hookControl(Control control)
	{
		super.hookControl(control);
		tableTree.getTable().addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent e)
			{
				TableItem[] items = tableTree.getTable().getItems();
				for (int i = 0; i < items.length; i++)
				//Check if the image was selected
				{
					// A press inside any row's column-0 image bounds is dropped, not only the row
					// under the pointer, so image clicks never start cell editing.
					if (items[i].getImageBounds(0).contains(e.x, e.y))
						return;
				}
				tableViewerImpl.handleMouseDown(e);

			}
		});
	}

	/**
	 * Returns whether the cell editor is active.
	 * 
	 * @return true if the cell editor is active
	 */
	public boolean isCellEditorActive()
	{
		return tableViewerImpl.isCellEditorActive();
	}

	/* (non-Javadoc)
	 * Method declared on AbstractTreeViewer
	 */
	protected Item newItem(Widget parent, int style, int index)
	{
		TableTreeItem ti;
		// A negative index appends the item at the end; otherwise the item is inserted at that
		// position.
		if (index >= 0)
		{
			if (parent instanceof TableTreeItem)
				ti = new TableTreeItem((TableTreeItem) parent, style, index);
			else
				ti = new TableTreeItem((TableTree) parent, style, index);
		}
		else
		{
			if (parent instanceof TableTreeItem)
				ti = new TableTreeItem((TableTreeItem) parent, style);
			else
				ti = new TableTreeItem((TableTree) parent, style);
		}
		return ti;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#removeAll(org.eclipse.swt.widgets.Control)
	 */
	protected void removeAll(Control widget)
	{
		((TableTree) widget).removeAll();
	}

	/**
	 * Sets the cell editors of this table viewer.
	 * 
	 * @param editors the list of cell editors
	 * @see #getCellEditors
	 */
	public void setCellEditors(CellEditor[] editors)
	{
		tableViewerImpl.setCellEditors(editors);
	}

	/**
	 * Set the cell modifier of this table viewer.
	 * 
	 * @param modifier the cell modifier for this viewer
	 * @see #getCellModifier
	 */
	public void setCellModifier(ICellModifier modifier)
	{
		tableViewerImpl.setCellModifier(modifier);
	}

	/**
	 * Set the column properties of this table viewer.
	 * 
	 * @param columnProperties the column properties for this viewer
	 * @see #getColumnProperties
	 */
	public void setColumnProperties(String[] columnProperties)
	{
		tableViewerImpl.setColumnProperties(columnProperties);
	}

	/* (non-Javadoc)
	 * Method declared on AbstractTreeViewer
	 */
	protected void setExpanded(Item node, boolean expand)
	{
		((TableTreeItem) node).setExpanded(expand);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ContentViewer#setLabelProvider(org.eclipse.jface.viewers.IBaseLabelProvider)
	 */
	public void setLabelProvider(IBaseLabelProvider labelProvider)
	{
		// Only these two provider kinds are accepted, because doUpdateItem casts to one or the
		// other.
		Assert.isTrue(labelProvider instanceof ITableLabelProvider || labelProvider instanceof ILabelProvider);
		super.setLabelProvider(labelProvider);
	}

	/* (non-Javadoc)
	 * Method declared on AbstractTreeViewer
	 */
	protected void setSelection(List newSelection)
	{
		// The list must hold only TableTreeItem objects. toArray into this typed array throws
		// ArrayStoreException for any other type.
		TableTreeItem[] items = new TableTreeItem[newSelection.size()];
		newSelection.toArray(items);
		getTableTree().setSelection(items);
	}

	/* (non-Javadoc)
	 * Method declared on AbstractTreeViewer
	 */
	protected void showItem(Item item)
	{
		getTableTree().showItem((TableTreeItem) item);
	}

}
