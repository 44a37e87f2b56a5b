package com.ibm.etools.validate.mof;

/**
 * Holds the copyright notice for this package.
 */
public class BuildInfo
{

  /**
   * Newlines end only the first two fragments, so the joined text forms three lines.
   */
  public static final String copyright = 
  		"Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
}
