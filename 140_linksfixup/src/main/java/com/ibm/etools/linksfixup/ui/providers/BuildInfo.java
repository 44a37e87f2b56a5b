package com.ibm.etools.linksfixup.ui.providers;

public class BuildInfo {
    public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
           
    public final static String copyright = "Licensed Materials -- Property of Northwind Tools\n" 
                                          +"(c) Copyright Northwind Tools, 2001,2002\n" 
                                          +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Tools.";
 
    /**
     * A shorter alias of getWSABuildLevel below; both return fgBuildLevel with no computation, so
     * they can never differ.
     */
    public static String level() {
        return fgBuildLevel;
    }
      
    /**
      * Returns the fgBuildLevel, that is the build identifier
      * @return Returns a build identifier text
      */
     public static String getWSABuildLevel() {
         return fgBuildLevel;
     } 
}
