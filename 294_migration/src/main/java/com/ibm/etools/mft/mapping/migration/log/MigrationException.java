/*
 * An unchecked exception that carries a report entry: a LogEntryType, a numeric message key and
 * message arguments. MigrationLogger.log(MigrationException) turns it back into one report line.
 * The three-argument constructor sets the abort flag to false.
 */
package com.ibm.etools.mft.mapping.migration.log;

public class MigrationException extends RuntimeException {
  public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
    + "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. "
    + "US Government Users Restricted Rights - "
    + "Use,duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with IBM Corp.";
  private LogEntryType type;
  private int key;
  private Object[] args;
  /**
   * Only read through doAbortOutputGeneration.
   */
  private boolean abortOutputGeneration;

  public MigrationException(LogEntryType type, int key, Object[] args) {
    this.type = type;
    this.key = key;
    this.args = args;
    this.abortOutputGeneration = false;
  }

  public MigrationException(LogEntryType type, int key, Object[] args,
      boolean abortOutputGeneration)
  {
    this.type = type;
    this.key = key;
    this.args = args;
    this.abortOutputGeneration = abortOutputGeneration;
  }

  public LogEntryType getType() {
    return type;
  }

  public int getKey() {
    return key;
  }

  public Object[] getArgs() {
    return args;
  }

  public boolean doAbortOutputGeneration() {
    return abortOutputGeneration;
  }
}
