package com.ibm.etools.msg.reporting.infrastructure.bidihandling;

/**
 * PathSpecialExpression is a SpecialExpression which is dedicated to handle path information  
 * 
 */

class PathSpecialExpression implements SpecialExpression {

	static final String COPYRIGHT = "Acme Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Acme Ltd. 2005, 2011."; //$NON-NLS-1$

	@Override
	public String convertSpecExprToBidi(String input) {
		// Always returns null.
		return null;
	}

}
