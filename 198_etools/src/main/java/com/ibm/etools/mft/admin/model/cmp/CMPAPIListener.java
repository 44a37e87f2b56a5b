/*
 * Callbacks a listener receives for CMP activity: a request's outcome with its request id and
 * success flag, an adapter's changes as lists of added, removed and changed agents, an adapter's
 * deletion, and a cue to propagate changes.
 */
package com.ibm.etools.mft.admin.model.cmp;

import java.util.List;

interface CMPAPIListener {

	public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "            // $NON-NLS-1$
	+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "       // $NON-NLS-1$
    + "US Government Users Restricted Rights - Use,duplication or "     // $NON-NLS-1$
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; // $NON-NLS-1$
	
    void processActionResponse(CMPResponse theResponse,Integer theRequestId, boolean commandSuccess);
	void processModify(AdministeredObjectAdapter aoAdapter, List addedCMPAgents, List removedCMPAgents, List changedCMPAgents);   
	void processDelete(AdministeredObjectAdapter aoAdapter);
	void processChangesPropagation();
}
