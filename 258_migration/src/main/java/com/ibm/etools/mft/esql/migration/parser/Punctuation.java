/*
 * Keeps one punctuation token's text as a parse node, together with its token span.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Punctuation extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Package-private and set only by the constructor; the text is stored as given.
	 */
	String val;

	private static Method[] properties = null;

	public Punctuation( String xmiid, String val, int tokenStart, int tokenEnd ) {
		super( xmiid, tokenStart, tokenEnd );
		this.val = val;
	}

	public String getVal() {
		return val;
	}

	/**
	 * Exposes getVal as the node's only property through a static array built once and shared by
	 * all Punctuation nodes; a failed lookup is logged.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = Punctuation.class.getMethod( "getVal", null );
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
	
}
