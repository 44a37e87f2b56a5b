package com.ibm.etools.mft.runtime.server;

import java.util.List;

import org.eclipse.debug.core.DebugException;

/**
 * Allows the managing of debugging on the server
 * */
public interface DebugOnServerInterface 
{
    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Gets the default instance
     * 
     * @return {@link DebugOnServerInterface}
     * */
	public DebugOnServerInterface getDefault();
	
    /**
     * Debug the message flow on the server
	 * 
     * @param messageFlowId
     * @param executionGroupId
     * @param debugPortList
     * @param debugHost
     * @param attachingDebugger
     * @param sessionId
     * */
	public void debugOnServerCallback(final String messageFlowId,
            final String executionGroupId,
            final List debugPortList,
            final String debugHost,
            final boolean attachingDebugger,
            final String sessionId); 
	
    /**
     * @param messageFlowId
     * @param executionGroupId
     * @return whether a debugger is attached to the message flow
     * */
	public boolean isDebuggerAttached(String messageFlowId, String executionGroupId);
	
    /**
     * Detach the debugger from the message flow on the server
     * @throws DebugException 
     * */
	public void detachFromDebugger() throws DebugException; 
}
