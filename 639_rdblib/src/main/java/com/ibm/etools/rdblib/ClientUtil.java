package com.ibm.etools.rdblib;

public class ClientUtil {
    public final static String copyright =
	       "(c) Copyright Example Vendor 2000, 2001, 2002."; //$NON-NLS-1$

    /**
     * Guards the native methods; they may be called only when the library loaded, otherwise they
     * throw.
     */
    protected static boolean nativeOK = false;

    static {
      try {
        System.loadLibrary("loaddrivers");
        nativeOK = true;
      } catch (Throwable t) {
        nativeOK = false;
      }
    }


    /**
     * Returns the location of DB2
     */
    public static native 	String	getDB2Path();
    /**
     * Returns the location of Oracle
     */
    public static native String  getOraclePath();
}
