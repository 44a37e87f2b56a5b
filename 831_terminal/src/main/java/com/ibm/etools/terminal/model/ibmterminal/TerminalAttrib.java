package com.ibm.etools.terminal.model.ibmterminal;

/**
 *  This allows recognition of a field attribute.
 */
public interface TerminalAttrib extends TerminalRecoDesc {
	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * @return specifies the character offset to the terminal beginning if
	 *         offset of the other positionRerence type is used we cannot not
	 *         find the attribute
	 */
	public PositionReference getPositionReference();
	/**
	 * Holds a single reference, unlike TerminalBlock, which keeps a list of them.
	 */
	public void setPositionReference(PositionReference ref);

	
}
