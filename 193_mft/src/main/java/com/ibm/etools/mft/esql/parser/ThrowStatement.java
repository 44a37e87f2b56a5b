/*
 * Represents a throw statement as an optional user-exception part plus up to four qualifier
 * clauses. Each part is kept only if the parser supplied a node of the expected type. translate
 * translates the user-exception part and the clauses it handles, then calls
 * reportSchemaScopeStatementError, and always returns empty text. getPropertyGetters exposes the
 * five parts through a reflective array cached in a static field shared by all instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class ThrowStatement extends Expression {

public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
protected ThrowException userException;
protected ThrowQualifierClause firstClause;
protected ThrowQualifierClause secondClause;
protected ThrowQualifierClause thirdClause;
protected ThrowQualifierClause fourthClause;


private static Method[] properties = null;

/**
 * Each argument that is null or of another node type leaves its field null, so a throw with no
 * qualifiers has all four clause fields null.
 */
public ThrowStatement(String s, SyntaxNode userException, SyntaxNode firstClause, SyntaxNode secondClause, SyntaxNode thirdClause, SyntaxNode fourthClause, int startPos, int endPos) {
	super(s, startPos, endPos);
	if (userException instanceof ThrowException) {
		this.userException = (ThrowException) userException;
	}
	if (firstClause instanceof ThrowQualifierClause) {
		this.firstClause = (ThrowQualifierClause) firstClause;
	}
	if (secondClause instanceof ThrowQualifierClause) {
		this.secondClause = (ThrowQualifierClause) secondClause;
	}
	if (thirdClause instanceof ThrowQualifierClause) {
		this.thirdClause = (ThrowQualifierClause) thirdClause;
	}
	if (fourthClause instanceof ThrowQualifierClause) {
		this.fourthClause = (ThrowQualifierClause) fourthClause;
	}
}


public String translate() {
        // the parts are translated, but no text is produced
        if (userException != null) {
            userException.translate();
        }
        if (firstClause != null) {
            firstClause.translate();
        }
        if (thirdClause != null) {
            thirdClause.translate();
        }
        if (fourthClause != null) {
            fourthClause.translate();
        }
        // Runs on every translate after the parts, whichever parts are present. Its behaviour
        // comes from the superclass chain.
        reportSchemaScopeStatementError();
        return "";
};

/**
 * Getters are listed alphabetically as first, fourth, second, third, user exception, not in clause
 * order.
 */
public Method[] getPropertyGetters() {
	if (properties == null) {
		try { 
			properties = new Method[5];
			int ctr = 0;
			properties[ctr++] = com.ibm.etools.mft.esql.parser.ThrowStatement.class.getMethod("getFirstClause", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.ThrowStatement.class.getMethod("getFourthClause", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.ThrowStatement.class.getMethod("getSecondClause", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.ThrowStatement.class.getMethod("getThirdClause", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.ThrowStatement.class.getMethod("getUserException", null);
		}
		catch (Exception e) {
			EsqlUtil.logError(e);
		}
	}
	return properties;
}

public ThrowQualifierClause getFirstClause() {
return firstClause;
}
public ThrowQualifierClause getFourthClause() {
return fourthClause;
}
public ThrowQualifierClause getSecondClause() {
return secondClause;
}
public ThrowQualifierClause getThirdClause() {
return thirdClause;
}
public ThrowException getUserException() {
return userException;
}
}
