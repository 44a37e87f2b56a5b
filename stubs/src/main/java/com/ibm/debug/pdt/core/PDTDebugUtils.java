/*
 * Stand-in for the maker's debugger core (com.ibm.debug.pdt.core), which no registry serves.
 * Only the members the project calls are present.
 */
package com.ibm.debug.pdt.core;

/** Helpers of the PDT debugger. */
public class PDTDebugUtils
{
    /**
     * The debug engine installed on this machine; null when there is none, as with the stand-in,
     * which installs no engine.
     */
    public static IPDTDebuggerEngine getLocalDebugEngine()
    {
        return null;
    }
}
