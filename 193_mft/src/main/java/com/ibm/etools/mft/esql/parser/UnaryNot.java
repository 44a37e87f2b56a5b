/*
 * Represents a logical NOT applied to one operand expression. translate renders the keyword
 * followed by the operand's own translation, and getPropertyGetters exposes the operand getter
 * through reflection.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class UnaryNot extends Expression {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected Expression operand;

    private static Method [] properties = null;

    public UnaryNot(String xmiid, Expression operand, int tokenStart, int tokenEnd) {
        super(xmiid, tokenStart, tokenEnd);
        this.operand = operand;
    }

    public Expression getOperand() {
        return operand;
    }

    /**
     * Looks up the reflective getter once and keeps it in a static array shared by all instances,
     * so later calls return that same array.
     */
    public Method [] getPropertyGetters() {
        if (properties == null) {
            try {
                properties = new Method[1];
                properties[0]=UnaryNot.class.getMethod("getOperand",new Class[] { });
            } catch (Exception e) {
                EsqlUtil.logError(e);
            }
        }
        return properties;
    }

    public String translate() {
        String operandStr = "";
        if (operand != null)
            operandStr = operand.translate();
        // The spaces around NOT keep the keyword apart from neighbouring text. An operand
        // translating to "x" gives " NOT x", and a missing operand gives " NOT ".
        return " NOT " + operandStr;
    }
}
