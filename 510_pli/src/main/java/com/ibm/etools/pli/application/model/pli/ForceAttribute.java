package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Force Attribute</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ForceAttribute#getOptions <em>Options</em>}</li>
 * </ul>
 * </p>
 */
public interface ForceAttribute extends Attribute {
	/**
	 * Options are a live list of ForceOption items with no setter; callers change it in place.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Options</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.ForceOption}.
	 * @return the value of the '<em>Options</em>' reference list.
	 */
	List<ForceOption> getOptions();

} // ForceAttribute
