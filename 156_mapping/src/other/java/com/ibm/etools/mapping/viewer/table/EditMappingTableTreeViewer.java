/*
 * Shows the target side of a map as an editable two-column table tree (target and value), where
 * the column-0 image is painted by hand instead of being set on the widget. Every row is an
 * EditMappingTableTreeItem that keeps that image in a field and prefixes the column-0 text with
 * spaces wide enough to leave room for it. A paint listener draws the image into that gap and
 * draws tree connector lines. The constructor builds the columns and cell editors, and init must
 * be called afterwards for providers, drag and drop and the context menu. Requests to select a
 * statement are queued with Display.asyncExec and resolved to a tree node when they run.
 */
package com.ibm.etools.mapping.viewer.table;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.emf.MappingMarker;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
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
import java.util.Set;

import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.part.ISetSelectionTarget;

public class EditMappingTableTreeViewer extends TableTreeViewer
implements IMappingViewer, ISetSelectionTarget
{

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor Inc. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    /**
     * Owning editor; supplies the status line, the lines model, the edit domain and the site used
     * to register the context menu.
     */
    private final MapEditor fEditor;

    /**
     * Spaces put in front of every column-0 text so the hand-painted image has room. It stays null
     * until the first non-null column-0 image arrives, and is then built once by
     * createImagePadding.
     */
    protected String imagePadding;
    /**
     * Pixel width of imagePadding as measured on the table's GC; the paint listener uses it to
     * size the background fill behind the image.
     */
    protected int imagePaddingWidth;

    /**
     * Key under which each row's TableItem data holds its TableTreeItem; painting and getTableItem
     * use it to map rows back to tree items.
     */
    public static final String ITEM_ID = "TableTreeItemID"; //$NON-NLS-1$

    /**
     * Column count; sizes the cell editor array and indexes COLUMN_PROPERTIES and COLUMN_NAMES, so
     * both need at least this many entries.
     */
    public static final int NUM_OF_COL = 2;

    /**
     * Field initializers run in textual order, so fBundle must stay above the two header strings
     * that read from it.
     */
    private ResourceBundle fBundle = MappingPlugin.getInstance()
        .getResourceBundle();
    private final String TARGET_COLUMN = fBundle
        .getString("EditMappingTableTreeViewer.TargetColumn"); //$NON-NLS-1$
    private final String VALUE_COLUMN = fBundle
        .getString("EditMappingTableTreeViewer.ValueColumn"); //$NON-NLS-1$

    /**
     * Column property ids handed to the cell modifier; each is the column index as a string.
     */
    private String[] COLUMN_PROPERTIES = new String[] { "0", "1" }; //$NON-NLS-1$ //$NON-NLS-2$
    private String[] COLUMN_NAMES = new String[] { TARGET_COLUMN, VALUE_COLUMN };
	
	/**
	 * Size of the expand/collapse image. The default 12x12 is used until the paint listener finds
	 * a row whose column-0 image bound has a non-zero width. It spaces the connector lines and, on
	 * GTK, gives the column-0 image bounds.
	 */
	protected Point interactorSize= new Point(12,12);
	protected boolean interactorFound= false;

	public EditMappingTableTreeViewer (Composite parent, MapEditor editor)
	{
		// Multi-select, both scroll bars, full-row selection and a border.
		super(parent, (SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER));

        fEditor = editor;

		Table table = getTableTree().getTable();

		this.addDoubleClickListener(new DoubleClickListener());
        this.addSelectionChangedListener(new NavigationSelectionListener(this));
        this.addSelectionChangedListener(new StatusLineSelectionListener(this));

		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		this.addColumns();
	}

	/**
	 * Inserts NUM_OF_COL columns at index i, each with weight 40 and resizable, so the two columns
	 * share the width evenly. The cell editors are installed before the layout is set on the
	 * table.
	 */
	private void addColumns()
	{
		this.setColumnProperties(COLUMN_PROPERTIES);

		TableLayout tableLayout = new TableLayout();
        for (int i = 0; i < EditMappingTableTreeViewer.NUM_OF_COL; i++)
		{
			TableColumn tableColumn = new TableColumn(getTableTree().getTable(), SWT.NONE, i);
			tableColumn.setText(COLUMN_NAMES[i]);
			tableColumn.setAlignment(SWT.LEFT);

			ColumnWeightData colData = new ColumnWeightData(40, true);
			tableLayout.addColumnData(colData);
		}

		this.addCellEditors();

		this.getTableTree().getTable().setLayout(tableLayout);
	}
	
	/**
	 * Column 0 edits through a plain text editor and column 1 through ValueColumnCellEditor; the
	 * cell modifier gets this viewer to reach its items.
	 */
	private void addCellEditors()
	{
		CellEditor[] cellEditors = new CellEditor[EditMappingTableTreeViewer.NUM_OF_COL];
		cellEditors[0] = new TextCellEditor(getTableTree().getTable());
		cellEditors[1] = new ValueColumnCellEditor(getTableTree().getTable());
		this.setCellEditors(cellEditors);
		this.setCellModifier(new EditTableTreeCellModifier(this));
	}
    
    /**
     * Adds one space at a time until the rendered width reaches imageWidth + 6. For example, a
     * 16-pixel image yields spaces at least 22 pixels wide. The extra 6 matches the gap that
     * getFirstImageBounds leaves after the image area.
     */
    protected void createImagePadding(int imageWidth) {
    	GC gc = new GC(getTableTree().getTable());
		imagePadding = " "; //$NON-NLS-1$
		while ((imagePaddingWidth = gc.stringExtent(imagePadding).x) < imageWidth + 6) {
			imagePadding += " "; //$NON-NLS-1$
		}
		gc.dispose();
		
		// Rows created before the padding existed hold bare text; feeding getText(0) back through
		// the overridden setText adds the prefix to them now.
		TableItem[] existing = getTableTree().getTable().getItems();
		for (int i = 0; i < existing.length; i ++) {
			TableTreeItem item = (TableTreeItem)existing[i].getData(ITEM_ID);
			item.setText(0, item.getText(0));
		}
    }

	protected static boolean isGTK() {
		return "gtk".equals(SWT.getPlatform()); //$NON-NLS-1$
	}

	/**
	 * Moves the rectangle down by half the shortfall when it is shorter than the given height, and
	 * mutates and returns the same object. Callers pass the row height: a bound 16 high in a
	 * 20-high row gets y += 2.
	 */
	protected static Rectangle center(Rectangle bounds, int imageHeight) {
		if (bounds.height < imageHeight){
			bounds.y += (imageHeight - bounds.height) / 2;
		}
		return bounds;
	}

	/**
	 * Adds the drag&drop source support to the tableTreeViewer
	 */
	public void addDragSupport(int operation, Transfer[] transferTypes, DragSourceListener listener){
		Table table = getTableTree().getTable();
		// Drag and drop are attached to the inner Table, because the rows the user presses are
		// table items.
		DragSource source = new DragSource(table, operation);
		source.setTransfer(transferTypes);
		source.addDragListener(listener);
	}
	
	/**
	 * Adds the drag&drop target support to the tableTreeViewer
	 */
	public void addDropSupport(int operation, Transfer[] transferTypes, DropTargetListener listener){
		Table table = getTableTree().getTable();
		DropTarget target =new DropTarget(table, operation);
		target.setTransfer(transferTypes);
		target.addDropListener(listener);
	}
	
	/**
	 * Must run after construction and after the editor has a site. Hash lookup is turned on, and
	 * the auto-expand level of 2 opens the top-level items to show their children on input.
	 */
	public void init(){
		this.setUseHashlookup(true);
		this.setContentProvider(new TreeContentProvider());

		TableTreeLabelProvider labelProvider =new TableTreeLabelProvider();
		this.setLabelProvider(labelProvider);
		
		//expands the tree branches to autoExpandLevel
		this.setAutoExpandLevel(2);
		
		//dnd support
		int operations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_DEFAULT;
		// Only tree-node transfers are offered or accepted, for copy, move and default drops.
		Transfer[] types =new Transfer[] {TreeNodeTransfer.getInstance()};
		this.addDragSupport(operations, types, new TreeNodeDragAdapter(this));
		this.addDropSupport(operations, types, new TreeNodeDropAdapter(this, 2));

		//manager ------
		MenuManager menuManager = new MenuManager(null,"com.ibm.etools.mapping.editor.MapEditor.EditPopup"); //$NON-NLS-1$
		// The menu is emptied before each show, so TreeMenuListener rebuilds its contents every
		// time it opens.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new TreeMenuListener(this));

		Menu menu = menuManager.createContextMenu(getTableTree().getTable());
		getTableTree().getTable().setMenu(menu);

		//register for plug-in actions
		getEditor().getSite().registerContextMenu(menuManager.getId(), menuManager, this);
	}

    /**
     * Overrides the default update so text and images go through EditMappingTableTreeItem:
     * column-0 images land in firstImage, and column-0 text gets the padding. The loop runs at
     * least once even with no columns. A plain ILabelProvider supplies the same text for every
     * column, but an image only for column 0.
     */
    protected void doUpdateItem(final Item item, Object element) {
		// do compatible label update
		IBaseLabelProvider prov = getLabelProvider();
		ITableLabelProvider tprov = null;
		ILabelProvider lprov = null;
		if (prov instanceof ITableLabelProvider)
			tprov = (ITableLabelProvider) prov;
		else
			lprov = (ILabelProvider) prov;
		
		int columnCount = getTableTree().getTable().getColumnCount();

		for (int column = 0; column < columnCount || column == 0; column++) {

			EditMappingTableTreeItem treeItem = (EditMappingTableTreeItem) item;
			String text = ""; //$NON-NLS-1$
			Image image = null;
			if (tprov != null) {
				text = tprov.getColumnText(element, column);
				image = tprov.getColumnImage(element, column);
			} else if (column == 0) {
				text = lprov.getText(element);
				image = lprov.getImage(element);
			} else {
				text = lprov.getText(element);
			}

			// getText strips the padding, so this compares model text with model text, and an
			// unchanged label is not rewritten.
			if (text != null && !text.equals(treeItem.getText(column)))
				treeItem.setText(column, text);
			// An image is replaced whenever it differs, including being cleared to null; nothing
			// happens when both old and new are null.
			if ((image != null || treeItem.getImage(column) != null) && image != treeItem.getImage(column))
				treeItem.setImage(column, image);

		}
	}

    public Control getFocusControl()
    {
        return getTableTree().getTable();
    }
    
    public IStatusLineManager getStatusLine() {
		return fEditor.getStatusLine();
	}
    
    public int getTreeUsage() {
    	return 4;
    }
    
    protected void hookControl(Control control) {
		super.hookControl(control);

		// On each paint, this walks visible rows from the top index and records the first and last
		// live tree items. It learns the interactor size once, then draws each row's first image.
		// It stops when a row's bottom passes the damaged area's bottom, and then draws connector
		// lines if the tree indents. Any exception ends painting quietly.
		getTableTree().getTable().addPaintListener(new PaintListener() {
			// isStarted marks whether the recursive walk has reached the first visible item. chain
			// holds one entry per ancestor level of the item being drawn. scrollX is the x of the
			// first row's column-0 cell, the left edge for the lines.
			protected boolean isStarted;
			protected TableTreeItem firstTableTreeItem;
			protected TableTreeItem lastTableTreeItem;
			protected LinkedList chain;
			protected int scrollX;
			private boolean indenting = false;
			private boolean indentingTested = false;

			// On GTK, moves the rectangle 2 pixels left and up by the header height, in place;
			// other platforms and null pass through unchanged.
			protected Rectangle fixForGC(Rectangle rect) {
				if (isGTK() && rect != null) {
					rect.x -= 2;
					rect.y -= getTableTree().getTable().getHeaderHeight();
				}
				return rect;
			}

			public void paintControl(PaintEvent e) {
				try {
					Table table = (Table) e.getSource();
					TableItem[] items = table.getItems();

					firstTableTreeItem = null;
					lastTableTreeItem = null;
					// Rows above the top index are scrolled out of view and are skipped.
					final int start = table.getTopIndex();
					for (int i = start; i < items.length; i++) {
						TableItem item = items[i];
						EditMappingTableTreeItem treeItem = (EditMappingTableTreeItem)item.getData(EditMappingTableTreeViewer.ITEM_ID);
						if (!treeItem.isDisposed()) {
							if (firstTableTreeItem == null) {
								firstTableTreeItem = treeItem;
							}
							lastTableTreeItem = treeItem;
							
						    // interactorFound is a viewer field, so the size is measured from the
						    // first row with a column-0 image bound of non-zero width and never
						    // re-measured.
						    if (!interactorFound) {
							Rectangle rect= item.getImageBounds(0);
					    	if (rect.width != 0) {
								interactorFound= true;
								interactorSize= new Point(rect.width, rect.height);
					    	}
							}
						
	                        Rectangle bounds = treeItem.getBounds(0);
	                        if (bounds != null) {
	    						Image image = treeItem.getFirstImage();
	    						if (image != null) {
									if (!isGTK()) {
										// On ALL platforms
										// (except Linux GTK), the empty area between the
										// expand/collapse icon and the column image
										// will be painted upon Table expand/collapse,
										// row selection, etc.  Use "internal indendation content"
										// to fill that space with "paint".  Partial column images
										// should never occur in these rows - by definition.
										Display display = item.getDisplay();
										e.gc.setBackground(display.getSystemColor(SWT.COLOR_LIST_BACKGROUND));
										// The fill starts at the right edge of the column-0 image
										// area and covers imagePaddingWidth - 1 pixels of row
										// height with the list background.
										Rectangle rect = treeItem.getImageBounds(item, 0);
										rect.x += rect.width;
										rect.y = bounds.y;
										rect.width = imagePaddingWidth - 1;
										rect.height = bounds.height;
										e.gc.fillRectangle(fixForGC(rect));
									}
									Rectangle src = image.getBounds();
									// The destination has the image's own width and height, so
									// drawImage copies it without scaling.
									Rectangle dest = fixForGC(treeItem.getFirstImageBounds(item));
									e.gc.drawImage(image, src.x, src.y, src.width, src.height, dest.x, dest.y,
											dest.width, dest.height);
								}
								
								// bounds is adjusted in place, so the cut-off test compares in the
								// same coordinates as the event's area.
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
						// items[0] is the first table row even when it is scrolled out, so its x
						// follows horizontal scrolling.
						scrollX = items[0].getBounds(0).x;
						paintLines(e.gc, getTableTree().getItems());
					}
				} catch (Exception ex) {
					
				}
			}

			// Returns true once any row's column-0 x differs from the first row's, and the flag
			// never resets. The result is cached only after a row with a parent item is seen;
			// until then it is recomputed on each paint. With fewer than two rows it stays false.
			protected boolean isIndenting() {
				if (!indentingTested) {
					TableItem[] items = getTableTree().getTable().getItems();
					if (items.length > 1) {
						int x = items[0].getBounds(0).x;
						for (int i = 1, n = items.length; i < n; ++i) {
							
							// Will return false, if all top-level
							// items have the same x-position.
							if (items[i].getBounds(0).x != x) {
								indenting = true;
							}
							
							// Test for at least one item that has
							// a non-zero x position. Determines
							// if we SHOULD be indenting as children
							// items are displayed.  AKA if ANY items
							// have parents that we should indent
							// being being painted.
							TableTreeItem ttItem = (TableTreeItem)items[i].getData(ITEM_ID);
							if (ttItem.getParentItem() != null) {
								indentingTested = true;
								break;
							}
						}
					}
				}
				return indenting;
			}

			// Walks the tree depth first in display order and starts drawing at
			// firstTableTreeItem. Each ancestor level in chain that is not null adds a vertical
			// line through the row, each level size pixels wide. After that come the item's own
			// vertical segment and a horizontal line at mid-row. Returns false to unwind once
			// lastTableTreeItem is drawn.
			protected boolean paintLines(GC gc, TableTreeItem[] items) {
				int size= interactorSize.x;
				// Half-gap left around an expand image. With size 12 it is min(6, (12 - 8) / 2) =
				// 2; with size 16 it is 4.
				int arrow= Math.min(6, (size-4*2)/2);
				
				if (items != null) {
					for (int i = 0; i < items.length; i++) {
						TableTreeItem item = items[i];
						if (!isStarted && item == firstTableTreeItem)
							isStarted = true;
						if (isStarted) {
							Rectangle rect = item.getBounds(0);
							// draw horizontal and vertical lines for children
							int x = 1+ scrollX;
							Iterator e = chain.iterator();
							while (e.hasNext()) {
								TableTreeItem parent = (TableTreeItem)e.next();
								if (parent != null)
									gc.drawLine(x + size/2, rect.y, x + size/2, rect.y + rect.height);
								x += size;
							}
							// The last sibling gets only the upper part of the vertical line,
							// forming an L. A lone root item (i == 0 with an empty chain) gets
							// none.
							if (i + 1 == items.length) {
								// draw vertical line up
								if (i != 0 || !chain.isEmpty())
				            		gc.drawLine(x + size/2, rect.y, x + size/2, 
				            			rect.y + (item.getItemCount() > 0 ? arrow-1 : rect.height / 2));
							} else {
				            	// Items with children break the vertical line around their expand
				            	// image, arrow pixels from the top and bottom.
				            	if (item.getItemCount() > 0) {
				            		gc.drawLine(x + size/2, rect.y, x + size/2, rect.y+arrow-1);
				            		gc.drawLine(x + size/2, rect.y+rect.height-arrow+2, x + size/2, rect.y+rect.height);
				            	} else {
				            		gc.drawLine(x + size/2, rect.y, x + size/2, rect.y + rect.height);
				            	}
							}
							// draw horizontal line across
				            gc.drawLine(x + (item.getItemCount() > 0 ? size-arrow+1 : size/2), rect.y + ((rect.height + 1) / 2), 
								x + size + 2, rect.y + ((rect.height + 1) / 2));
						}
						if (item.getExpanded()) {
							// A null entry for a last sibling tells its descendants not to
							// continue a vertical line in that column.
							chain.addLast(i + 1 == items.length ? null : item);
							// A false result means the last visible item was drawn, so the stop is
							// passed up without popping the chain.
							if (!paintLines(gc, item.getItems()))
								return false;
							chain.removeLast();
						}
						if (isStarted && item == lastTableTreeItem)
							return false;
					}
				}
				return true;
			}
		});
	}
    
 	/**
 	 * Every item the viewer creates is an EditMappingTableTreeItem; doUpdateItem and the paint
 	 * listener cast to it. A non-negative ix inserts at that index, and otherwise the item is
 	 * appended.
 	 */
 	protected Item newItem(Widget parent, int flags, int ix) {
 		EditMappingTableTreeItem item = null;
 		if (ix >= 0) {
 			if (parent instanceof TableTreeItem)
 				item = new EditMappingTableTreeItem(this, (TableTreeItem)parent, flags, ix);
 			else
 				item = new EditMappingTableTreeItem(this, (TableTree)parent, flags, ix);
 		} else {
 			if (parent instanceof TableTreeItem)
 				item = new EditMappingTableTreeItem(this, (TableTreeItem)parent, flags);
 			else
 				item = new EditMappingTableTreeItem(this, (TableTree)parent, flags);
 		}
		return item;
	}

	/**
	 * A table tree item that keeps its column-0 image out of the widget and stores column-0 text
	 * behind the viewer's imagePadding, so the paint listener can draw firstImage into that space.
	 */
	static class EditMappingTableTreeItem extends TableTreeItem {
		protected Image firstImage;
		
		private final EditMappingTableTreeViewer tableTreeViewer;

		public EditMappingTableTreeItem(EditMappingTableTreeViewer tableTreeViewer, TableTree parent, int style) {
			super(parent, style);
			this.tableTreeViewer = tableTreeViewer;
		}
		
		public EditMappingTableTreeItem(EditMappingTableTreeViewer tableTreeViewer, TableTree parent, int style, int index) {
			super(parent, style, index);
			this.tableTreeViewer = tableTreeViewer;
		}

		public EditMappingTableTreeItem(EditMappingTableTreeViewer tableTreeViewer, TableTreeItem parentItem, int style) {
			super(parentItem, style);
			this.tableTreeViewer = tableTreeViewer;
		}

		public EditMappingTableTreeItem(EditMappingTableTreeViewer tableTreeViewer, TableTreeItem parentItem, int style, int index) {
			super(parentItem, style, index);
			this.tableTreeViewer = tableTreeViewer;
		}

		/**
		 * Column-0 text is prefixed unless it already starts with the padding, so repeated sets
		 * never stack prefixes.
		 */
		public void setText(int column, String text){
			if (column == 0 && tableTreeViewer.imagePadding != null) {
				if (text != null && text.indexOf(tableTreeViewer.imagePadding) == 0) {
					super.setText(0, text);
				} else {
					super.setText(0, tableTreeViewer.imagePadding + text);
				}
			} else {
				super.setText(column, text);
			}
		}
		
		/**
		 * Strips the padding so callers see model text: with four spaces of padding, a stored "
		 * foo" comes back as "foo".
		 */
		public String getText(int column){
			String text = super.getText(column);
			if (column == 0 && text != null && tableTreeViewer.imagePadding != null && text.indexOf(tableTreeViewer.imagePadding) == 0) {
				text = text.substring(tableTreeViewer.imagePadding.length());
			}
			return text;
		}

		/**
		 * A column-0 image is never passed to the widget and only kept in firstImage. The first
		 * non-null one sizes the padding for the whole viewer; later images of other widths reuse
		 * that padding.
		 */
		public void setImage(int column, Image image){
			if (column == 0) {
				firstImage = image;
				if (image != null && tableTreeViewer.imagePadding == null) {
					tableTreeViewer.createImagePadding(image.getBounds().width);
				}
			} else {
				super.setImage(column, image);
			}
		}

		public Image getFirstImage(){
			return firstImage;
		}

		public int getImagePaddingWidth(){
			return tableTreeViewer.imagePaddingWidth;
		}

		/**
		 * Returns image bounds for the column at index y
		 * @param y a column index. 0 is the first column
		 * @return the image bounds
		 */
		public Rectangle getImageBounds(int y) {
			return getImageBounds(getTableItem(), y);
		}

		/**
		 * On GTK the bounds are computed here: column 0 takes interactorSize, other columns take
		 * their image's size or 0x0. The result is centered in the row height and moved 4 pixels
		 * right. Other platforms ask the table item.
		 */
		private Rectangle getImageBounds(TableItem item, int y) {
			if (isGTK()) {
				Rectangle bounds = item.getBounds(y);
				int height = bounds.height;
				if (y == 0) {
					bounds.width =  tableTreeViewer.interactorSize.x;
					bounds.height = tableTreeViewer.interactorSize.y;
				} else {
					Image image = item.getImage(y);
					if (image==null) {
						bounds.width = 0;
						bounds.height = 0;
					} else {
						Rectangle im= image.getBounds();
						bounds.width= im.width;
						bounds.height= im.height;
					}
				}
				EditMappingTableTreeViewer.center(bounds, height);
				bounds.x += 4;
				return bounds;
			}
			return item.getImageBounds(y);

		}

		public Rectangle getFirstImageBounds() {
			return getFirstImageBounds(getTableItem());
		}

		/**
		 * Places the first image 6 pixels after the column-0 image area at the row's top, sized to
		 * firstImage (0x0 when there is none), then centered in the row. With no table item it
		 * returns an all-zero rectangle.
		 */
		private Rectangle getFirstImageBounds(TableItem item) {
			Rectangle result = new Rectangle(0,0,0,0);
			if (item != null) {
				Rectangle bounds = item.getBounds(0);
				Rectangle imageBounds = getImageBounds(item, 0);
				result.x = imageBounds.x + imageBounds.width + 6;
				result.y = bounds.y;
				if (firstImage != null) {
					Rectangle imageRect= firstImage.getBounds();
					result.width = imageRect.width;
					result.height = imageRect.height;
				}
				EditMappingTableTreeViewer.center(result, bounds.height);
			}
			return result;
		}

		/**
		 * Scans every table row for the one whose ITEM_ID data is this item, so the cost grows
		 * with the row count; returns null when no row matches.
		 */
		protected TableItem getTableItem() {
			TableItem[] existing = tableTreeViewer.getTableTree().getTable().getItems();
			for (int i = 0; i < existing.length; i ++) {
				if (existing[i].getData(EditMappingTableTreeViewer.ITEM_ID) == this)
					return existing[i];
			}
			return null;
		}
	}

	/**
	 * Selections set from outside are always revealed.
	 */
	public void setSelection(ISelection selection) {
		setSelection(selection, true);
	}
	
	/**
	 * @return the editor
	 */
	public MapEditor getEditor() {
		return fEditor;
	}

	/**
	 * Redraw is off while selecting and revealing, so the scroll and the selection change appear
	 * in one repaint.
	 */
	public void selectReveal(ISelection selection) {
		getControl().setRedraw(false);
		setSelection(selection, true);
		
		getControl().setRedraw(true);
	}
	
	/**
	 * Only mapping markers are handled. Their LOCATION attribute is read as a statement offset,
	 * and a missing or negative value does nothing. The statement is selected without expanding
	 * it.
	 */
	public void gotoMarker(IMarker marker) {
		if (!MappingMarker.isMappingMarker(marker)) {
			return;
		}

		int location = marker.getAttribute(IMarker.LOCATION, -1);
		if (location < 0) {
			return;
		}

		selectStatement(location, false);
	}

	/**
	 * Runs later on the UI thread: finds the tree node for the statement offset, then selects and
	 * reveals it, and expands it if asked. When no node is found, nothing changes.
	 */
	private final class InternalSelector implements Runnable {
		private final int statementID;
		private final boolean expand;

		public InternalSelector(int statementID, boolean expand) {
			this.statementID = statementID;
			this.expand = expand;
		}

		public void run() {
			AbstractTreeNode treeNode = TreeNodeSearchingUtil
					.getMapTreeNode(EditMappingTableTreeViewer.this,
							statementID);
			if (treeNode != null) {
				StructuredSelection selection = new StructuredSelection(treeNode);
				selectReveal(selection);

				if (expand) {
					setExpandedState(treeNode, true);
				}
			}
		}
	}

	public void selectStatement(int statementID, boolean expand) {
		Display display = MappingPlugin.getInstance().getShell().getDisplay();
		// asyncExec queues the selector on the plug-in shell's display and returns at once, so
		// callers never wait for the lookup.
		display.asyncExec(new InternalSelector(statementID, expand));
	}
	
	/**
	 * First asks the lines model for target mappables of the expression, skipping any with no
	 * mapping items or a null target statement. The first usable statement's start offset wins. If
	 * none qualifies, it falls back to the first target map whose mappable is the same object as
	 * the expression's last-segment mappable. A null expression or lines model does nothing.
	 */
	public void selectStatement(MappableReferenceExpression expression,
			boolean expand) {
		if (expression == null) {
			return;
		}

		MappingLinesModel model = fEditor.getLinesModel();
		if (model == null) {
			return;
		}

		Set mappables = model.findTargetMappable(expression);
		for (Iterator iterator = mappables.iterator(); iterator.hasNext();) {
			TargetMappable mappable = (TargetMappable) iterator.next();
			List items = mappable.getMappingItems();
			
			if (items.isEmpty()) {
				continue;
			}
			
			MappingItem mappingItem = (MappingItem) items.get(0);
			Statement statement = mappingItem.target;
			if (statement != null) {
				selectStatement(statement.getStartOffset(), expand);
				return;
			}
		}

		EObject mappable = expression.getLastSegment().getMappable();
		if (null != mappable) {
			Iterator iterator = this.getEditor().getEditDomain().getMapOperation().getTargetMaps().iterator();
			while (iterator.hasNext()) {
				AbstractTargetMapStatement target = (AbstractTargetMapStatement) iterator.next();
				if (target.getMappable() == mappable) {
					selectStatement(target.getStartOffset(), expand);
					return;
				}
			}
		}
	}

    /**
     * Whenever a selection is pushed to the widget, any active cell editor is closed, so an edit
     * does not stay open over a row that is no longer the one selected.
     */
    protected void setSelectionToWidget(List list, boolean reveal)
    {
        super.setSelectionToWidget(list, reveal);

        // Deactivate cell edit.
        CellEditor[] cellEditors = this.getCellEditors();
        for (int i = 0; i < cellEditors.length; i++)
        {
            if (cellEditors[i] != null && cellEditors[i].isActivated())
            {
                cellEditors[i].deactivate();
            }
        }
    }
}
