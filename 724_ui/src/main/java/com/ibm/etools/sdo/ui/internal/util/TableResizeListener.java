package com.ibm.etools.sdo.ui.internal.util;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A control listener that resizes the columns of a table after the
 * parent control has been resized. The user specifies the column width
 * ratios.
 */
public class TableResizeListener extends ControlAdapter {
   
    /** column width ratios **/
    private int[] fRatios;
    
    /** table **/
    private Table fTable;
    
    /**
     * Constructor for TableResizeListener.
     */
    public TableResizeListener(Table table, int[] columnRatios) {
        fTable= table;
        fRatios= columnRatios != null ? columnRatios : new int[0];
    }

    /**
     * @see ControlListener#controlResized(ControlEvent)
     */
    public void controlResized(ControlEvent e) {
        // The resize is deferred so the columns are set after the table has received its new size.
        Display.getDefault().asyncExec(fResizer);
    }
    
    /** applies the column ratios when the table size has changed **/
    protected Runnable fResizer= new Runnable() {
        public void run() {
            if ((fTable == null) || fTable.isDisposed()) {
                return;
            }
            
            Point size = fTable.getSize();
            // The size is skipped when it is unchanged or at most 6 pixels in both directions,
            // which avoids work on no-op or collapsed resizes.
            if (((size.x == fX) || (size.x <= 6)) &&
                ((size.y == fY) || (size.y <= 6))) {
                return;
            }
            fX= size.x; fY= size.y;
            
            for (int col = 0; col < fRatios.length; col++) {
                TableColumn column = fTable.getColumn(col);
                if ((column != null) && !column.isDisposed()) {
                    // Ratios are percentages of the table width; with a width of 500 and a ratio
                    // of 30, the column gets 150 pixels. The ratio array must not be longer than
                    // the table's column count, or getColumn throws.
                    column.setWidth(size.x * fRatios[col] / 100);
                }
                if (col == fRatios.length - 1) {
                    // The last column is made 4 pixels narrower so the total width stays inside
                    // the table and no horizontal scroll bar appears.
                    column.setWidth(column.getWidth() - 4);
                }
            }
        }
    };
    
    /** previous size **/
    protected int fX= -1;
    
    /** previous size **/
    protected int fY= -1;
  
}
