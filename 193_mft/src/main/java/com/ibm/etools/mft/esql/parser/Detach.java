/*
 * Models a DETACH statement that names a reference and translates it into one indented ESQL line
 * tagged with its token span. getPropertyGetters exposes the reference reflectively.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Detach extends Expression {


	public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
	"IBM Corp.";

	private LeftValue reference;

	private static Method[] properties = null;

	/**
	 * Leaves reference null, so translate emits DETACH followed directly by the semicolon.
	 */
	public Detach (String idString, int tokenStart, int tokenEnd){
		super(idString, tokenStart, tokenEnd);
	}

	public Detach(String idString,
								LeftValue reference,
								int tokenStart,
								int tokenEnd){
		super(idString, tokenStart, tokenEnd);
		this.reference = reference;
	}


	public String translate () {
		String ref = "";

		if( reference != null )
			ref = reference.translate();

		reportSchemaScopeStatementError();

		// With a reference translating to r and a span of 10 to 18, the line is DETACH r; -- (10,
		// 18) followed by a newline.
		return Scopes.getIndentString() + "DETACH " + ref +  "; -- (" + tokenStart + ", " + tokenEnd + ")\n";
	}

	public LeftValue getReference(){
		return reference;
	}
	/**
	 * The one-slot getter array is built once per class; a failed lookup is logged and not
	 * retried.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = (detachClass==null ? (detachClass = loadClass("com.ibm.etools.mft.esql.parser.Detach")) : detachClass).getMethod("getReference", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}	   
		return properties;
	}

/* Cached class object used for the reflective property lookup */
static Class detachClass;
static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }


}
