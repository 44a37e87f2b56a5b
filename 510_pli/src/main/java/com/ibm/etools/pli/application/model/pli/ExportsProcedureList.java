package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Exports Procedure List</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ExportsProcedureList#getProcedures <em>Procedures</em>}</li>
 * </ul>
 * </p>
 */
public interface ExportsProcedureList extends Exports {
	/**
	 * The procedures are a live list with no setter, so callers add and remove items through
	 * getProcedures.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Procedures</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.ProcedureListItem}.
	 * @return the value of the '<em>Procedures</em>' reference list.
	 */
	List<ProcedureListItem> getProcedures();

} // ExportsProcedureList
