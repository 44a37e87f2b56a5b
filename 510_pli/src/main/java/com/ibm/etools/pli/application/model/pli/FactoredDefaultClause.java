package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Factored Default Clause</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.FactoredDefaultClause#getFactoredClauses <em>Factored Clauses</em>}</li>
 * </ul>
 * </p>
 */
public interface FactoredDefaultClause extends DefaultClause {
	/**
	 * Factored clauses are DefaultClause items, so a factored clause can hold further factored
	 * clauses.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Factored Clauses</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.DefaultClause}.
	 * @return the value of the '<em>Factored Clauses</em>' reference list.
	 */
	List<DefaultClause> getFactoredClauses();

} // FactoredDefaultClause
