/*
 * Callback interface with one method that takes a ModelActionEvent; the event's command ID, data
 * string or exception tells what happened.
 */
package com.ibm.etools.websphere.tools.servers;

import java.util.EventListener;

public interface ModelActionEventListener extends EventListener
{
    public static final String copyright = "(c) Copyright IBM Corporation 2001.";
    /**
     * @param event ModelActionEvent
     */
    public void handleModelActionEvent(ModelActionEvent event);
}
