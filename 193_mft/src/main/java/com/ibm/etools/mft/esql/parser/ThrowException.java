/*
 * Holds an optional keyword node for the user-exception part of a throw statement. translate
 * visits that node but contributes no text of its own.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class ThrowException extends Expression {

public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
protected KeyWord userException;


private static Method[] properties = null;

/**
 * Any node that is not a KeyWord, including null, leaves userException null.
 */
public ThrowException(String s, SyntaxNode userException, int startPos, int endPos) {
	super(s, startPos, endPos);
	if (userException instanceof KeyWord) {
		this.userException = (KeyWord) userException;
	}
}


/**
 * The array is built once and cached statically. A failed lookup is logged and the array is
 * returned anyway.
 */
public Method[] getPropertyGetters() {
	if (properties == null) {
		try { 
			properties = new Method[1];
			int ctr = 0;

			properties[ctr++] = com.ibm.etools.mft.esql.parser.ThrowStatement.class.getMethod("getUserException", null);
		}
		catch (Exception e) {
			EsqlUtil.logError(e);
		}
	}
	return properties;
}

public String translate() {
        // the child is translated, but no text is produced
        if (userException != null) {
            userException.translate();
        }
        return "";
};

/**
 * Returns null when the constructor was given something other than a KeyWord.
 */
public KeyWord getUserException() {
return userException;
}
}
