package com.ibm.etools.terminal.model.ibmterminal;

/**
 * This allows recognition of entry fields using the character directly.
 */
public interface TerminalInputFields extends TerminalRecoDesc {
	/**
	 * Per its own comment, count is a minimum number of entry fields, not an exact count.
	 */
	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Number of fields minimum number of fields
	 */
	public Integer getCount();
	public void setCount(Integer count);

	
}
