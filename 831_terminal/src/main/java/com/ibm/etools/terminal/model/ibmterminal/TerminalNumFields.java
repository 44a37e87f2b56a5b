/*
 * A recognition element that counts numeric entry fields, holding an Integer count read and set
 * here, plus the invert and optional flags inherited from TerminalRecoDesc.
 */
package com.ibm.etools.terminal.model.ibmterminal;

/**
 * Number of numerical entry fields
 */

public interface TerminalNumFields extends TerminalRecoDesc {

	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public Integer getCount();
	public void setCount(Integer value);

	
}
