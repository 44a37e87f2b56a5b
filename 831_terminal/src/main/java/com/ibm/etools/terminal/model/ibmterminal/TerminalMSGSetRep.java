/*
 * Marks a terminal message set representation as an MRMessageSetRep, adding no methods of its own,
 * only a constant string.
 */
package com.ibm.etools.terminal.model.ibmterminal;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;

public interface TerminalMSGSetRep extends  MRMessageSetRep {

	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
}
