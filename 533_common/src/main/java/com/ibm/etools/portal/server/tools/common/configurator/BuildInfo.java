package com.ibm.etools.portal.server.tools.common.configurator;

/**
 * Class providing information about the workbench build.
 */
public class BuildInfo {
	
	public final static String copyright = "Licensed Materials -- Property of Acme Works\n"+
                                               "(c) Copyright Acme Works, 2001,2005\n"+
                                               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";
	/**
	 * Build level identifier.
	 */
	public final static String fgBuildLevel= "20050526_1135-WB213-AD-V512D-ifix_wptoolkit5023";
    
   /** Returns the build level.
    * @return String the build level
    */
   public static String level() {
           // The value is a compile-time constant, so callers compiled against it inline it; keep
           // it in step with the common BuildInfo copy.
           return fgBuildLevel;
   }
   
   /**
    * Alias of level(); both always return the same string.
    */
   public static String getWSABuildLevel(){
   	 return level();
   }
}
