package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * An ESQL AS BITSTREAM function.
 */
public class AsBitstreamFunction extends Expression {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
	
	/**
	 * This LeftValue is the node of the function identifier.
	 */
	protected LeftValue fFunctionName;
	/**
	 * This LeftValue is the node of the argument.
	 */
	protected LeftValue fArgument;
	/**
	 * This AsBitstreamQualifier is one of the qualifiers of the AS BITSTREAM
	 * function.
	 */
	protected AsBitstreamQualifier fFirstQualifier;
	/**
	 * This AsBitstreamQualifier is one of the qualifiers of the AS BITSTREAM
	 * function.
	 */
	protected AsBitstreamQualifier fSecondQualifier;
	/**
	 * This AsBitstreamQualifier is one of the qualifiers of the AS BITSTREAM
	 * function.
	 */
	protected AsBitstreamQualifier fThirdQualifier;
	/**
	 * This AsBitstreamQualifier is one of the qualifiers of the AS BITSTREAM
	 * function.
	 */
	protected AsBitstreamQualifier fFourthQualifier;
	/**
	 * This AsBitstreamQualifier is one of the qualifiers of the AS BITSTREAM
	 * function.
	 */
	protected AsBitstreamQualifier fFifthQualifier;
	/**
	 * This AsBitstreamQualifier is one of the qualifiers of the AS BITSTREAM
	 * function.
	 */
	protected AsBitstreamQualifier fSixthQualifier;

	private static Method[] properties = null;
	
	/**
	 * Construct an <code>AsBitstreamFunction</code>.
	 * @param functionName The name of the function.
	 * @param leftValue A LeftValue representing the argument of the function.
	 * @param firstQualifier A possibly null AS BITSTREAM qualifier
	 * @param secondQualifier A possibly null AS BITSTREAM qualifier
	 * @param thirdQualifier A possibly null AS BITSTREAM qualifier
	 * @param fourthQualifier A possibly null AS BITSTREAM qualifier
	 * @param fifthQualifier A possibly null AS BITSTREAM qualifier
	 * @param sixthQualifier A possibly null AS BITSTREAM qualifier
	 * @param s	The node's start position.
	 * @param e	The node's end position.
	 */	
	public AsBitstreamFunction(String xmiid, SyntaxNode functionName, SyntaxNode leftValue, SyntaxNode firstQualifier, SyntaxNode secondQualifier, SyntaxNode thirdQualifier, SyntaxNode fourthQualifier, SyntaxNode fifthQualifier, SyntaxNode sixthQualifier, int s, int e) {
		// Arguments of the wrong node type are dropped silently and leave their field null. This
		// is why every qualifier may be null.
		super(xmiid, s, e);
		if (functionName instanceof LeftValue)
			fFunctionName = (LeftValue) functionName;
		if (leftValue instanceof LeftValue)
			fArgument = (LeftValue) leftValue;
		if (firstQualifier instanceof AsBitstreamQualifier)
			fFirstQualifier = (AsBitstreamQualifier) firstQualifier;		
		if (secondQualifier instanceof AsBitstreamQualifier)
			fSecondQualifier = (AsBitstreamQualifier) secondQualifier;		
		if (thirdQualifier instanceof AsBitstreamQualifier)
			fThirdQualifier = (AsBitstreamQualifier) thirdQualifier;		
		if (fourthQualifier instanceof AsBitstreamQualifier)
			fFourthQualifier = (AsBitstreamQualifier) fourthQualifier;		
		if (fifthQualifier instanceof AsBitstreamQualifier)
			fFifthQualifier = (AsBitstreamQualifier) fifthQualifier;		
		if (sixthQualifier instanceof AsBitstreamQualifier)
			fSixthQualifier = (AsBitstreamQualifier) sixthQualifier;		
	}

	/**
	 * @see com.ibm.etools.mft.esql.migration.parser.SyntaxNode#getPropertyGetters()
	 */
	public Method[] getPropertyGetters() {
		// fFunctionName has no getter and is absent here, so property walkers never visit it.
		if (properties == null) {
			try {
				properties = new Method[7];
				properties[0] = AsBitstreamFunction.class.getMethod("getLeftValue", null); //$NON-NLS-1$
				properties[1] = AsBitstreamFunction.class.getMethod("getFirstQualifier", null); //$NON-NLS-1$
				properties[2] = AsBitstreamFunction.class.getMethod("getSecondQualifier", null); //$NON-NLS-1$
				properties[3] = AsBitstreamFunction.class.getMethod("getThirdQualifier", null); //$NON-NLS-1$
				properties[4] = AsBitstreamFunction.class.getMethod("getFourthQualifier", null); //$NON-NLS-1$
				properties[5] = AsBitstreamFunction.class.getMethod("getFifthQualifier", null); //$NON-NLS-1$
				properties[6] = AsBitstreamFunction.class.getMethod("getSixthQualifier", null); //$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc); 
			}
	    }
	    return properties;
	}
	
	/**
	 * Return the AS BITSTREAM qualifier fifthQualifier.
	 * @return The qualifier fifthQualifier.
	 */
	public AsBitstreamQualifier getFifthQualifier() {
		return fFifthQualifier;
	}
	
	/**
	 * Return the AS BITSTREAM qualifier firstQualifier.
	 * @return The qualifier firstQualifier.
	 */
	public AsBitstreamQualifier getFirstQualifier() {
		return fFirstQualifier;
	}
	
	/**
	 * Return the AS BITSTREAM qualifier fourthQualifier.
	 * @return The qualifier fourthQualifier.
	 */
	public AsBitstreamQualifier getFourthQualifier() {
		return fFourthQualifier;
	}
	
	/**
	 * Return the AS BITSTREAM function's argument.
	 * @return The argument.
	 */
	public LeftValue getLeftValue() {
		return fArgument;
	}
	
	/**
	 * Return the AS BITSTREAM qualifier secondQualifier.
	 * @return The qualifier secondQualifier.
	 */
	public AsBitstreamQualifier getSecondQualifier() {
		return fSecondQualifier;
	}
	
	/**
	 * Return the AS BITSTREAM qualifier sixthQualifier.
	 * @return The qualifier sixthQualifier.
	 */
	public AsBitstreamQualifier getSixthQualifier() {
		return fSixthQualifier;
	}
	
	/**
	 * Return the AS BITSTREAM qualifier thirdQualifier.
	 * @return The qualifier thirdQualifier.
	 */
	public AsBitstreamQualifier getThirdQualifier() {
		return fThirdQualifier;
	}
}
