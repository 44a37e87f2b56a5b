/*
 * Parse-tree node pairing a keyword with an arbitrary suffix node. The constructor filters the
 * keyword by type. getPropertyGetters exposes the keyword and then the suffix as reflective
 * getters, cached in a static array built on the first call.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

public class DynamicModifier extends Expression {
	
	public static final String	copyright	= "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected KeyWord keyWord;
	protected SyntaxNode suffix;
	
	private static java.lang.reflect.Method[] _properties = null;

	public DynamicModifier(String xmiid, SyntaxNode keyWord, SyntaxNode suffix, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
		// A keyWord argument of any other type leaves the field null. The suffix is stored as
		// given, whatever its type or nullness.
		if (keyWord instanceof KeyWord) this.keyWord = (KeyWord)keyWord;
		this.suffix = suffix;
	}
	
	public KeyWord getKeyWord() { return keyWord; }
	public SyntaxNode getSuffix() { return suffix; }
	
	@Override
	public java.lang.reflect.Method[] getPropertyGetters() {
		if (_properties == null) {
			try {
				_properties = new java.lang.reflect.Method[2];
				_properties[0] = DynamicModifier.class.getMethod("getKeyWord", null);//$NON-NLS-1$
				_properties[1] = DynamicModifier.class.getMethod("getSuffix", null);//$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return _properties;
	}
}
