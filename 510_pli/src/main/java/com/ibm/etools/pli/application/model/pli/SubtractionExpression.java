package com.ibm.etools.pli.application.model.pli;

/**
 * Marker type for binary subtraction. The operands come from BinaryExpression.
 */
public interface SubtractionExpression extends BinaryExpression {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

} // SubtractionExpression
