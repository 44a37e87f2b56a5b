package com.ibm.etools.portlet.eis.sap.wizard;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A control resizing listener that manages some filter table columns in sync.
 * 
 */
class TableResizeListener extends ControlAdapter {
    
    private TableViewer viewer;
    
    TableResizeListener(TableViewer viewer){
        this.viewer = viewer;
    }
    
    /** Temporary value to be used in unexpected rezise backs */
    protected int fX= -1;

    /** Temporary value to be used in unexpected rezise backs */
    protected int fY= -1;

    /** Resizing runnable **/
    protected Runnable fResizer= new Runnable() {
        public void run() {
        	if (viewer == null || viewer.getTable().isDisposed())
                return;
            
            Table fTable = viewer.getTable();
            Point size = fTable.getSize();
            // Only sizes above 6 pixels that differ from the last applied size count, so repeated
            // or degenerate resize events do nothing.
            if (((size.x != fX) && (size.x > 6)) || ((size.y != fY) && (size.y > 6))) {
                fX= size.x;
                fY= size.y;
                // Columns get 45%, 27% and 28% of the table width; for example, a 400-pixel table
                // gives 180 and 108, and the third gets 112 less the scroll bar allowance and 4.
                TableColumn column = fTable.getColumn(0);
                if (column != null && !column.isDisposed())
                    column.setWidth(45 * size.x / 100);
                    
                column = fTable.getColumn(1);
                if (column != null && !column.isDisposed())
                    column.setWidth(27 * size.x / 100);
                
                // leave room for the vertical scroll bar when it is shown
                column = fTable.getColumn(2);
                if (column != null && !column.isDisposed()) {
                    ScrollBar sb = fTable.getVerticalBar();
                    // When the thumb spans the whole range the vertical bar is not needed, so no
                    // room is reserved; otherwise the room is its width plus 2.
                    int w = (sb.getMaximum() == sb.getThumb()) ? 0 : sb.getSize().x + 2;
                    column.setWidth(28 * size.x / 100 - w - 4);
                }
            }
        }
    };

    /*
     * @see ControlListener#controlResized(ControlEvent)
     */
    public void controlResized(ControlEvent e) {
        // Resizing is deferred to the UI thread's queue so it runs after the table has its final
        // size; the runnable checks for disposal because the table may be gone by then.
        Display.getDefault().asyncExec(fResizer);
    }
}
