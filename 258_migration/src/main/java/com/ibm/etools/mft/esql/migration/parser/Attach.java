/*
 * Syntax node holding a dynamic reference, a field reference and a dynamic modifier, each narrowed
 * from a generic syntax node. getPropertyGetters exposes the three parts by reflection.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class		Attach extends Expression
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	protected LeftValue     dynamicRef;
	protected LeftValue     fieldRef;
	protected       DynamicModifier modifier;

	
	/**
	 * Shared cache filled on the first call, in the order dynamic reference, field reference,
	 * modifier.
	 */
	private static Method[] properties = null;
	/**
	 * This constructor sets only the positions and leaves all three parts null.
	 */
	public Attach(String xmiid, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
	}

	public Attach(String xmiid, SyntaxNode dynamicRef, SyntaxNode fieldRef, SyntaxNode modifier, int s, int e)
	{
    	super(xmiid, s,e);
    	// Each cast is tried on its own, so a node of the wrong type leaves only that field null
    	// while the others are still set. A null argument casts without error and also leaves its
    	// field null.
    	try {
			this.dynamicRef = (LeftValue) dynamicRef;
		}
		catch (ClassCastException ex) { }
	    try {
	    	this.fieldRef = (LeftValue) fieldRef;
	    }
		catch (ClassCastException ex) { }
	    try {
	    	this.modifier = (DynamicModifier) modifier;
	    }
		catch (ClassCastException ex) { }
	}

	public LeftValue getDynamicRef() {
		return this.dynamicRef;
	}

	public LeftValue getFieldRef() {
		return this.fieldRef;
	}

	public DynamicModifier getDynamicModifier() {
		return this.modifier;
	}

	/**
	 * @see com.ibm.etools.mft.esql.migration.parser.SyntaxNode#getPropertyGetters()
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = Attach.class.getMethod("getDynamicRef", null); //$NON-NLS-1$
				properties[1] = Attach.class.getMethod("getFieldRef", null); //$NON-NLS-1$
				properties[2] = Attach.class.getMethod("getDynamicModifier", null); //$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc); 
			}
		}
		return properties;
	}
}
