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
    /**
     * Returns the install directory of DB2 Visual Explain for z/OS, or null when it is not found.
     * The loaddrivers library reads it from the client's registry; without the library nothing is
     * installed as far as the tools can tell.
     */
    public static String getVEPath() {
      return nativeOK ? getVEInfo(VE_PATH) : null;
    }
    /**
     * Returns the version of the installed Visual Explain (e.g. "7"), or null.
     */
    public static String getVEVersion() {
      return nativeOK ? getVEInfo(VE_VERSION) : null;
    }
    /**
     * Returns the release of the installed Visual Explain (e.g. "1"), or null.
     */
    public static String getVERelease() {
      return nativeOK ? getVEInfo(VE_RELEASE) : null;
    }
    /**
     * Returns the modification level of the installed Visual Explain (e.g. "2"), or null.
     */
    public static String getVEModification() {
      return nativeOK ? getVEInfo(VE_MODIFICATION) : null;
    }

    private static final int VE_PATH = 0;
    private static final int VE_VERSION = 1;
    private static final int VE_RELEASE = 2;
    private static final int VE_MODIFICATION = 3;

    /**
     * Returns one item of the Visual Explain install record (path, version, release, modification).
     */
    private static native String getVEInfo(int item);
}
