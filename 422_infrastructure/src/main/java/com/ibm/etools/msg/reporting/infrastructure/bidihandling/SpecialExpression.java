package com.ibm.etools.msg.reporting.infrastructure.bidihandling;

/**
 * A strategy for converting one kind of special expression inside text to BiDi form.
 */
interface SpecialExpression {
	static final String COPYRIGHT = "Acme Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Acme Ltd. 2005, 2011."; //$NON-NLS-1$

	/**
	 * convertSpecExprToBidi.
	 * handle the special expressions of the given input
	 * @param input
	 * @return result of the converted input
	 */
	public String convertSpecExprToBidi(String input);
}
