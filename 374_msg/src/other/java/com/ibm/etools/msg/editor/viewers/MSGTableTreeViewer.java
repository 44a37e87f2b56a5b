package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.ui.TitleMessageArea;

import java.util.LinkedList;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * A table tree viewer customized for use in the Message Editor.
 */
public class MSGTableTreeViewer extends TableTreeViewer {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * @param parent the viewer's parent
     * @param toolkit the widget factory
     */
    public MSGTableTreeViewer(Composite parent, EditorWidgetFactory toolkit) {
        // The table tree is created single-select with full-row selection; the header and grid
        // lines are then turned on for the column titles.
        super( toolkit.createTableTree(parent, SWT.SINGLE | SWT.FULL_SELECTION));
        getTableTree().getTable().setLinesVisible(true);
        getTableTree().getTable().setHeaderVisible(true);
        // add all the columns we need to the table
        addColumns();
        // The cell modifier also listens to selection changes, so it is registered as both
        // modifier and listener.
        fCellModifier = new MSGCellModifier(this);
        setCellModifier(fCellModifier);
        addSelectionChangedListener(fCellModifier);
        // Four slots, one per column added in addColumns; the array starts empty, so no column has
        // an editor until one is set later.
        setCellEditors(new CellEditor[4]);
        
        // Drag & Drop
        initDragAndDrop();        
    }

    protected MSGCellModifier fCellModifier;

    /**
     * This method adds columns to the table tree for this viewer
     */
    private void addColumns() {
        // Column properties are set before the columns are created, and column i takes its title
        // from COLUMN_PROPERTIES[i], so that array needs at least four entries.
        setColumnProperties(ITableTreeConstants.COLUMN_PROPERTIES);
        TableLayout layout = new TableLayout();
        // add 4 columns, each will occupy 25% of the table area initially
        for (int i = 0; i < 4; i++) {
            TableColumn tc = new TableColumn(getTableTree().getTable(), SWT.NONE, i);
            tc.setText(ITableTreeConstants.COLUMN_PROPERTIES[i]);
            tc.setAlignment(SWT.LEFT);
            // Every column gets the same weight of 40, so the four columns share the width equally
            // (25% each) whatever the number is; the true flag lets each column be resized.
            layout.addColumnData(new ColumnWeightData(40, true));
        }
        getTableTree().getTable().setLayout(layout);  
       
    }

    protected void initDragAndDrop() {
        // Only moves are offered, and drag source and drop target share one transfer type, so the
        // table can only exchange MSG elements with itself or with other viewers that use the same
        // transfer.
        int operations = DND.DROP_MOVE;
        Transfer[] transferTypes = new Transfer[]{MSGElementTransfer.getInstance()};
        
        Table table = getTableTree().getTable();
        
        // set up drag and drop
        DragSource dragSource = new DragSource(table, operations);
        dragSource.setTransfer(transferTypes);
        dragSource.addDragListener(new MSGElementDragAdapter(this));
        
        // set up drop support
        DropTarget dropTarget = new DropTarget(table, operations);
        dropTarget.setTransfer(transferTypes);
        dropTarget.addDropListener(new MSGElementDropAdapter(this));
    }

    private TitleMessageArea fTitleMessageArea;

    /**
     * This method sets the title/message area
     *
     * @param tit the title/message area
     */
    public void setTitleErrorArea(TitleMessageArea tit) {
        fTitleMessageArea = tit;
    }

    /**
     * This method gets the title/message area
     *
     * @return the title/message area used by this viewer
     */
    public TitleMessageArea getTitleErrorArea() {
        return fTitleMessageArea;
    }
 
	protected String imagePadding = null;
    protected int imagePaddingWidth;
    protected int offset = 0;   /* distance from root to first image */
    protected int indent = 0;   /* width of indent */
    
    /**
     * Builds a string of spaces at least six pixels wider than the image. For example, a 16-pixel
     * image with 3-pixel spaces needs 8 spaces, giving 24 pixels, which is at least 22.
     */
    protected void createImagePadding(int width) {
        GC gc = new GC(getTableTree().getTable());
        imagePadding = " "; //$NON-NLS-1$

        // The width is measured with the table's own font, so the padding matches the text it
        // prefixes.
        while ((imagePaddingWidth = gc.stringExtent(imagePadding).x) < (width + 6)) {
            imagePadding = imagePadding + " "; //$NON-NLS-1$
        }
        gc.dispose();

        /* Refresh each item to ensure it has the correct padding */
        Item[] items = getTableTree().getTable().getItems();
        for (int i = 0; i < items.length; i++) {
            // Each table row's data is its TableTreeItem, so the cast relies on the viewer
            // creating the rows itself.
            TableTreeItem tableTreeItem = (TableTreeItem) items[i].getData();
            tableTreeItem.setText(0, tableTreeItem.getText(0));
        }
    }

    protected void hookControl(Control control) {
		super.hookControl(control);

		((Table)this.getTableTree().getTable()).addPaintListener(new PaintListener() {
		    protected boolean isStarted = false;
		    /* First and last items visited during the current paint */
		    protected TableTreeItem  firstTableTreeItem;
		    protected TableTreeItem  lastTableTreeItem;
		    protected LinkedList chain;
		    protected int scrollX;
		    public void paintControl(PaintEvent e) {
				Table table = (Table)e.getSource();
				TableItem[] items = table.getItems();
				firstTableTreeItem = null;
				lastTableTreeItem = null;
				offset = 0;
				// Starts at the first visible row; rows above the viewport are never drawn.
				for (int i = table.getTopIndex(); i < items.length; i++) {
				    TableItem item = items[i];
				    MessageTableTreeItem tti = ((MessageTableTreeItem)item.getData());
				    if (firstTableTreeItem == null) firstTableTreeItem = tti;
				    lastTableTreeItem = tti;
				    // The width of the native image slot is taken once per paint, from the first
				    // visible row, and is used as the x offset of every drawn image.
				    if (offset == 0) { 
				        offset = item.getImageBounds(0).width;
				        // For example, an offset of 20 gives min(6, 6) = 6; an offset under 8
				        // gives a negative indent.
				        indent = Math.min(6, (offset-8) / 2);
				    }
				    /* Store reference and bounds of one item */
				    Rectangle bounds = tti.getBounds(0);
				    if (bounds != null) {
				        /* Only draw the first image if it is not null */
				        Image image = tti.getFirstImage();
				        if (image != null) {
				    		Rectangle r = image.getBounds();
				    		// The rectangle covers the padding width. It is filled with the
				    		// background to clear the spaces, and the image is drawn 4 pixels in.
				    		r.x = bounds.x + offset + 1;
				    		r.y = bounds.y;
				    		r.width = imagePaddingWidth;

				    		e.gc.fillRectangle(r);
	                        /* Draw the image if there is one */
	                        e.gc.drawImage(image, r.x + 4, r.y);

	                        /* Don't bother with the rest of the items if we're below the visible viewport already */
	                        if ((r.y + r.height) > (e.y + e.height)) {
	                            break;
	                        }
				        }
				    }
				} /* for */
				if (firstTableTreeItem != null) {
				    isStarted = false;
				    chain = new LinkedList();
				    e.gc.setForeground(table.getDisplay().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
				    // items[0] exists here because a first item was found, so the array is not
				    // empty.
				    scrollX = items[0].getBounds(0).x;
				}
		    }
		});
	}

    /**
     * The <b>MessageTableTreeItem</b> class is simply a wrapper for a TableTreeItem and is
     * used to special case the drawing of the padding and image content.
     * 
     * @See com.ibm.etools.msg.editor.viewers.MSGTableTreeViewer
     */
    public static class MessageTableTreeItem extends TableTreeItem {
        public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        protected Image firstImage;
        private final MSGTableTreeViewer viewer;

        public MessageTableTreeItem(MSGTableTreeViewer view, TableTree parent, int style) {
        	super (parent, style);
        	this.viewer = view;
        }
        public MessageTableTreeItem(MSGTableTreeViewer view, TableTree parent, int style, int index) {
        	super(parent,style,index);
        	this.viewer = view;
        }
        public MessageTableTreeItem(MSGTableTreeViewer view, TableTreeItem parentItem, int style) {
        	super(parentItem,style);
        	this.viewer = view;
        }
        public MessageTableTreeItem(MSGTableTreeViewer view, TableTreeItem parentItem, int style, int index) {
        	super(parentItem,style,index);
        	this.viewer = view;
        }
        
        /*
         * Override so subclasses do not have to worry if the text has been padded to correct for 
         * images or not.
         */
        public void setText(int index, String text) {
            if ((index == 0) && (viewer.imagePadding != null)) {
                if ((text != null) && (text.indexOf(viewer.imagePadding) == 0)) {
                    super.setText(0, text);
                } else {
                    // A null text becomes the padding followed by "null", because of string
                    // concatenation.
                    super.setText(0, viewer.imagePadding + text);
                }
            } else {
                super.setText(index, text);
            }
        }

        /**
         * Removes the padding so callers see the text they set; the value setText gets back
         * round-trips unchanged.
         */
        public String getText(int index) {
            String text = super.getText(index);
            if ((index == 0) && (text != null) && (viewer.imagePadding != null) &&
                    (text.indexOf(viewer.imagePadding) == 0)) {
                text = text.substring(viewer.imagePadding.length());
            }
            return text;
        }

        /*
         * Override setImage so subclasses do not have to worry about the padding of images.
         */
        public void setImage(int column, Image image) {
            if (column == 0) {
                firstImage = image;
                /*
                 * Typically, setText could always be called here, but we could have more than one level
                 * of indentation before we see an image and have to create the padding. It could also 
                 * be important let the TableTreeItem class handle the differentiation between a null
                 * and valid image.
                 */
                if ((image != null) && (viewer.imagePadding == null)) {
                    // The first non-null image fixes the padding width for the whole viewer; wider
                    // images later do not grow it.
                    viewer.createImagePadding(image.getBounds().width);
                }
            } else {
                super.setImage(column, image);
            }
        }

        public Image getImage(int column) {
            if (column == 0) {
                return getFirstImage();
            } else {
                return super.getImage(column);
            }
        }

        public Image getFirstImage() {
            return firstImage;
        }

        public int getImagePaddingWidth() {
            return viewer.imagePaddingWidth;
        }
    }

    /**
     * This method creates a new MessageTableTreeItem.
     */
    protected Item newItem(Widget parent, int flags, int ix) {
        MessageTableTreeItem item;
        // A negative index means append; a non-negative one inserts at that position under a
        // parent item or the tree.
        if (ix >= 0) {
            if (parent instanceof TableTreeItem) {
                item = new MessageTableTreeItem(this, (TableTreeItem)parent, flags, ix);
            } else {
                item = new MessageTableTreeItem(this, (TableTree)parent, flags, ix);
            }
        } else {
            if (parent instanceof TableTreeItem) {
                item = new MessageTableTreeItem(this, (TableTreeItem)parent, flags);
            } else {
                item = new MessageTableTreeItem(this, (TableTree)parent, flags);
            }
        }
        return (Item)item;
    }

    /**
     * <b>doUpdateItem</b> initializes a table tree item with text and icon provided by the 
     * viewers label provider.
     * 
     * @param node the table tree item
     * @param element the corresponding domain model element
     **/
    protected void doUpdateItem(Item node, Object element) {
        int i = 0, labelCount = 1;
        IBaseLabelProvider tlp =  getLabelProvider();
        ITableLabelProvider tableProvider = null;
        ILabelProvider provider = null;
        if (tlp instanceof ITableLabelProvider) {
            tableProvider = (ITableLabelProvider)tlp;
        } else {
            provider = (ILabelProvider) tlp;
	    }
        labelCount = getTableTree().getTable().getColumnCount();
        // Runs at least once, so that column 0 is filled even when the table has no columns.
        while (i < labelCount
                || i == 0) {
            TableTreeItem treeItem = (TableTreeItem)node;
        	String label = ""; //$NON-NLS-1$
            Image image = null;
            if (tableProvider != null) {
    	        label = tableProvider.getColumnText(element, i);
                image = tableProvider.getColumnImage(element, i);
            } else if (i == 0) {
        	label = provider.getText(element);
                image = provider.getImage(element);
            }
            // A null label from a table provider fails here with a NullPointerException.
            if (!label.equals(treeItem.getText(i))) {
				treeItem.setText(i, label);
			}
        	// The image is set only when it changed, compared by reference; this also avoids
        	// setting a null image over a null image.
        	if ((image != null || treeItem.getImage(i) != null)
                && image != treeItem.getImage(i))
                treeItem.setImage(i, image);
        	i++;
		}
    }
}
