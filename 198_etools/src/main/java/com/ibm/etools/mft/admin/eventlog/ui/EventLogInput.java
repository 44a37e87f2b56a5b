/*
 * Wraps the element that the event log editor edits, passing it to the common editor input base
 * class, and gives the input a fixed name. EventLogEditor.init accepts only inputs of this type
 * and throws PartInitException for any other.
 */
package com.ibm.etools.mft.admin.eventlog.ui;

import com.ibm.etools.mft.admin.eventlog.model.IEventLogConstants;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.ui.workbenchpart.AdminConsoleEditorInput;

/**
 * 
 * input handle for Event log editor
 *
 */
public class EventLogInput extends AdminConsoleEditorInput {

    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - "
        + "All Rights Reserved. US Government Users Restricted Rights - "
        + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public EventLogInput(MBDAElement elementToBeEdited) {
        super(elementToBeEdited);
    }
    
    /**
     * Returns the name of this input.
     *
     * @return IEventLogConstants.EVENT_LOG_EDITOR_NAME
     */
    public String getName() {
        // Every event log input reports this same constant, whatever element it wraps.
        return IEventLogConstants.EVENT_LOG_EDITOR_NAME;
    }
}
