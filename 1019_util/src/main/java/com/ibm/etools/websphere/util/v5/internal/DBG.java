/*
 * Supplies tracing hooks that the plugin and validators call on entry, exit and errors; every hook
 * has an empty body, and enable alone changes state.
 */
package com.ibm.etools.websphere.util.v5.internal;

/**
 * Debug tracing hooks. Tracing is switched off, so these methods do nothing.
 */
public class DBG {
    final static boolean traceOn = false;
    static boolean enable = true;
    static int indent = 0;

    public static void sdbg(String s) 
    {
    }

    public static void dbg(Object instance, String id) 
    {
    }

    public static void dbg(Object instance, String id, Throwable t) 
    {
    }

    public static void enter(Object instance, String id) 
    {
    }

    public static void exit(Object instance, String id) 
    {
    }
    
    public static void enable(boolean enable)
    {
    	// The parameter shadows the static field, so the class name is needed to assign the field.
    	DBG.enable = enable;
    	
    }
}
