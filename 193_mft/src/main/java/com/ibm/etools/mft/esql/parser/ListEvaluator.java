/*
 * Callback contract through which an implementation receives all entries of a parsed list at once,
 * as an array of syntax nodes.
 */
package com.ibm.etools.mft.esql.parser;

/*
 * <li> ListEvaluator receives the entries of a list.
 */

public interface ListEvaluator{
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public void setListEntry(SyntaxNode[] listEntry);
}
