/*
 * Parser list node whose entries alternate expression then correlation, so the accessors map pair
 * i to positions 2i and 2i+1 and cast the element.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class ExpressionAsColumnNameList extends ExpressionList {
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +
        "(c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users " +
        "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Vendor.";

    public final static Class[] entryData = {Expression.class, Correlation.class};

    public Class[] getEntryData() {
        return entryData;
    }
    
    public ExpressionAsColumnNameList(int tokenStart, int tokenEnd) {
        super(tokenStart, tokenEnd);
    }
    
    /**
     * Odd slot of each pair, so pair 1 reads element 3.
     */
    public final Correlation getColumnNameList(int i){
    	return (Correlation)elementAt(i*2+1);
    }

	/**
	 * Even slot of each pair, so pair 1 reads element 2; an element of the wrong type there makes
	 * the cast throw ClassCastException.
	 */
	public final Expression getExpression(int i){
    	return (Expression)elementAt(i*2);
    }
}
