/*
 * Configures a table viewer that lists event log entries in three columns (message, source,
 * timestamp) and keeps them sorted newest first. The constructor stores the model and then calls
 * initViewer. initViewer installs the content and label providers, builds the columns with
 * relative widths, sets the sorter and, as its last step, hands the stored model to the viewer as
 * input, which fills the table. getEventModel returns that same model to callers.
 */
package com.ibm.etools.mft.admin.eventlog.ui;

import com.ibm.etools.mft.admin.eventlog.model.EventLogModel;
import com.ibm.etools.mft.admin.eventlog.model.IEventLogConstants;
import com.ibm.etools.mft.admin.model.artifacts.EventLogEntry;
import com.ibm.etools.mft.admin.ui.TableViewerWrapper;

import java.util.Date;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Viewer for event list
 * 
 */

public class EventListViewer extends TableViewerWrapper implements IEventLogConstants {

    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - "
        + "All Rights Reserved. US Government Users Restricted Rights - "
        + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The model passed to the viewer as input; it must be assigned before initViewer runs, because
     * initViewer reads it as its last step.
     */
    private EventLogModel ivEventModel;
    
    public EventListViewer(Table table, EventLogModel model) {
        super(table);
        ivEventModel = model;
        initViewer();
    }

    /**
     * The order matters: providers and sorter are in place before setInput, so the first fill of
     * the table is already labelled and sorted.
     */
    public void initViewer() {
        
        // Content & label providers
        EventLogContentProvider contentProvider = new EventLogContentProvider();
        getViewer().setContentProvider(contentProvider);

        EventLogLabelProvider labelProvider = new EventLogLabelProvider();
        getViewer().setLabelProvider(labelProvider);
        
        // Column names
        String[] columnNames = new String[] { COLUMN_MESSAGE, COLUMN_SOURCE, COLUMN_TIMESTAMP };
        // The property names follow the order in which the columns are created below, so index 0
        // is the message, 1 the source and 2 the timestamp; EventLogLabelProvider uses the same
        // indices.
        getTableViewer().setColumnProperties(columnNames); 
        
        // configure the table 
        Table table = getTableViewer().getTable();
        table.setHeaderVisible(true);      

        TableLayout layout = new TableLayout();
        table.setLayout(layout);        
        
        // Table fills the available space, with a height hint of 100
        GridData ldata = new GridData(GridData.FILL_BOTH);
        ldata.heightHint = 100;
        table.setLayoutData(ldata);
        
        // Adjust columns sizes
        int name_width = 0;
          
        // populate the table set columns sizes and column names.
        for (int i=0; i<columnNames.length; i++) {
            
            // The weights are relative shares, not pixels: 100, 200 and 150 sum to 450, so the
            // message column starts at about 22% of the table width, the source at about 44% and
            // the timestamp at about 33%.
            if (i==0) {
                name_width=100;
            }
            if (i==1) {
                name_width=200;
            }
            if (i==2) {
                name_width=150;
            }
            
            // Columns and ColumnWeightData are added in the same loop step, so the TableLayout
            // pairs the i-th weight with the i-th column.
            TableColumn column = new TableColumn(table, SWT.LEFT);
            
            // add column attribute with resizable set to true
            layout.addColumnData(new ColumnWeightData(name_width, true));
            column.setText(columnNames[i]);
                   
        }            

        // Sort by timestamp, newest first
        getViewer().setSorter(new ViewerSorter() {
            // Comparing d2 against d1 reverses the natural order, so an entry stamped 10:05 sorts
            // above one stamped 10:00.
            public int compare(Viewer viewer, Object e1, Object e2) {
                if (e1 instanceof EventLogEntry && e2 instanceof EventLogEntry) {
                    Date d1 = ((EventLogEntry)e1).getTimestamp();
                    Date d2 = ((EventLogEntry)e2).getTimestamp();
                    if (d1 != null && d2 != null) {
                        return(d2.compareTo(d1));
                    }
                }
                // If either element is not an entry or has no timestamp, this falls back to the
                // default sorter comparison with the arguments swapped, so that order is
                // descending as well.
                return super.compare(viewer, e2, e1);
            }
        });
                
        
        // Set the input     
        getViewer().setInput(ivEventModel);
    }
    
    public EventLogModel getEventModel() {
        return ivEventModel;
    }
}
