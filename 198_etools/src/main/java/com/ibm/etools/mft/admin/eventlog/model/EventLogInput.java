/*
 * Editor input for the event log: it passes the given element to the parent input class and
 * reports a fixed name from IEventLogConstants, so every input built this way shows the same
 * title.
 */
package com.ibm.etools.mft.admin.eventlog.model;

import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.workbenchpart.AdminConsoleEditorInput;

public class EventLogInput extends
    AdminConsoleEditorInput
{
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +
        "(c)Copyright Example Vendor Ltd. 2002, 2003 - All Rights Reserved. US Government Users " +
        "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor Ltd.";
    public EventLogInput(MBDAElement aElement)
    {
        super(aElement);
    }

    public String getName()
    {
        return IEventLogConstants.EVENT_LOG_EDITOR_NAME;
    }
    
}
