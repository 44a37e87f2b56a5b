/*
 * Represents an ESQL LIST constructor expression node that holds one comma-separated argument list
 * and rebuilds its source text. translate wraps the argument list's own translation in LIST{ and
 * }. getPropertyGetters exposes the single getArgList accessor through a reflection cache for
 * callers that read node properties generically.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 *<li> LIST  ===> LIST '{'CommaSepExprList '}' ;
 */
public class LIST extends Expression {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	protected CommaSepExprList argList;
	public LIST(String xmiid, CommaSepExprList argList, int tknStart, int tknEnd) {
		super(xmiid, tknStart, tknEnd);
		this.argList = argList;
	}

	public CommaSepExprList getArgList(){
		return argList;
	}

	/**
	 * Builds the getter array once and caches it in the static field shared by all LIST nodes. If
	 * the lookup throws, the error is logged and the array is still cached and returned with an
	 * empty slot.
	 */
	public Method[] getPropertyGetters(){
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = (listClass == null? (listClass = classForName("com.ibm.etools.mft.esql.parser.LIST")): listClass).getMethod("getArgList",null) ;
			} catch(Exception e){
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	public String translate() {
		// A null argument list leaves the body empty, so the result is LIST{}. Arguments whose
		// translation is X give LIST{X}.
		String a = "", b = "LIST{";
		if (argList != null)
			a = ((argList.translate()));
		return b + a + "}";
	}
	private static Method[] properties = null;
	static Class listClass;
	/**
	 * Resolves a class by name and turns a missing class into NoClassDefFoundError, so callers
	 * need not handle the checked exception.
	 */
	static Class classForName(String p) {
		try {
			return Class.forName(p);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
