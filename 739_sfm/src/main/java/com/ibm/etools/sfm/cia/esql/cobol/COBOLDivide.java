/*
 * Renders a division as a parenthesised infix expression made of the left operand, " / " and the
 * right operand.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Divide;
import com.ibm.etools.mft.esql.parser.Expression;

public class COBOLDivide extends Divide {
    private static final String copyright = "Licensed Material - Property of Acme \n"
        + "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
        + "(C) Copyright Acme Inc. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with Acme Inc.";

    public COBOLDivide(String addr, Expression lhs, Expression rhs, int lineNum, int charPosition) {
        super(addr,lhs,rhs,lineNum,charPosition);
    }

    public String toString() {
        // The surrounding parentheses keep nested operations grouped as they were parsed. For
        // example, a divide whose left side is itself a divide of a by b, with right side c,
        // renders as "((a / b) / c)".
        String result="(";
        // A null operand is left out but the operator stays, so a null lhs with rhs c gives "( /
        // c)".
        if (getLhs() != null) result+=getLhs().toString();
        result+=" / ";
        if (getRhs() != null) result+=getRhs().toString();
        return result+")";
    }
}
