/*
 * Exposes one fixed build-level string through two static accessors that return the same constant;
 * the class holds no other state.
 */
package com.ibm.etools.rad.templates.wizard.actions;

public class BuildInfo
{
   // 'public' fields:
   public static final String copyright = 
         "Licensed Materials -- Property of IBM\n" +
         "(c) Copyright International Business Machines Corporation, 2001,2002\n" +
         "US Government Users Restricted Rights - Use, duplication or disclosure" +
         " restricted by GSA ADP Schedule Contract with IBM Corp.";

   // static fields:
   public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$

   // 'public' entrypoints:
   public static String level()
     { return fgBuildLevel; }

   /**
    * Returns exactly what level() returns, so callers may use either.
    */
   public static String getWSABuildLevel() {
     return fgBuildLevel;
   }
    
}
