package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Fetch Statement</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.FetchStatement#getParts <em>Parts</em>}</li>
 * </ul>
 * </p>
 */
public interface FetchStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	/**
	 * Parts are a live list of FetchPart items with no setter; callers change it in place.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Parts</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.FetchPart}.
	 * @return the value of the '<em>Parts</em>' reference list.
	 */
	List<FetchPart> getParts();

} // FetchStatement
