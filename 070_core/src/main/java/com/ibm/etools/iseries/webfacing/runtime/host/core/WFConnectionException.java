package com.ibm.etools.iseries.webfacing.runtime.host.core;

/**
 * WFConnectionException
 *
 */
public class WFConnectionException
    extends Exception
{
  /**
   * This is a checked exception that callers must catch or declare.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 2005.  All Rights Reserved.";

  /**
   * Creates the exception without a message.
   *
   */
  public WFConnectionException()
  {
  }

  /**
   * Creates the exception with the given message.
   *
   * @param s The string
   */
  public WFConnectionException(String s)
  {
    super(s);
  }

}
