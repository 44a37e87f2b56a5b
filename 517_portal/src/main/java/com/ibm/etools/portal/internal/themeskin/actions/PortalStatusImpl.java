/*
 * Mutable holder for the simulated portal status that PortalStatusAction stores in each viewer's
 * OptionSet: a login flag, a screen name and a color palette path.
 */
package com.ibm.etools.portal.internal.themeskin.actions;

import com.ibm.etools.portal.internal.PortalStatus;

class PortalStatusImpl implements PortalStatus {

	private boolean loggedIn;
	/**
	 * Screen and palette start as empty strings rather than null, and loggedIn starts false.
	 */
	private String screen = "";
	private String colorPalette = "";

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public String getScreen() {
		return screen;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public String getColorPalette() {
		return colorPalette;
	}

	public void setColorPalette(String colorPalette) {
		this.colorPalette = colorPalette;
	}
}
