package com.ibm.etools.jsf.client.wizard.command;

public class BuildInfo
{
   public final static String copyright =
     "Licensed Materials -- Property of IBM\n" +
     "(c) Copyright International Business Machines Corporation, 2001,2004\n" +
     "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   public final static String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";

   /**
    * Returns the build level.
    */
   public static String level()
   {
      return fgBuildLevel;
   }
   
   /**
    * Gives back the same constant as level(), so both accessors agree.
    */
   public static String getWSABuildLevel()
   {
	   return fgBuildLevel;
   }
}
