package com.ibm.etools.terminal.model.ibmterminal;

import com.ibm.etools.msg.coremodel.MRStructureRep;

/**
 * This class is the infomration to allow representation of the content of the
 * screen. It heavily leverages an EMF class for convenience.
 */

public interface TerminalStructureRep extends MRStructureRep {

	/**
	 * Common supertype for the group and type representations; it adds no members of its own.
	 */
	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

}
