package com.ibm.etools.subuilder.core.ui.dialogs;

public class BuildInfo 
{
  /**
   * The three lines are joined into one string, with a line break after each of the first two.
   */
  public static final String	  copyright  = "Licensed Materials -- Property of Example Vendor\n" 
			                                + "(c) Copyright Example Vendor Ltd., 2001,2005\n" 
			                                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
}
