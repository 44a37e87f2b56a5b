/*
 * Common supertype of ReleaseAllStatement and ReleaseEntryStatement, carrying condition and label
 * prefixes as a PLINode but no release-specific data of its own.
 */
package com.ibm.etools.pli.application.model.pli;

public interface ReleaseStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

} // ReleaseStatement
