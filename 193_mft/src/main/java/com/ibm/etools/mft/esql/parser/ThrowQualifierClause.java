/*
 * Holds the operands of one qualifier clause in a throw statement: a severity expression, a
 * catalog operand, a list of values and a message expression. The constructor keeps each typed
 * operand only when the node it receives has the expected type, so an absent or mismatched operand
 * is stored as null. translate visits each present operand in turn but returns empty text.
 * getPropertyGetters exposes the four getters through a reflective array cached in a static field.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class ThrowQualifierClause extends Expression {

public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
protected Expression severityExpression;
/**
 * Kept as a plain SyntaxNode, so any node type is stored, unlike the other three operands, which
 * are type-checked.
 */
protected SyntaxNode catalogOperand;
protected CommaSepExprList valuesExprList;
protected Expression messageExpression;


private static Method[] properties = null;

public ThrowQualifierClause(String s, SyntaxNode severityExpression, SyntaxNode catalogOperand, SyntaxNode valuesExprList, SyntaxNode messageExpression, int startPos, int endPos) {
	super(s, startPos, endPos);
	if (severityExpression instanceof Expression) {
		this.severityExpression = (Expression) severityExpression;
	}
	this.catalogOperand = catalogOperand;
	if (valuesExprList instanceof CommaSepExprList) {
		this.valuesExprList = (CommaSepExprList) valuesExprList;
	}
	if (messageExpression instanceof Expression) {
		this.messageExpression = (Expression) messageExpression;
	}
}


/**
 * Getters are listed alphabetically as catalog, message, severity, values, not in constructor
 * order, and index-based callers see that order.
 */
public Method[] getPropertyGetters() {
	if (properties == null) {
		try { 
			properties = new Method[4];
			int ctr = 0;
			properties[ctr++] = com.ibm.etools.mft.esql.parser.ThrowQualifierClause.class.getMethod("getCatalogOperand", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.ThrowQualifierClause.class.getMethod("getMessageExpression", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.ThrowQualifierClause.class.getMethod("getSeverityExpression", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.ThrowQualifierClause.class.getMethod("getValuesExprList", null);
		}
		catch (Exception e) {
			EsqlUtil.logError(e);
		}
	}
	return properties;
}

/**
 * The null checks are needed because the constructor leaves null any operand that was missing or
 * of the wrong type.
 */
public String translate() {
        // the children are translated, but no text is produced
        if (severityExpression != null) {
            severityExpression.translate();
        }
        if (catalogOperand != null) {
            catalogOperand.translate();
        }
        if (valuesExprList != null) {
            valuesExprList.translate();
        }
        if (messageExpression != null) {
            messageExpression.translate();
        }
        return "";
};

public SyntaxNode getCatalogOperand() {
return catalogOperand;
}
public Expression getMessageExpression() {
return messageExpression;
}
public Expression getSeverityExpression() {
return severityExpression;
}
public CommaSepExprList getValuesExprList() {
return valuesExprList;
}
}
