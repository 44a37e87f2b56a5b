package com.ibm.etools.mft.esql.migration.parser;

/**
 * This Interface defines a method to be used to set the data of an enclosing Expression
 * where the Expression can be the contents of a list.
 */
public interface ListEvaluator {
  
  public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                         "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                         "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
                                         "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
                                         "Schedule Contract with Example Vendor." ; //$NON-NLS-1$
  
  /**
   * set list entry
	 * @param expr the list entries
	 */
	public void setListEntry(SyntaxNode[] expr);

}
