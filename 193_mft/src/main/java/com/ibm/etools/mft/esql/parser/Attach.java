/*
 * Represents an ATTACH statement with a dynamic reference, a target field reference and an
 * optional position modifier. translate joins whichever parts are present as "ATTACH ref TO field
 * AS modifier". It adds the current indent and a trailing token-range comment, and reports any
 * schema-scope error first. getPropertyGetters exposes the three parts through a static getter
 * array that is built once.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Attach extends Expression {

	public static final String copyright="Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	protected LeftValue dynamicRef;
	protected LeftValue fieldRef;
    protected DynamicModifier modifier;
    
	private static Method[] properties = null;

	/**
	 * Leaves all three parts null, so translate produces "ATTACH ; -- (start, end)".
	 */
	public Attach(String txt, int tstart, int tend) {
		super(txt, tstart, tend);
	}

	public Attach(String txt, SyntaxNode n1, SyntaxNode n2, SyntaxNode n3, int tstart, int tend) {
		super(txt, tstart, tend);
		// A null node casts to null without error. A node of another type throws
		// ClassCastException, which is swallowed, leaving that part null while the other casts
		// still run.
		try {
			dynamicRef = (LeftValue) n1;
		}
		catch (ClassCastException e) {
		}
		try {
			fieldRef = (LeftValue) n2;
		}
		catch (ClassCastException e) {
		}
		try {
			modifier = (DynamicModifier) n3;
		}
		catch (ClassCastException e) {
		}
	}
	
	public String translate() {

		String attTerm = ""; //$NON-NLS-1$
		if (dynamicRef != null) {
			attTerm = dynamicRef.translate();
		}
		// Each part is appended only if present. With parts r, t and m the text is "r TO t AS m";
		// with no dynamic reference it starts with " TO ".
		if (fieldRef != null) {
			attTerm = attTerm + " TO " + fieldRef.translate(); //$NON-NLS-1$
		}
		if (modifier != null) {
			attTerm = attTerm + " AS " + modifier.translate(); //$NON-NLS-1$
		}
		// The schema-scope check runs before the statement text is returned.
		reportSchemaScopeStatementError();
		return Scopes.getIndentString() + "ATTACH " + attTerm + "; -- (" + tokenStart + ", " + tokenEnd + ")\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public LeftValue getDynamicRef() {
		return dynamicRef;
	}
	public LeftValue getFieldRef() {
		return fieldRef;
	}
	public DynamicModifier getDynamicModifier() {
		return modifier;
	}
	/**
	 * Returns the property get methods (for use with BeanInfo)
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = Attach.class.getMethod("getDynamicRef", null);
				properties[1] = Attach.class.getMethod("getFieldRef", null);
				properties[2] = Attach.class.getMethod("getDynamicModifier", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

}
