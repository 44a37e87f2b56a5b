/*
 * Enables the message queue library and name text fields when the existingLogFileOption button is
 * not selected and disables them when it is; a missing button leaves them unchanged.
 */
package com.ibm.etools.iseries.logging.adapter;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;

public class MessageQueueLogFileModeListener extends LogFileModeListener{

    public void takeAction(Event event){
        Object logFileMode = widgets.get("existingLogFileOption");
        if (logFileMode == null){
            return;
        }
        enabled = !((Button) logFileMode).getSelection();
        updateEnablement("iSeriesMessageQueueLibName", enabled);
        updateEnablement("iSeriesMessageQueueName", enabled);
    }
}
