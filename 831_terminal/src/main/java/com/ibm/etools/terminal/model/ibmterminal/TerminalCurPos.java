/*
 * Adds one PositionReference to the shared recognition flags of TerminalRecoDesc, giving the
 * position against which the cursor is checked, with a setter to replace it.
 */
package com.ibm.etools.terminal.model.ibmterminal;

/**
 * Checking of current cursor position
 */

public interface TerminalCurPos extends TerminalRecoDesc {

	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Either row, col or offset
	 */
	public PositionReference getPositionReference();
	public void setPositionReference(PositionReference value);
	
}
