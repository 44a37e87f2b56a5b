package com.ibm.etools.jef.engine;

/**
 * <p>
 * Holds the build level of this package.
 */
public class BuildInfo
{

   

   /**
    * Both accessors below return this one constant, so changing it changes what level() and
    * getWSABuildLevel() report.
    */
   public static final String fgBuildLevel = "20041214_1555-WB300-RAD-V600IFix001-R1"; //$NON-NLS-1$

   public static final String copyright = 
         "Licensed Materials -- Property of Example Vendor\n" //$NON-NLS-1$
         + "(c) Copyright Example Vendor" //$NON-NLS-1$
         + ", 2001,2004\n" //$NON-NLS-1$
         + "US Government Users Restricted Rights" //$NON-NLS-1$
         + " - Use, duplication or disclosure restricted" //$NON-NLS-1$
         + " by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

   /**
    * Returns the build level this package is based on.
    * 
    * @return the build level string in the form:
    *         DATE-TIME-BUILDLEVEL
    */
   static public String level()
   {
      // Read-only access to the build level; the field is final, so the value is fixed for the
      // package.
      return fgBuildLevel;
   }


   /**
    * Gets the WSA build level.
    * <p>
    * 
    * @return the build level string in the form: DATE-TIME-BUILDLEVEL
    */
   static public String getWSABuildLevel()
   {
      
      // Returns the same constant as level(); the two methods cannot differ unless this line
      // changes.
      return fgBuildLevel;
   }

}
