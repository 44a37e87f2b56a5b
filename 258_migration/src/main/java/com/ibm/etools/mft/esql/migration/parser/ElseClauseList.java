/*
 * Parser list node whose only listed entry type is Expression, built from the start and end token
 * indexes that it passes on to ExpressionList.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class ElseClauseList extends ExpressionList {
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +
        "(c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users " +
        "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Vendor.";

    /**
     * Shared by every instance, and getEntryData hands back this same array each time rather than
     * a copy.
     */
    public final static Class[] entryData = {Expression.class};
    
    public Class[] getEntryData() {
        return entryData;
    }
    
    public ElseClauseList(int tokenStart, int tokenEnd) {
        super(tokenStart, tokenEnd);
    }
}
