package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Allocate Statement</b></em>'.
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AllocateStatement#getAllocations <em>Allocations</em>}</li>
 *   </ul>
 * </p>
 */
public interface AllocateStatement extends ConditionPrefixable, LabelPrefixable, PLINode
{
	/**
	 * This string is inherited by implementations. getAllocations returns a live list with no
	 * setter, so edits go through the list itself.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Allocations</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Allocation}.
	 * @return the value of the '<em>Allocations</em>' reference list.
	 */
	List<Allocation> getAllocations();

} // AllocateStatement
