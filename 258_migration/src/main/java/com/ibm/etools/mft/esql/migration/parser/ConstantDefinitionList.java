/*
 * An expression list whose getEntryData reports ConstantDefinition as its single entry class,
 * returning the shared static array as it is. Construction only passes the token span to
 * ExpressionList.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class ConstantDefinitionList extends ExpressionList {
  public static final String copyright =
    "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  
  protected static final Class[] entryData = { ConstantDefinition.class }; 
  
  public ConstantDefinitionList(int s, int e) {
    super(s, e);
  }
	public Class[] getEntryData() { return entryData; }
  
}
