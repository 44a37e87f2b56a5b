package com.ibm.etools.rad.model.visual;

/**
 * This class contains the build information: the copyright notice and build level ID.
 */
public class BuildInfo {

     public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

     /**
      * Current build ID
      */
     public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

     /**
      * Return the build ID being used.
      *
      * @return String Build ID.
      */
     public static String getWSABuildLevel() {
          // The value is a compile-time constant, so callers compiled against it keep the old
          // string until they are recompiled.
          return fgBuildLevel;
     }

     /**
      * Return the build ID being used.
      *
      * @return String Build ID.
      */
     public static String level() {
          // Same value as getWSABuildLevel, under a shorter name.
          return getWSABuildLevel();
     }

}
