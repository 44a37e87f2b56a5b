package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.common.util.EList;

/**
 * This class is the infomration to allow representation of the content of the screen. There is little value added ...
 */

public interface TerminalTypeRep extends TerminalStructureRep {

	/**
	 * Screen type representation identified by a uuid and carrying its recognition criteria.
	 */
	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Internal uuuid for representing the  ultimate keyset/host Screen in the unified environment.
	 * this uses the generated uuid method
	 */
	public String getUuid();

	/**
	 * The uuid is free text here; the interface enforces neither its format nor uniqueness.
	 */
	public void setUuid(String uuid);

	/**
	 * This is a list of terminal reco elements. This is useful in defining screens, a la eclipse wizards commands.
	 */
	public EList getTerminalRecoDesc();
}
