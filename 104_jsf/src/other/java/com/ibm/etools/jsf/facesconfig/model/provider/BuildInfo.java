package com.ibm.etools.jsf.facesconfig.model.provider;

public class BuildInfo {
    /**
     * The NON-NLS markers tell Eclipse tooling not to flag these literals for translation.
     */
    final public static String copyright = "Licensed Materials -- Property of Example Vendor\n" + //$NON-NLS-1$
     "(c) Copyright Example Vendor Ltd, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
     " restricted by GSA ADP Schedule Contract with Example Vendor Ltd." ; //$NON-NLS-1$
    final public static String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";
    public static String level() {
      return fgBuildLevel;
    }
    /**
     * Returns the same constant as level(), so the two accessors always agree.
     */
    public static String getWSABuildLevel() {
      return fgBuildLevel;
    }
  }
