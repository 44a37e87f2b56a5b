package com.ibm.etools.sfm.runtime.csfr;

public class Copyright {
  /**
   * The concatenated literals form a compile-time constant, so the full text is inlined wherever
   * other classes refer to it.
   */
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor "
      + "AIMCSFM00 5724T07 (C) Copyright Example Vendor Ltd. 2006, 2007 All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with Example Vendor Ltd.";
}
