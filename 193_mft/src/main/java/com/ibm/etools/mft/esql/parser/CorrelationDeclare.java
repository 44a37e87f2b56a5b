/*
 * Declaration of a correlation name, built as a Declare whose third constructor argument is always
 * null, which also keeps the RDB table reference the name correlates to.
 */
package com.ibm.etools.mft.esql.parser;

/**
 * Correlation declaration
 */
public class CorrelationDeclare extends Declare {
 public static final String copyright
 = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  private LeftValue rdbTable = null;

  public CorrelationDeclare(String str, Identifier id, LeftValue rdbTable, int start, int end) {
    super(str, id, null, start, end);
    this.rdbTable = rdbTable;
  }

  public LeftValue getRdbTable() {
    return this.rdbTable;
  }

}
