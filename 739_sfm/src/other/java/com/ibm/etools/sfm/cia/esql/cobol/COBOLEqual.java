/*
 * Renders an equality test as a parenthesised infix expression made of the left operand, " = " and
 * the right operand.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Equal;
import com.ibm.etools.mft.esql.parser.Expression;

public class COBOLEqual extends Equal {
    private static final String copyright = "Licensed Material - Property of Acme \n"
        + "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
        + "(C) Copyright Acme Inc. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with Acme Inc.";

    public COBOLEqual(String addr, Expression lhs, Expression rhs, int lineNum, int charPosition) {
        super(addr,lhs,rhs,lineNum,charPosition);
    }

    public String toString() {
        // With lhs a and rhs 1 the result is "(a = 1)". A null side is omitted but " = " remains,
        // so a null rhs gives "(a = )".
        String result="(";
        if(getLhs()!=null)result+=getLhs().toString();
        result+=" = ";
        if(getRhs()!=null)result+=getRhs().toString();
        return result+")";
    }
}
