/*
 * Gives a panel bean an empty property set on init and a fixed trace name, and holds a ScreenText
 * that getScreenText returns.
 */
package com.ibm.etools.terminal.beans;

import java.util.Properties;

/**
* <P><B>Module Name        : </B>FakePanelBean.java <BR>
 * <P><B>Description        : </B> Dummy panel for TerminalBean <BR>
 */
public class FakePanelBean extends com.ibm.eNetwork.beans.HOD.HODPanelBean {
	private static final String Copyright = "Copyright IBM 2004, 2005";

	private ScreenText screenText;

	protected void init() {
		properties = initDefaults();
	}

	protected Properties initDefaults() {
		return new Properties();
	}

	public String getTraceName() {
		return "bean1";
	}

	/**
	 * Package-private, so only code in this package can attach the screen text; until it does,
	 * getScreenText returns null.
	 */
	void setScreenText(ScreenText screenText) {
		this.screenText = screenText;
	}

	public ScreenText getScreenText() {
		return screenText;
	}

}
