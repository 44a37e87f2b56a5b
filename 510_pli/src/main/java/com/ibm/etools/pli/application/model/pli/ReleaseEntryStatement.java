package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * Release variant that names specific entries. The returned list is live, so callers add entries
 * to it directly, because no setter exists.
 */
public interface ReleaseEntryStatement extends ReleaseStatement {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Entries</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Reference}.
	 * @return the value of the '<em>Entries</em>' reference list.
	 */
	List<Reference> getEntries();

} // ReleaseEntryStatement
