/*
 * Parse-tree node for a DETACH statement, holding only the detached left value. getPropertyGetters
 * exposes that single getter through a static, lazily built one-element Method array.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

/**
Detach-statement::= DETACH LEFTWARD-VALUE [ AS Column-Name ] .
*/
public class Detach extends Expression {
	
	public static final String	copyright	= "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private LeftValue reference;

	private static java.lang.reflect.Method[] _properties = null;
	
	/**
	 * Leaves reference null, so getReference returns null for nodes built this way.
	 */
	public Detach(String xmiid, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
	}
	
	public Detach(String xmiid, LeftValue reference, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
		this.reference = reference;
	}

	public LeftValue getReference() {
		return reference;
	}
	
	@Override
	public java.lang.reflect.Method[] getPropertyGetters() {
		if (_properties == null) {
			try {
				// The array has exactly one slot because the reference is the node's only child.
				_properties = new java.lang.reflect.Method[1];
				_properties[0] = Detach.class.getMethod("getReference", null);//$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return _properties;
	}

}
