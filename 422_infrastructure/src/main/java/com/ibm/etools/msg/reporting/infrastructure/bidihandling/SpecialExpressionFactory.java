package com.ibm.etools.msg.reporting.infrastructure.bidihandling;

/**
 * Factory looks for input if it contains specific expressions like path expressions
 *
 */
class SpecialExpressionFactory {
	static final String COPYRIGHT = "Acme Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Acme Ltd. 2005, 2011."; //$NON-NLS-1$

	/**
	 * getSpecialExpression checks for the special expression within the inputString
	 * @param inputString
	 * @return the addressed SpecialExpression
	 */
	static SpecialExpression getSpecialExpression(String inputString) {
		// Always returns null, so no special expression is ever found.
		return null;
	}

}
