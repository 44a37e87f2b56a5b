package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

/**
 * Utility API for standardizing Web editor debugging/logging.
 * To turn on loggin use...
 *		-Dcom.ibm.etools.webedit.debug.trace=true  (to turn on info level)
 *  and...
 *		-Dcom.ibm.etools.webedit.debug.showNotImpl=true  (to turn on notImpl level)
 */
public class Debug {

	public static class AssertionFailedException extends RuntimeException {

		private static final long serialVersionUID = 1L;
		AssertionFailedException() {
			super();
		}
		AssertionFailedException(String s) {
			super(s);
		}
	}
    /**
     * Any value, even "false", turns a flag on, because only the property's presence is checked;
     * flags are read once at class load.
     */
    private static final boolean trace = System.getProperty( "com.ibm.etools.webedit.debug.trace" ) != null;   //$NON-NLS-1$
	private static final boolean traceCOM = System.getProperty( "com.ibm.etools.webedit.debug.traceCOM" ) != null;   //$NON-NLS-1$
    private static final boolean showNotImpl = System.getProperty( "com.ibm.etools.webedit.debug.showNotImpl" ) != null;   //$NON-NLS-1$
    private static final boolean assertion = System.getProperty( "com.ibm.etools.webedit.debug.assertion" ) != null;   //$NON-NLS-1$
	public final static boolean displayToConsole = System.getProperty( "com.ibm.etools.webedit.debug.displayToConsole" ) != null;   //$NON-NLS-1$
	
	/**
	 * Evaluates expression; if false, throws AssertionFailedException
	 * @param  expression
	 */
    public static void assertion( final boolean expression) {
		if (assertion) {
			if(!expression) {
				throw new AssertionFailedException();
			}
		}
    }
    
	/**
	 * Evaluates expression; if false, throws AssertionFailedException
	 * @param  expression
	 * @param  detail
	 */
	public static void assertion( final boolean expression, final String detail) {
		if (assertion) {
			if(!expression) {
				throw new AssertionFailedException(detail);
			}
		}
	}

    /**
	 * Logs a "not implemented" message when notImpl logging is enabled.
	 * @param  arg
	 */
   public static void notImpl( String arg ) {
        if (showNotImpl)
            Logger.log( "Not Implemented: " + arg ); //$NON-NLS-1$
    }
	
	/** 
	 * Logs a trace message when tracing is enabled.
	 * @param  arg
	 */
	public static void trace( String arg ) {
        if (trace)
            Logger.log( "Trace: " + arg ); //$NON-NLS-1$
    } 

	
	/**
	 * Logs a COM trace message when COM tracing is enabled.
	 * @param  arg
	 */
    public static void traceCOM( String arg ) {
        if (traceCOM)
            Logger.log( "TraceCOM: " + arg ); //$NON-NLS-1$
    }
    
    
}
