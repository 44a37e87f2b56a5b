package com.ibm.etools.terminal.model.ibmterminal;

/**
 * This defines an actual move cursor. It is used to supply this value from the
 * recocgnition description.
 */

public interface PresentationReference extends PositionReference {

	
	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Row, column and length are nullable Integer objects, so unset and zero can be told apart.
	 */
	public Integer getRow();

	public void setRow(Integer row);

	public Integer getCol();

	public void setCol(Integer col);

	public Integer getLength();

	public void setLength(Integer length);
}
