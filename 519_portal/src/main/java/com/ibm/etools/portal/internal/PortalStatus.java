/*
 * Declares queries for login state, current screen and colour palette. Its constants give a
 * logged-in default, the Home screen default and a tag library descriptor path.
 */
package com.ibm.etools.portal.internal;

public interface PortalStatus {

	
	public final boolean loggedInDefalut = true;
	

	public final String screenDefault = "Home";
	
	public final String key = "/WEB-INF/tld/engine.tld";
	
	/*-------------------------------------------------------------------------
	 * Class Methods
	 *-----------------------------------------------------------------------*/
	public  boolean isLoggedIn();

	public String getScreen();

	public String getColorPalette();

}
