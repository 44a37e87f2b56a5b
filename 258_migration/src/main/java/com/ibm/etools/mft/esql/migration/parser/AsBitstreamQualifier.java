package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * An AS BITSTREAM qualifier.
 */
public class AsBitstreamQualifier extends Expression {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
	
	/**
	 * This KeyWord is the node of the qualifier's key word.
	 */
	protected KeyWord fKeyword;
	/**
	 * This Expression is the node of the qualifier's expression.
	 */
	protected Expression fExpression;

	private static Method[] properties = null;
	
	/**
	 * Construct an AsBitstreamQualifier.
	 * @param keyword SyntaxNode parsed for the key word.
	 * @param expression A SyntaxNode parsed for the expression.
	 * @param start The start location of the node
	 * @param end The end location of the node
	 */
	public AsBitstreamQualifier(String xmiid, SyntaxNode keyword, SyntaxNode expression, int start, int end)
	{
		// A keyword or expression of the wrong type leaves that field null.
		super(xmiid,start, end);
		if (keyword instanceof KeyWord)
			fKeyword = (KeyWord) keyword;		
		if (expression instanceof Expression)
			fExpression = (Expression) expression;		
	}
	
	/**
	 * @see com.ibm.etools.mft.esql.migration.parser.SyntaxNode#getPropertyGetters()
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = AsBitstreamQualifier.class.getMethod("getKeyword", null); //$NON-NLS-1$
				properties[1] = AsBitstreamQualifier.class.getMethod("getExpression", null); //$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc); 
			}
	    }
	    return properties;
	}
	
	/**
	 * Return the qualifier's keyword.
	 * @return The qualifier's keyword.
	 */
	public KeyWord getKeyword() {
		return fKeyword;
	}
	
	/**
	 * Return the qualifier's expression.
	 * @return The qualifier's expression.
	 */
	public Expression getExpression() {
		return fExpression;
	}
	
	/**
	 * Returns an empty string since there's no equivalent in ESE
	 */
	public String translate( )
	{
		// Children are translated only for their side effects; their output is discarded and the
		// qualifier contributes nothing.
		if(fKeyword != null) {fKeyword.translate();};
		if(fExpression != null) {fExpression.translate();};
    		
		return "";	//$NON-NLS-1$
	}
}
