/*
 * Unchecked exception that signals a failed import step; because it extends RuntimeException, it
 * can be thrown out of parsing and validation methods without being declared.
 */
package com.ibm.etools.msg.importer.cmdline.command;

public class ImporterException extends RuntimeException {

  public static final String copyright =
    "Licensed Material - Property of Example Corp. "
      + "5724-E11, 5724-E26 "
      + "(c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,"
      + "duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Example Corp.";

  /**
   * The class constructor.
   */
  public ImporterException() {
    super();
  }

  public ImporterException(String msg) {
    super(msg);
  }

  /**
   * The message is only the wrapped exception's toString text; that exception is not attached as
   * the cause.
   */
  public ImporterException(Exception e) {
    super(e.toString());
  }
}
