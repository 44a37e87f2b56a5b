package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * Models a REVERT statement. Its conditions are kept in a live list, so callers change them
 * directly, because no setter exists.
 */
public interface RevertStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Conditions</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Condition}.
	 * @return the value of the '<em>Conditions</em>' reference list.
	 */
	List<Condition> getConditions();

} // RevertStatement
