/*
 * Shows a mapping's target tree in two columns, target and value, with a cell editor for each
 * column, tree drag and drop, and a context menu. Each row is an EditMappingTableTreeItem that
 * never hands its first-column image to the widget. It keeps the image itself and pads the
 * column-0 text with spaces wide enough to hold it. A paint listener then draws that image into
 * the gap and, when rows are indented, draws tree connector lines. Marker navigation and statement
 * lookups select rows asynchronously on the display thread.
 */
package com.ibm.etools.mapping.viewer.table;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.emf.MappingMarker;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treednd.TreeNodeDragAdapter;
import com.ibm.etools.mapping.treednd.TreeNodeDropAdapter;
import com.ibm.etools.mapping.treednd.TreeNodeTransfer;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.viewer.lines.MappingItem;
import com.ibm.etools.mapping.viewer.lines.MappingLinesModel;
import com.ibm.etools.mapping.viewer.lines.TargetMappable;
import com.ibm.etools.mapping.viewer.lines.TreeContentProvider;
import com.ibm.etools.mapping.viewer.listeners.DoubleClickListener;
import com.ibm.etools.mapping.viewer.listeners.NavigationSelectionListener;
import com.ibm.etools.mapping.viewer.listeners.StatusLineSelectionListener;
import com.ibm.etools.mapping.viewer.listeners.TreeMenuListener;
import com.ibm.etools.model.gplang.Statement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * This class is a viewer for the attached mapping.
 *
 */
public class EditMappingTableTreeViewer extends TableTreeViewer implements IMappingViewer, ISetSelectionTarget {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	private final MapEditor fEditor;
	/**
	 * Null until the first non-null column-0 image arrives; while null, items store their
	 * first-column text unchanged.
	 */
	protected String imagePadding;
	/**
	 * Pixel width of imagePadding as measured by a GC on the table; the painter uses it to size
	 * the background strip it fills.
	 */
	protected int imagePaddingWidth;
	public static final String ITEM_ID = "TableTreeItemID";

	private ResourceBundle fBundle = MappingPlugin.getInstance().getResourceBundle();

	private final String TARGET_COLUMN = fBundle.getString("EditMappingTableTreeViewer.TargetColumn");
	private final String VALUE_COLUMN =fBundle.getString("EditMappingTableTreeViewer.ValueColumn");
	public static final int NUM_OF_COL = 2;
	/**
	 * Cell editor property names are just the column indexes as strings, so "0" is the target
	 * column and "1" the value column.
	 */
	private String[] COLUMN_PROPERTIES = new String[] {
			Integer.toString(0), Integer.toString(1) };
	private String[] COLUMN_NAMES = new String[] {
			this.TARGET_COLUMN, this.VALUE_COLUMN };
	/**
	 * Size of the widget's own column-0 image, which sets the indent step and line positions; it
	 * stays 12x12 until a painted row reports a non-zero image width.
	 */
	protected Point interactorSize = new Point(12, 12);
	protected boolean interactorFound = false;

	/**
	 * This viewer is for a mapping.
	 */
	public EditMappingTableTreeViewer(Composite parent, MapEditor editor) {
		// MULTI allows several rows to be selected and FULL_SELECTION highlights whole rows.
		// Content and label providers are only attached later, in init().
		super(parent, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		fEditor = editor;
		final Table table = getTableTree().getTable();

		addDoubleClickListener(new DoubleClickListener());
		addSelectionChangedListener(new NavigationSelectionListener(this));
		addSelectionChangedListener(new StatusLineSelectionListener(this));

		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		addColumns();

	}

	private void addColumns() {

		setColumnProperties(COLUMN_PROPERTIES);
		TableLayout layout = new TableLayout();
		for (int i = 0; i < NUM_OF_COL; i++) {
			TableColumn tc;
			tc = new TableColumn(getTableTree().getTable(), SWT.NONE, i);
			tc.setText(COLUMN_NAMES[i]);
			tc.setAlignment(SWT.LEFT);
			// Both columns get the same weight of 40, so they split the table width evenly and
			// each can be resized.
			layout.addColumnData(new ColumnWeightData(40, true));
		}
		// Column properties are set before the cell editors and modifier, and the editors array is
		// indexed in the same column order.
		addCellEditors();
		getTableTree().getTable().setLayout(layout);

	}

	private void addCellEditors() {
		CellEditor[] cellEditors = new CellEditor[NUM_OF_COL]; 
		cellEditors[0] = new TextCellEditor(getTableTree().getTable());
		cellEditors[1] = new ValueColumnCellEditor(getTableTree().getTable());
		setCellEditors(cellEditors);
		setCellModifier(new EditTableTreeCellModifier(this));
	}

	/**
	 * Grows a string of spaces one at a time until it is at least w + 6 pixels wide. If a space
	 * measured 3 pixels and w were 16, it would stop at 8 spaces (24 >= 22). The extra 6 matches
	 * the gap that getFirstImageBounds leaves before the icon.
	 */
	protected void createImagePadding(int w) {
		GC gc = new GC(getTableTree().getTable());
		imagePadding = " ";
		while ((imagePaddingWidth = gc.stringExtent(imagePadding).x) < w + 6) {
			imagePadding = imagePadding + " ";
		}
		gc.dispose();
		
		//make sure there is text so that everything is repainted properly
		TableItem[] items = getTableTree().getTable().getItems();
		// Rewriting each row's column-0 text goes through the item's setText, which now prefixes
		// the new padding; getText strips any padding already there, so it is not doubled.
		for (int i = 0; i < items.length; i++) {
			TableTreeItem tti = (TableTreeItem) items[i].getData(ITEM_ID);
			String text = tti.getText(0);
			tti.setText(0, text);
		}
	}

	protected static boolean isGTK() {
		return "gtk".equals(SWT.getPlatform());
	}

	/**
	 * Changes r in place. For example, an image 16 high in a 20-pixel row moves down by 2; an
	 * image at least as tall as the row is left alone.
	 */
	protected static Rectangle center(Rectangle r, int height) {
		//center vertically
		if (r.height < height) {
			r.y += (height - r.height) / 2;
		}
		return r;
	}
	
	/**
	 * Adds a drag support to this editor viewer.
	 *
	 * @param ops the dnd operations that this editor supports
	 * @param transfers an array of transferers
	 * @param listener
	 */
	public void addDragSupport(int ops, Transfer[] transfers, DragSourceListener listener) {
		Table table = getTableTree().getTable();
		DragSource dragSource = new DragSource(table, ops);
		dragSource.setTransfer(transfers);
		dragSource.addDragListener(listener);
	}

	/**
	 * Adds a drop support to this editor viewer.
	 *
	 * @param ops the dnd operations that this editor supports
	 * @param transfers an array of transferers
	 * @param listener
	 */
	public void addDropSupport(int ops, Transfer[] transfers, DropTargetListener listener) {
		Table table = getTableTree().getTable();
		DropTarget dropTarget = new DropTarget(table, ops);
		dropTarget.setTransfer(transfers);
		dropTarget.addDropListener(listener);
	}

	public void init() {
		// Hash lookup is switched on before the providers are set and before any input is given,
		// because JFace requires it before input exists.
		setUseHashlookup(true);

		setContentProvider(new TreeContentProvider());
		setLabelProvider(new TableTreeLabelProvider());

		// Level 2 opens the root items so their direct children are visible at once.
		setAutoExpandLevel(2);

		int dndOperations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_TARGET_MOVE;
		Transfer[] transfers = new Transfer[] {
			TreeNodeTransfer.getInstance() };
		addDragSupport(dndOperations, transfers, new TreeNodeDragAdapter(this));
		// The drop adapter receives the column count, NUM_OF_COL.
		addDropSupport(dndOperations, transfers, new TreeNodeDropAdapter(this, NUM_OF_COL));

		// MenuManager
		MenuManager manager = new MenuManager(null, "com.ibm.etools.mapping.editor.MapEditor.EditPopup");
		// The menu is emptied each time it opens, so TreeMenuListener rebuilds it for the current
		// selection.
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(new TreeMenuListener(this));
		Menu menu = manager.createContextMenu(getTableTree().getTable());
		getTableTree().getTable().setMenu(menu);
		// Registering under the manager's id lets the editor site add contributions registered for
		// that id.
		getEditor().getSite().registerContextMenu(manager.getId(), manager, this);

	}

	/**
	 * Casts every item to EditMappingTableTreeItem, which holds because newItem creates only that
	 * type. Text and image are written only when they differ from what the item holds, and images
	 * are compared by identity.
	 */
	protected void doUpdateItem(Item item, Object element) {

		ITableLabelProvider tlabelProvider = null;
		ILabelProvider labelProvider = null;
		{
			IBaseLabelProvider ilabelProvider = getLabelProvider();
			if (ilabelProvider instanceof ITableLabelProvider) {
				tlabelProvider = (ITableLabelProvider) ilabelProvider;
			} else {
				labelProvider = (ILabelProvider) ilabelProvider;
			}
		}
		EditMappingTableTreeItem titem;
		int numOfColumns = getTableTree().getTable().getColumnCount();
		// The "|| i == 0" runs one pass even when the table has no columns, so column 0 is always
		// updated.
		for (int i = 0; i < numOfColumns || i == 0; i++) {
			titem = (EditMappingTableTreeItem) item;
			String text = "";
			Image image = null;
			if (tlabelProvider != null) {
				text = tlabelProvider.getColumnText(element, i);
				image = tlabelProvider.getColumnImage(element, i);
			} else {
				// A plain label provider gives the same text for every column, and its image is
				// used only in column 0.
				if (i == 0) {
					text = labelProvider.getText(element);
					image = labelProvider.getImage(element);
				} else {
					text = labelProvider.getText(element);
				}
			}

			if (text != null && !text.equals(titem.getText(i))) {
				titem.setText(i, text);
			}
			// Sets the image when either side is non-null and they differ, which also clears an
			// image that the provider no longer returns.
			if ((image != null || titem.getImage(i) != null) && image != titem.getImage(i)) {
				titem.setImage(i, image);
			}
			
		}
	}

	public Control getFocusControl() {
		return getTableTree().getTable();
	}

	public IStatusLineManager getStatusLine() {
		return fEditor.getStatusLine();
	}

	public int getTreeUsage() {
		return 4;
	}

	/**
	 * Adds a paint listener to the underlying table. It draws the column-0 icons that the items
	 * keep out of the widget, and then the tree lines.
	 */
	protected void hookControl(Control control) {

		super.hookControl(control);

		getTableTree().getTable().addPaintListener(new PaintListener() {

			protected TableTreeItem firstTableTreeItem;
			protected TableTreeItem lastTableTreeItem;
			protected boolean isStarted;
			protected LinkedList chain;
			protected int scrollX;
			
			private boolean indenting = false;
			private boolean indentingTested = false;

			// On GTK, moves a rectangle 2 pixels left and up by the header height before it is
			// used with the paint GC; on other platforms, and for null, it returns r untouched. It
			// changes the rectangle it is given.
			protected Rectangle fixForGC(Rectangle r) {

				if (isGTK()) {
					if (r != null) {
						r.x -= 2;
						r.y -= getTableTree().getTable().getHeaderHeight();
					}
				}
				return r;
			}

			public void paintControl(PaintEvent e) {
				try {
					Table table = (Table) e.getSource();
					TableItem[] items = table.getItems();

					firstTableTreeItem = null;
					lastTableTreeItem = null;

					// Walks rows from the top visible index and records the first and last
					// non-disposed tree items. The line pass uses these to draw only the visible
					// range.
					for (int i = table.getTopIndex(); i < items.length; i++) {
						TableItem item = items[i];
						// check image height for icon, to render lines through icon
						EditMappingTableTreeItem titem = (EditMappingTableTreeItem) item.getData(ITEM_ID);
						if (!titem.isDisposed()) {

							if (firstTableTreeItem == null) {
								firstTableTreeItem = titem;
							}
							lastTableTreeItem = titem;
							// The first row whose column-0 image has a non-zero width fixes
							// interactorSize for the rest of the viewer's life.
							if (!interactorFound) {

								Rectangle rect = item.getImageBounds(0);
		
								if (rect.width != 0) {
									interactorFound = true;
									interactorSize = new Point(rect.width, rect.height);
								}
							}
							Rectangle bounds = titem.getBounds(0);
							if (bounds != null) {
								Image image = titem.getFirstImage();
								if (image != null) {
									// Off GTK, a strip of the list background, imagePaddingWidth -
									// 1 wide and a full row high, is filled just right of the
									// widget's column-0 image before the icon is drawn there.
									if (!isGTK()) {
										Display display = item.getDisplay();
										e.gc.setBackground(display.getSystemColor(SWT.COLOR_LIST_BACKGROUND));
										Rectangle r = titem.getImageBounds(item, 0);
										r.x += r.width;
										r.y = bounds.y;
										r.width = imagePaddingWidth - 1;
										r.height = bounds.height;
										e.gc.fillRectangle(fixForGC(r));
									}
									Rectangle src = image.getBounds();
									// The stored image is drawn from its full source bounds into
									// the rectangle computed by getFirstImageBounds.
									Rectangle dest = titem.getFirstImageBounds(item);
									dest = fixForGC(dest);
									e.gc.drawImage(image, src.x, src.y, src.width, src.height, dest.x, dest.y, dest.width, dest.height);
								}
								// bounds is shifted the same way as the drawing rectangles; once a
								// row's bottom passes the bottom of the damaged area, the
								// remaining rows are skipped.
								fixForGC(bounds);
								if (bounds.y + bounds.height > e.y + e.height) {
									break;
								}
							}
						}
					}

					if (firstTableTreeItem != null && isIndenting()) {
						isStarted = false;
						chain = new LinkedList();

						e.gc.setForeground(table.getDisplay().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
						// The first table row's x follows horizontal scrolling even when that row
						// is above the view, so all line columns are measured from it.
						scrollX = items[0].getBounds(0).x;
						paintLines(e.gc, getTableTree().getItems());
					}
				} catch (Exception de) {
					// painting failures are ignored
				}
			}

			// Compares each row's column-0 x with the first row's, and sets indenting on any
			// difference. The result is cached only once a row with a parent item is reached;
			// until then the test runs again on each paint and, with fewer than two rows, returns
			// false.
			protected boolean isIndenting() {
				if (!indentingTested) {
					TableItem[] tis = getTableTree().getTable().getItems();
					if (tis.length > 1) {
						int xi = tis[0].getBounds(0).x;
						for (int i = 1, m = tis.length; i < m; i++) {
							if (tis[i].getBounds(0).x != xi) {
								indenting = true;
							}
							TableTreeItem titi = (TableTreeItem) tis[i].getData(ITEM_ID);
							if (titi.getParentItem() != null) {
								indentingTested = true;
								break;
							}
						}
					}
				}
				return indenting;
			}

			// Walks the tree through expanded items in display order, carrying one chain entry per
			// ancestor level. An entry is the ancestor itself, or null when the ancestor was the
			// last of its siblings. Drawing starts at firstTableTreeItem, and false is returned as
			// soon as lastTableTreeItem is done, which stops every level of the recursion.
			protected boolean paintLines(GC gc, TableTreeItem[] items) {
				int hHalf = interactorSize.x / 2;
				// With the default width of 12, hHalf is 6 and segment is min(6, 2) = 2; with a
				// width of 16, segment is 4. The segment leaves a gap around the expand box.
				int segment = Math.min(6, (interactorSize.x - 8) / 2);
				if (items != null) {
					for (int i = 0; i < items.length; i++) {
						TableTreeItem item = items[i];
						if (!isStarted && item == firstTableTreeItem) {
							isStarted = true;
						}
						if (isStarted) {
							Rectangle bounds = item.getBounds(0);

							int x = scrollX + 1;
							TableTreeItem ti;
							// Each ancestor level takes one interactor width. A vertical line runs
							// through the row only where that ancestor has later siblings, which
							// are the non-null entries.
							for (Iterator iterator = chain.iterator(); iterator.hasNext();) {
								ti = (TableTreeItem) iterator.next();
								if (ti != null) {
									gc.drawLine(x + hHalf, bounds.y, x + hHalf, bounds.y + bounds.height);
								}
								x += interactorSize.x;
							}
							if (i + 1 == items.length) {
								// A last sibling gets an elbow: the line stops at mid-row, or just
								// above the expand box if it has children. A lone root item gets
								// no vertical line.
								if (i != 0 || !chain.isEmpty()) {
									gc.drawLine(x + hHalf, bounds.y, x + hHalf, bounds.y + (item.getItemCount() > 0 ? segment - 1 : bounds.height / 2));
								}
							} else {
								// A row with children and later siblings has its vertical line
								// broken around its expand box. A leaf row gets one unbroken line.
								if (item.getItemCount() > 0) {
									gc.drawLine(x + hHalf, bounds.y, x + hHalf, bounds.y + segment - 1);

									gc.drawLine(x + hHalf, bounds.y + bounds.height - segment + 2, x + hHalf, bounds.y + bounds.height);
								} else {
									gc.drawLine(x + hHalf, bounds.y, x + hHalf, bounds.y + bounds.height);
								}
							}
							// The horizontal connector sits at mid-row and starts at the box's
							// right edge when the item has children, otherwise at the line's
							// center.
							gc.drawLine(x + (item.getItemCount() > 0 ? interactorSize.x - segment + 1 : hHalf), bounds.y + (bounds.height + 1) / 2, x + interactorSize.x + 2, bounds.y + (bounds.height + 1) / 2);
						}
						if (item.getExpanded()) {
							// Pushes null for a last child, so deeper rows draw no line in this
							// level's column.
							chain.addLast(i + 1 == items.length ? null : item);
							// On an early stop the chain is not popped; paintControl builds a new
							// list before every walk.
							if (!paintLines(gc, item.getItems())) {
								return false;
							}
							chain.removeLast();
						}
						if (isStarted && item == lastTableTreeItem) {
							return false;
						}
					}
				}
				return true;
			}
		});

	}

	/**
	 * Every row the viewer creates is an EditMappingTableTreeItem. A non-negative index inserts at
	 * that position, otherwise the row is appended. The parent is a TableTreeItem for child rows
	 * and the TableTree itself for root rows.
	 */
	protected org.eclipse.swt.widgets.Item newItem(Widget parent, int flags, int ix) {
		EditMappingTableTreeItem item = null;
		if (ix >= 0) {
			if (parent instanceof TableTreeItem) {
				item = new EditMappingTableTreeItem(this, (TableTreeItem) parent, flags, ix);
			} else {
				item = new EditMappingTableTreeItem(this, (TableTree) parent, flags, ix);
			}
		} else {
			if (parent instanceof TableTreeItem) {
				item = new EditMappingTableTreeItem(this, (TableTreeItem) parent, flags);
			} else {
				item = new EditMappingTableTreeItem(this, (TableTree) parent, flags);
			}
		}
		return item;
	}

	/**
	 * Every selection set through this viewer is also scrolled into view.
	 */
	public void setSelection(ISelection selection) {
		setSelection(selection, true);
	}

    /**
     * @return Returns the editor.
     */
    public MapEditor getEditor() {
        return fEditor;
    }
    
    /**
     * Select and reveal the given selection.
     * 
     * @param selection
     */
    public void selectReveal(ISelection selection) {
		Control ctrl = getControl();
		// Redraw is suspended while selecting and revealing, so the intermediate scroll and
		// selection states are not painted.
		ctrl.setRedraw(false);
		setSelection(selection, true);
		ctrl.setRedraw(true);
    }
    
	/**
	 * Selects the node associated with the given marker. 
	 * 
	 * @param marker
	 */
	public void gotoMarker(IMarker marker) {
		if (!MappingMarker.isMappingMarker(marker))
			return;

		// A marker without a location attribute reads as -1 and is ignored; otherwise the location
		// is used as the map command id.
		int location = marker.getAttribute("location", -1);
		if (location < 0)
			return;

		selectStatement(location);
	}
	
	/**
	 * Selects the node associated with the given map command id. 
	 * 
	 * @param mapCommandID map command ID
	 */
	public void selectStatement(final int mapCommandID) {
		MappingPlugin plugin = MappingPlugin.getInstance();
		Shell shell = plugin.getShell();
		Display display = shell.getDisplay();
		// The lookup and selection run later on the display thread from the plugin's shell, after
		// the current event has been handled. If no node matches the id, nothing is selected.
		display.asyncExec(new Runnable() {
			public void run() {
				AbstractTreeNode node = TreeNodeSearchingUtil.getMapTreeNode(EditMappingTableTreeViewer.this, mapCommandID);
				if (node != null) {
					// Select the statement
					node.getParent();
					IStructuredSelection selection = new StructuredSelection(node);
					selectReveal(selection);
				}
			}
		});
	}

	/**
	 * Selects the node associated with the given mappable reference expression. 
	 * 
	 * @param mappable the mappable reference expression
	 */
	public void selectStatement(MappableReferenceExpression mappable) {
		// Returns silently if any step is missing: the lines model, the target mappable, its
		// mapping items, or the first item's target statement.
		MappingLinesModel model = fEditor.getLinesModel();
		if (model == null)
			return;

		TargetMappable tmappable = model.findTargetMappable(mappable);
		if (tmappable == null)
			return;

		if (tmappable.getMappingItems().isEmpty())
			return;

		MappingItem item = (MappingItem) tmappable.getMappingItems().get(0);
		Statement statement = item.target;
		if (statement == null)
			return;

		// Only the first mapping item is used, and its statement's start offset is the id passed
		// on to the asynchronous lookup.
		selectStatement(statement.getStartOffset());
	}

	protected void setSelectionToWidget(List l, boolean reveal) {
		super.setSelectionToWidget(l, reveal);

		// Deactivate active cell editors
		CellEditor[] cellEditors = getCellEditors();
		// After the widget selection changes, any cell editor that is still active is deactivated,
		// so no edit stays open on a row that may no longer be selected.
		for (int i = 0; i < cellEditors.length; i++) {
			if (cellEditors[i] != null && cellEditors[i].isActivated()) {
				cellEditors[i].deactivate();
			}
		}
	}

	/**
	 * Tree item that keeps its column-0 image to itself and pads its column-0 text so the paint
	 * listener has room to draw that image.
	 */
	public static class EditMappingTableTreeItem extends TableTreeItem {
		protected Image firstImage;
		private final EditMappingTableTreeViewer viewer;

		public EditMappingTableTreeItem(EditMappingTableTreeViewer v, TableTree parent, int style) {
			super(parent, style);
			viewer = v;
		}

		public EditMappingTableTreeItem(EditMappingTableTreeViewer v, TableTree parent, int style, int index) {
			super(parent, style, index);
			viewer = v;
		}

		public EditMappingTableTreeItem(EditMappingTableTreeViewer v, TableTreeItem parentItem, int style) {
			super(parentItem, style);
			viewer = v;
		}

		public EditMappingTableTreeItem(EditMappingTableTreeViewer v, TableTreeItem parentItem, int style, int index) {
			super(parentItem, style, index);
			viewer = v;
		}

		/**
		 * Column-0 text gets the viewer's padding in front unless it already starts with it, so
		 * setting the same text again does not add a second copy.
		 */
		public void setText(int column, String value) {
			if (column == 0 && viewer.imagePadding != null) {
				if (value != null && value.indexOf(viewer.imagePadding) == 0) {
					super.setText(0, value);
				} else {
					super.setText(0, viewer.imagePadding + value);
				}
			} else {
				super.setText(column, value);
			}
		}

		/**
		 * Reverses setText. With a padding of three spaces, a stored "   a" is returned as "a";
		 * text that does not start with the padding is returned unchanged.
		 */
		public String getText(int column) {
			String returnValue = super.getText(column);
			if (column == 0 && returnValue != null && viewer.imagePadding != null) {
				if (returnValue.indexOf(viewer.imagePadding) == 0) {
					returnValue = returnValue.substring(viewer.imagePadding.length());
				}
			}
			return returnValue;
		}

		/**
		 * A column-0 image is never passed to the widget, only stored. The first non-null one
		 * sizes the padding from its width, and later images do not change that padding.
		 */
		public void setImage(int column, Image value) {
			if (column == 0) {
				firstImage = value;
				if (value != null && viewer.imagePadding == null) {
					int width = value.getBounds().width;
					viewer.createImagePadding(width);
				}
			} else {
				super.setImage(column, value);
			}
		}

		public Image getFirstImage() {
			return firstImage;
		}
		
		/**
		 * Returns imagePaddingWidth length of PaddingImage
		 */
		public int getImagePaddingWidth(){
			return viewer.imagePaddingWidth;
		}
		public Rectangle getImageBounds(int columnnumber) {
			return getImageBounds(getTableItem(), columnnumber);
		}
		/**
		 * On GTK, bounds are computed from the cell: column 0 takes interactorSize, other columns
		 * take their image's size (or 0 with no image). The result is centered vertically in the
		 * row and moved 4 pixels right. Elsewhere the widget's own image bounds are returned.
		 */
		private Rectangle getImageBounds(TableItem tableitem, int columnnumber) {
			if (isGTK()) {
				Rectangle ret = tableitem.getBounds(columnnumber);
				int h = ret.height;
				if (columnnumber == 0) {
					ret.width = viewer.interactorSize.x;
					ret.height = viewer.interactorSize.y;
				} else {
					Image image = tableitem.getImage(columnnumber);
					if (image == null) {
						ret.width = 0;
						ret.height = 0;
					} else {
						Rectangle r = image.getBounds();
						ret.width = r.width;
						ret.height = r.height;
					}
				}
				center(ret, h);
				ret.x += 4;
				return ret;
			} else {
				return tableitem.getImageBounds(columnnumber);
			}
		}

		public Rectangle getFirstImageBounds() {
			return getFirstImageBounds(getTableItem());
		}
		private Rectangle getFirstImageBounds(TableItem tableitem) {
			Rectangle ret = new Rectangle(0, 0, 0, 0);
			if (tableitem != null) {
				Rectangle bounds = tableitem.getBounds(0);
				Rectangle iconBounds = getImageBounds(tableitem, 0);
				// The icon starts 6 pixels past the right edge of the widget's column-0 image,
				// inside the padding that createImagePadding sized to image width + 6. Its size is
				// the stored image's, or 0 with none, centered in the row height.
				ret.x = iconBounds.x + iconBounds.width + 6;
				ret.y = bounds.y;
				if (firstImage != null) {
					Rectangle r = firstImage.getBounds();
					ret.width = r.width;
					ret.height = r.height;
				}
				center(ret, bounds.height);
			}
			return ret;
		}

		/**
		 * Scans every table row for the one whose ITEM_ID data is this item, so the cost grows
		 * with the row count. It returns null when no row maps to this item.
		 */
		protected TableItem getTableItem() {
			TableItem[] items = viewer.getTableTree().getTable().getItems();
			for (int i = 0; i < items.length; i++) {
				if (items[i].getData(ITEM_ID) == this) {
					return items[i];
				}
			}
			return null;
		}
	}
}
