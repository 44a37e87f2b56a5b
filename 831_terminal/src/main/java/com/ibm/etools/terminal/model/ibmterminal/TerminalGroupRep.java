package com.ibm.etools.terminal.model.ibmterminal;

/**
 * a representation for the value of a VT screen this representation consists of full snapshot and a position indicator.
 * Since most of the time the value of the terminal will match some snapshot, we dont have any value added entities.
 */

public interface TerminalGroupRep extends TerminalStructureRep {

	/**
	 * Screen snapshot description: dimensions, code page, map names and a position.
	 */
	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Rows and columns are nullable Integers, so an unset size is distinct from zero.
	 */
	public Integer getRows();

	public void setRows(Integer rows);

	public Integer getColumns();

	public void setColumns(Integer columns);

	public String getCodePage();

	public void setCodePage(String codePage);

	public String getMapset();

	public void setMapset(String mapset);

	public String getMap();

	public void setMap(String map);
	
	public Integer getPosition();

	public void setPosition(Integer position);

}
