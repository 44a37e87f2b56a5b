/*
 * Base PLINode type for repetition conditions; RepeatCondition extends it and adds the expression,
 * while this interface itself declares no accessors.
 */
package com.ibm.etools.pli.application.model.pli;

public interface RepetitionCondition extends PLINode {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

} // RepetitionCondition
