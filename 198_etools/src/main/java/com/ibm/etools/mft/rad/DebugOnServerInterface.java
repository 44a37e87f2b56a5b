/*
 * Declares the contract for a server debugger. An implementation hands out its default instance
 * and is called back when a debugger attaches to or detaches from a message flow on a named
 * server, broker and execution group. It reports whether a debugger is attached to a server's
 * execution group and can detach.
 */
package com.ibm.etools.mft.rad;

import org.eclipse.debug.core.DebugException;

public interface DebugOnServerInterface
{
    // Define the Copyright
    static final String copyright =
        "Licensed Material - Property of Example Vendor "
            + "5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";
    
    public DebugOnServerInterface getDefault();
    
    public void debugOnServerCallback(
            String serverName, 
            String brokerName, 
            String executionGroup, 
            String messageFlowName, 
            boolean attached,
            String callbackData
            );    
    
    public boolean isDebuggerAttached(String serverName, String executionGroup);
    public void detachFromDebugger() throws DebugException;
}
