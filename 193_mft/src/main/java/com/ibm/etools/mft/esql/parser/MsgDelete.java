/*
 * Represents a DELETE statement made of an optional keyword, an optional OF marker and a target
 * field reference, and turns it back into ESQL text. getPropertyGetters exposes the keyword, the
 * OF marker and the field reference through reflection, in that order.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class MsgDelete extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Acme Corp."; //$NON-NLS-1$

	protected KeyWord keyWord;
	protected SyntaxNode ofKw;
	protected LeftValue fieldRef;

/**
 * The constructor takes the field reference before the OF node. Any non-null p_ofKw is kept,
 * because it only marks that OF was present; its own text is never translated.
 */
public MsgDelete(String p_xmidId, SyntaxNode p_keyWord, SyntaxNode p_fieldRef, SyntaxNode p_ofKw, int p_tokenStart, int p_tokenEnd) {
	super(p_xmidId, p_tokenStart, p_tokenEnd);
	if (p_keyWord instanceof KeyWord) {
		keyWord = (KeyWord)p_keyWord;
	}
	if (p_ofKw instanceof SyntaxNode) {
		ofKw = (SyntaxNode)p_ofKw;
	}
	if (p_fieldRef instanceof LeftValue) {
		fieldRef = (LeftValue)p_fieldRef;
	}
}
/**
 * The parts are joined in the order keyword, OF, field. Example: a keyword that translates to K,
 * OF present and a field F give "DELETE K OF F;\n". With no parts at all, the result stays "" and
 * no DELETE is written. No indent is added here.
 */
public String translate() {
	String transStr = ""; //$NON-NLS-1$
	if (keyWord != null) {
		transStr = transStr + (keyWord.translate() + " ");  //$NON-NLS-1$
	}
	if (ofKw != null) {
		transStr = transStr + "OF ";  //$NON-NLS-1$
	}
	if (fieldRef != null) {
		transStr = transStr + fieldRef.translate();
	}
	if (!transStr.equals("")) { //$NON-NLS-1$
		transStr = "DELETE " + transStr + ";\n";  //$NON-NLS-1$ //$NON-NLS-2$
	}
	reportSchemaScopeStatementError();
	return transStr;
}
	/**
	 * Returns the keyWord.
	 * @return KeyWord
	 */
	public KeyWord getKeyWord() {
		return keyWord;
	}

	/**
	 * Returns the ofKw.
	 * @return SyntaxNode
	 */
	public SyntaxNode getOfKw() {
		return ofKw;
	}

	/**
	 * Returns the fieldRef.
	 * @return fieldRef
	 */
	public LeftValue getFieldRef() {
		return fieldRef;
	}

	/**
	 * Returns an array of getter methods
	 *
	 */
	private static Method[] properties = null;
	/**
	 * A shared static cache. If a lookup fails, the error is logged and the partly filled array is
	 * kept.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
		try {
		properties = new Method[3];
		properties[0] = (class$com$ibm$etools$mft$esql$parser$MsgDelete == null ? (class$com$ibm$etools$mft$esql$parser$MsgDelete = class$("com.ibm.etools.mft.esql.parser.MsgDelete")) : class$com$ibm$etools$mft$esql$parser$MsgDelete).getMethod("getKeyWord",null); //$NON-NLS-2$ //$NON-NLS-1$
		properties[1] = (class$com$ibm$etools$mft$esql$parser$MsgDelete == null ? (class$com$ibm$etools$mft$esql$parser$MsgDelete = class$("com.ibm.etools.mft.esql.parser.MsgDelete")) : class$com$ibm$etools$mft$esql$parser$MsgDelete).getMethod("getOfKw",null); //$NON-NLS-2$ //$NON-NLS-1$
		properties[2] = (class$com$ibm$etools$mft$esql$parser$MsgDelete == null ? (class$com$ibm$etools$mft$esql$parser$MsgDelete = class$("com.ibm.etools.mft.esql.parser.MsgDelete")) : class$com$ibm$etools$mft$esql$parser$MsgDelete).getMethod("getFieldRef",null); //$NON-NLS-2$ //$NON-NLS-1$
		}
		catch (Exception e) {
			EsqlUtil.logError(e);
		}
		}
		return properties;
	}

static Class class$com$ibm$etools$mft$esql$parser$MsgDelete;

static Class class$(String param) {
	try {
		return java.lang.Class.forName(param);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
