package com.ibm.etools.iseries.rse.ui.compile;

/**
 * Defines constants which can be used in XML (Compile Manager) files.
 */
public interface IBMiCompileXMLConstants
{
	public static final String Copyright = "(C) Copyright Example Software Co. 2002, 2003.  All Rights Reserved.";

  /**
   * Job environment identifiers, compared as these exact lowercase strings.
   */
  public static final String JOBENV_QSYS = "qsys";
  public static final String JOBENV_QSHELL = "qshell";
}
