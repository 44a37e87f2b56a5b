/*
 * Provides the icons and texts for the rows of the event log table. Each public method accepts
 * either an EventLogEntry, which it converts with toEntryKey, or an EventLogEntryKey, and passes
 * the key to a private overload. Any other element gets null, except that getText falls back to
 * the base LabelProvider text. Only the message column has an image, chosen by severity.
 * Timestamps are shown as long date-time strings, and a missing date becomes empty text.
 */
package com.ibm.etools.mft.admin.eventlog.ui;

import com.ibm.etools.mft.admin.eventlog.model.EventLogEntryKey;
import com.ibm.etools.mft.admin.model.artifacts.EventLogEntry;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaDateUtil;

import java.util.Date;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 
 * label provider
 *
 */
public class EventLogLabelProvider extends LabelProvider implements ITableLabelProvider {

    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - "
        + "All Rights Reserved. US Government Users Restricted Rights - "
        + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public EventLogLabelProvider() {
        super();
    }
    
    public Image getColumnImage ( Object element,  int columnIndex ) {
        // Only column 0, the message, has a severity icon; every other column gets no image.
        if (columnIndex > 0) {
            return null;
        }
        
        if (element instanceof EventLogEntry) {
            return getColumnImage(((EventLogEntry)element).toEntryKey(),  columnIndex);
        }
        if (element instanceof EventLogEntryKey) {
            return getColumnImage((EventLogEntryKey)element,  columnIndex);
        }
        return null;
    }    
    
    
    private Image getColumnImage (EventLogEntryKey element,  int columnIndex) {
        // A severity other than 0, 1 or 2 gives no icon.
        switch (element.getSeverity()) {
            case 0: // info
                return AdminConsolePluginUtil.getIconImage("full/obj16/log_info_obj");

            case 1: // warning
                return AdminConsolePluginUtil.getIconImage("full/obj16/log_warning_obj");

            case 2: // error
                return AdminConsolePluginUtil.getIconImage("full/obj16/log_error_obj");
        }
        return null;
    }

    public String getColumnText(Object element, int columnIndex) {
        if (element instanceof EventLogEntry) {
            return getColumnText(((EventLogEntry)element).toEntryKey(),  columnIndex);
        }
        if (element instanceof EventLogEntryKey) {
            return getColumnText((EventLogEntryKey)element,  columnIndex);
        }
        return null;
    }
    
    /**
     * The indices match the column order set in EventListViewer. Any index above 2 returns null.
     */
    private String getColumnText (EventLogEntryKey element,  int columnIndex) {
        
        // Columns: message, source, timestamp
        switch (columnIndex) {
            case 0:
                return element.getMessage();

            case 1:
                return element.getSource();

            case 2:
                return getNotNullTimestamp(element);
        }
                    
        return null;
    }    

    /**
     * The single-text label is the formatted timestamp, the same text as column 2.
     */
    public String getText(Object element) {

        if (element instanceof EventLogEntry) {
            return getNotNullTimestamp(((EventLogEntry)element).toEntryKey());
        }
        if (element instanceof EventLogEntryKey) {
            return getNotNullTimestamp((EventLogEntryKey)element);
        }
        
        return super.getText(element);
    } 
    
    private String getNotNullTimestamp (EventLogEntryKey element){
        Date date = element.getTimestamp();
        // A null date returns empty text, because the date formatter would throw on null.
        if( date == null ) {
            return "";
        }
        
        return MbdaDateUtil.getLongDateTimeFormatter().format(date);        
    }
}
