/*
 * Callback with a single no-argument method that signals a change in the event log model, carrying
 * no detail about what changed.
 */
package com.ibm.etools.mft.admin.eventlog.model;

public interface EventLogListener
{
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +
        "(c)Copyright Example Vendor Ltd. 2002, 2003 - All Rights Reserved. US Government Users " +
        "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor Ltd.";
    public void eventModelChanged();
}
