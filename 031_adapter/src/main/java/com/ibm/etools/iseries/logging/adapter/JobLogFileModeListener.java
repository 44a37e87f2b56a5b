/*
 * Enables the job name, user and number text fields when the existingLogFileOption button is not
 * selected and disables them when it is; if that button is missing from the widget map, nothing
 * changes.
 */
package com.ibm.etools.iseries.logging.adapter;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;

public class JobLogFileModeListener extends LogFileModeListener{

    public void takeAction(Event event){
    	Object logFileMode = widgets.get("existingLogFileOption");
        if (logFileMode == null){
            return;
        }
        enabled = !((Button) logFileMode).getSelection();
        updateEnablement("iSeriesJobName", enabled);
        updateEnablement("iSeriesJobUser", enabled);
        updateEnablement("iSeriesJobNumber", enabled);
    }
}
