package com.ibm.etools.webservice.discovery.ui.url.table;

import com.ibm.etools.webservice.discovery.ui.plugin.WebServiceDiscoveryUIPlugin;

import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Manages the resizing of a table's columns. Once resizeColumns has been
 * called, resizing occurs then and whenever the table is resized thereafter.
 * This is a generic class and does not require you to publicly expose the table.
 * <p>
 * Example usage:</br>
 * 
 * <code>
 *     // Provide column ratios (more than one column)
 * 
 *     int[] ratios = {2, 8};
 *     TableColumnResizer resizer = new TableColumnResizer(table, ratios);
 *     
 * </code>
 * 
 * </p>
 *  
 */
public class TableColumnResizer {
    // The table widget
    private Table table;

    /**
     * Ratios are scaled to parts of 100; with ratios {2, 8} the total is 10, giving 20 and 80.
     * Integer division drops remainders, e.g. {1, 1, 1} gives 33 each, and the padding in doResize
     * makes up the gap.
     */
    private static final int NORMALIZATION = 100;

    // Transform given ratios into normalized ratios

    private int[] normalizedRatios;

    // Remember if resize happened at least once

    private boolean resizedOnce;

    // Set to true the first time resizeColumns is invoked

    private boolean resizingEnabled = false;

    // Record the table size from the last resize

    private Rectangle lastBounds = new Rectangle(0, 0, 0, 0);

    private int columnCount;

    /**
     * Pass the table to be resized and an array containing the ratios.
     * 
     * @param t
     * @param ratios
     * 
     * @throws RuntimeException
     *             if t and ratios do not have the same number of elements or
     *             if this method is called before columns are created in t.
     *  
     */
    public TableColumnResizer(Table t, int[] ratios) {
        table = t;
        // The listener is added before validation, so it stays registered even when the
        // constructor throws; doResize then does nothing because resizing is never enabled.
        table.addControlListener(new ControlListener() {

            public void controlMoved(ControlEvent e) {
            }

            public void controlResized(ControlEvent e) {
                doResize();
            }
        });
        columnCount = t.getColumnCount();
        // Zero columns are rejected here, which also keeps ratioTotal from being used with an
        // empty table; a ratio sum of 0 would still divide by zero.
        if (columnCount != ratios.length || columnCount <= 0)
            throw new RuntimeException("table.getColumnCount() must equal ratios.length and be > 0");
        normalizedRatios = new int[columnCount];
        int ratioTotal = 0;
        for (int i = 0; i < columnCount; i++)
            ratioTotal += ratios[i];
        for (int i = 0; i < columnCount; i++)
            normalizedRatios[i] = ratios[i] * NORMALIZATION / ratioTotal;
    }

    /**
     * Resizes the columns. The first resize sizes the columns by their
     * ratios. Later resizes, when the table has grown, pad the current
     * column widths to fill the available width.
     *  
     */
    protected void doResize() {
        // Resize events before resizeColumns is called are ignored, so columns created after this
        // object keep their widths until then.
        if (!resizingEnabled) {
            return;
        }
        // The number of columns in the table could have changed so ignore
        // this resize

        if (columnCount != table.getColumnCount())
            return;
        Rectangle currentBounds = table.getBounds();
        
        int[] newSizeAllotments = null;
        
        // Calculate width available for columns with no borders
        int columnAllotmentSize = currentBounds.width - 2 * table.getBorderWidth();
        
        // Account for size if running on motif
        if(WebServiceDiscoveryUIPlugin.isMotif) columnAllotmentSize -= 6;
        
        int columnSizeAlloted = 0;
        
        // A table narrower than its borders, or not yet laid out, gets no new widths, but
        // lastBounds is still updated.
        if(columnAllotmentSize > 0) {
	        // The first resize sizes columns by ratio; e.g. width 300 with normalized {20, 80}
	        // gives 60 and 240.
	        if (!resizedOnce) {
	            resizedOnce = true;
	            newSizeAllotments = new int[columnCount];
	            for(int i = 0; i < columnCount; i++){
	            	newSizeAllotments[i] = columnAllotmentSize * normalizedRatios[i] / NORMALIZATION;
	            	columnSizeAlloted += newSizeAllotments[i];
	            }
	        } else {
		        // Later resizes only act when the table grows; shrinking leaves columns as the
		        // user set them.
		        if (currentBounds.width > lastBounds.width) {
		        	    newSizeAllotments = new int[columnCount];
		        	    TableColumn[] columns = table.getColumns();
			        for (int i = 0; i < columnCount; i++) {
			        	    newSizeAllotments[i] = columns[i].getWidth();
			        	    columnSizeAlloted += newSizeAllotments[i];
			        }
	
				// If the user's columns already exceed the space, nothing is changed, so no column
				// is shrunk.
				if (columnSizeAlloted > columnAllotmentSize)
					newSizeAllotments =  null;
			}
	        }
        }

        if(newSizeAllotments != null){

        	
        	// If sum of column widths is less than widget allotment
        	// pad widgets.
        	
            if(columnSizeAlloted < columnAllotmentSize){
            	
            	// If all columns in newSizeAllotments are zero, give each
            	// a portion of the slack space so the padding below can proceed.
            	
            	boolean allZero = true;
            	// Padding below only grows nonzero columns, so an all-zero row would loop forever;
            	// giving each column one pixel avoids that.
            	for (int i = 0; i < columnCount && allZero; i++)
            		if(newSizeAllotments[i] > 0) allZero = false;
            	if(allZero){
            		for (int i = 0; i < columnCount; i++){
            			if(columnSizeAlloted >= columnAllotmentSize) break;
            			newSizeAllotments[i]++;
            			columnSizeAlloted++;
            		}
            	}

            	// Padding starts at this offset and wraps around, spreading the extra pixels one
            	// at a time over visible columns.
            	int boost = columnAllotmentSize % columnCount;
            	int index = boost;

            	// Pad each column that is currently visible until we reach
            	// our destination
            	
        		while (columnSizeAlloted < columnAllotmentSize) {
            		// Zero-width columns stay hidden; at least one column is nonzero here, so the
            		// loop ends.
            		if(newSizeAllotments[index] > 0){
            			newSizeAllotments[index]++;
            			columnSizeAlloted++;
            		}
        			index = (index + 1) % columnCount;
            	}
            }
            
	        // Set new column widths
	        
            TableColumn[] columns = table.getColumns();
	        for (int i = 0; i < columnCount; i++) 
	            columns[i].setWidth(newSizeAllotments[i]);
        }
        // Recorded every time, so growth is measured against the last event, not the last applied
        // resize.
        lastBounds = currentBounds;
    }

    /**
     * Enables resizing and performs a resize. The first resize sizes the
     * columns by their ratios; subsequent resizes pad the columns when the
     * table grows.
     *  
     */
    public void resizeColumns() {
        resizingEnabled = true;
        doResize();
    }
}
