package com.ibm.etools.pli.application.model.pli;

/**
 * Models a STOP statement. It takes no operands and carries only condition and label prefixes.
 */
public interface StopStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

} // StopStatement
