package com.ibm.etools.terminal.model.ibmterminal;

/**
 * This is used to recognize a combination of fields in a range of the
 * terminal. This calculation can exclude all settable internal attributes and
 * will ignore column containing zero fields. Any modification will also cause
 * some recognition to fail (since the calculated checksum will not produce the
 * same value)
 */
public interface TerminalFieldsChecksum extends TerminalRecoDesc {

	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Calculated Factor
	 */
	public Integer getChecksum();
	/**
	 * The stored checksum is a nullable Integer, while getFieldsChecksum returns a primitive int.
	 */
	public void setChecksum(Integer value);

	/**
	 * setFieldsChecksum takes no argument, so the value has to come from the implementation's own
	 * state.
	 */
	public int getFieldsChecksum();

	public void setFieldsChecksum();
}
