package com.ibm.etools.validate.mof.plugin;

/**
 * Holds the copyright notice for this package.
 */
public class BuildInfo 
{

  /**
   * A compile-time constant of four joined fragments; the last two share a single line.
   */
  public static final String copyright = 
  		"Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure "+
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
}
