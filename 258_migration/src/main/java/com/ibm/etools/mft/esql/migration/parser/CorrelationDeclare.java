/*
 * A Declare subtype for a correlation identifier. It passes null as the superclass's third
 * argument and keeps the related rdbTable path, which after construction only the getter exposes.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class CorrelationDeclare extends Declare {
  public static final String copyright =
    "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  private LeftValue rdbTable = null;
  
  public CorrelationDeclare(String xmiid, Identifier id, LeftValue rdbTable, int s, int e) {
    super(xmiid, id, null, s, e);
    this.rdbTable = rdbTable;
  }

  public LeftValue getRdbTable() {
    return rdbTable;
  }

}
