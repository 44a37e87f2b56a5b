/*
 * A JFace table tree viewer for the overview editor. The constructor builds the widget in order: a
 * single-selection, full-row TableTree with lines and headers shown, one left-aligned column per
 * column property with equal weights, the MSGCellModifier that both modifies cells and follows
 * selection, and a move-only drag source and drop target carrying editor elements through
 * MSGElementTransfer. newItem is overridden so that each row the viewer creates is a
 * MessageTableTreeItem. A TitleMessageArea can be attached for others to read back; the viewer
 * itself only stores it.
 */
package com.ibm.etools.msg.editor.table;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Widget;

import com.ibm.etools.msg.editor.celleditors.MSGCellModifier;
import com.ibm.etools.msg.editor.dnd.MSGElementDragAdapter;
import com.ibm.etools.msg.editor.dnd.MSGElementDropAdapter;
import com.ibm.etools.msg.editor.dnd.MSGElementTransfer;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.ui.TitleMessageArea;

/**
 * The overview editor's table tree: name, type, min and max occurs columns, cells edited through
 * the editor's cell modifier, rows dragged and dropped as editor elements.
 */
public class MSGTableTreeViewer extends TableTreeViewer {

    /**
     * Null until setTitleErrorArea is called; getTitleErrorArea hands back whatever was last
     * stored.
     */
    private TitleMessageArea fTitleMessageArea;

    public MSGTableTreeViewer(Composite parent, DomainModel domainModel) {
        // SWT.SINGLE allows one selected row at a time and FULL_SELECTION highlights the whole row
        // rather than only its first cell.
        super(new TableTree(parent, SWT.SINGLE | SWT.FULL_SELECTION));
        Table table = getTableTree().getTable();
        table.setLinesVisible(true);
        table.setHeaderVisible(true);
        // JFace hands these property names to the cell modifier to tell which column is being
        // edited.
        setColumnProperties(ITableTreeConstants.COLUMN_PROPERTIES);
        TableLayout layout = new TableLayout();
        // Reads COLUMN_PROPERTIES by index, so an array with fewer than NUM_OF_COL entries throws
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < ITableTreeConstants.NUM_OF_COL; i++) {
            TableColumn column = new TableColumn(table, SWT.LEFT, i);
            column.setText(ITableTreeConstants.COLUMN_PROPERTIES[i]);
            // Every column gets the same weight of 40 and may be resized; weights count only
            // relative to each other, so with four columns each starts at a quarter of the width.
            layout.addColumnData(new ColumnWeightData(40, true));
        }
        table.setLayout(layout);
        MSGCellModifier modifier = new MSGCellModifier(this);
        setCellModifier(modifier);
        // The same modifier object is also a selection listener, so it hears row selection changes
        // as well as edit requests.
        addSelectionChangedListener(modifier);
        // The array starts with all NUM_OF_COL entries null, so no column has a cell editor yet.
        setCellEditors(new CellEditor[ITableTreeConstants.NUM_OF_COL]);

        // Drag and drop share this one transfer type, and DROP_MOVE alone means copy and link
        // operations are not offered.
        Transfer[] transfers = new Transfer[] { MSGElementTransfer.getInstance() };
        DragSource dragSource = new DragSource(table, DND.DROP_MOVE);
        dragSource.setTransfer(transfers);
        dragSource.addDragListener(new MSGElementDragAdapter(this));
        DropTarget dropTarget = new DropTarget(table, DND.DROP_MOVE);
        dropTarget.setTransfer(transfers);
        // The drop adapter gets the domain model as well as the viewer, while the drag adapter
        // gets only the viewer.
        dropTarget.addDropListener(new MSGElementDropAdapter(domainModel, this));
    }

    public void setTitleErrorArea(TitleMessageArea area) {
        fTitleMessageArea = area;
    }

    public TitleMessageArea getTitleErrorArea() {
        return fTitleMessageArea;
    }

    /**
     * A TableTreeItem parent yields a child row; any other parent is cast to TableTree and yields
     * a top-level row, so a parent of another type throws ClassCastException. An ix of 0 or more
     * inserts at that index, a negative ix appends.
     */
    protected Item newItem(Widget parent, int flags, int ix) {
        if (parent instanceof TableTreeItem)
            return ix >= 0 ? new MessageTableTreeItem((TableTreeItem) parent, flags, ix) : new MessageTableTreeItem((TableTreeItem) parent, flags);
        return ix >= 0 ? new MessageTableTreeItem((TableTree) parent, flags, ix) : new MessageTableTreeItem((TableTree) parent, flags);
    }

    /** The row items this viewer creates. */
    public static class MessageTableTreeItem extends TableTreeItem {
        public MessageTableTreeItem(TableTree parent, int style) {
            super(parent, style);
        }

        public MessageTableTreeItem(TableTree parent, int style, int index) {
            super(parent, style, index);
        }

        public MessageTableTreeItem(TableTreeItem parent, int style) {
            super(parent, style);
        }

        public MessageTableTreeItem(TableTreeItem parent, int style, int index) {
            super(parent, style, index);
        }
    }
}
