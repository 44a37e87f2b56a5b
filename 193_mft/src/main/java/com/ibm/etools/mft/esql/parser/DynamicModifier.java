package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * The dynamic modifier holds information for keywords to be used for
 * for dynamic deferencing.
 */
public class DynamicModifier extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +     //$NON-NLS-1$
	"(c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US " +  //$NON-NLS-1$
	"Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	"Contract with Example Corp.";  //$NON-NLS-1$

	protected KeyWord keyWord;

	protected SyntaxNode suffix;

	/**
	 * Create an instance of DynamicModifier.
	 * 
	 * @param xmiid
	 *            the xmi id for the generated element
	 * @param keyWord
	 *            The keyword indicating the dynamic element.
	 * @param suffix
	 *            Optional suffix for the dynamic element.
	 * @param start
	 *            the offset in the source file for the beginning of the tokens
	 *            that were used to create this object
	 * @param end
	 *            the offset in the source file for the end of the tokens that
	 *            were used to create this object
	 */
	public DynamicModifier(String xmiid, SyntaxNode keyWord,
			SyntaxNode suffix, int start, int end) {
		super(xmiid, start, end);
		// A keyword node of any other type is dropped, leaving keyWord null, while the suffix is
		// stored whatever its type.
		if (keyWord instanceof KeyWord)
			this.keyWord = (KeyWord) keyWord;
		this.suffix = suffix;
	}

	public KeyWord getKeyWord() {
		return keyWord;
	}

	public SyntaxNode getSuffix() {
		return suffix;
	}

	private static Method[] properties = null;

	/**
	 * Lazily builds the shared getter array; if a lookup throws, the error is logged and the
	 * partly filled array stays cached.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = DynamicModifier.class
						.getMethod("getKeyWord", null);
				properties[1] = DynamicModifier.class
						.getMethod("getSuffix", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}
}
