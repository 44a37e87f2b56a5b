package com.ibm.etools.terminal.common;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

import com.ibm.etools.sfm.models.host.HostConnection;

/**
 * The host connection properties of a terminal application project (destination address, port,
 * code page, screen size, CICS Transaction Gateway settings), kept as persistent properties of
 * the project and handed to the terminal session as java.util.Properties.
 */
public class TerminalConnectionPropertyHandler {
	public static final String DESTINATION_ADDRESS = "host"; //$NON-NLS-1$
	public static final String PORT_NUMBER = "port"; //$NON-NLS-1$
	public static final String CODE_PAGE = "codePage"; //$NON-NLS-1$
	public static final String SCREEN_SIZE = "screenSize"; //$NON-NLS-1$
	public static final String CONNECT_VIA_CICS_GW = "connectViaCICSGW"; //$NON-NLS-1$
	public static final String CICS_SERVER_NAME = "CICSServerName"; //$NON-NLS-1$
	public static final String CICS_GW_CODE_PAGE = "CICSGWCodePage"; //$NON-NLS-1$
	public static final String SESSION_TYPE = "sessionType"; //$NON-NLS-1$

	private static final String[] KEYS = { DESTINATION_ADDRESS, PORT_NUMBER, CODE_PAGE, SCREEN_SIZE, CONNECT_VIA_CICS_GW, CICS_SERVER_NAME, CICS_GW_CODE_PAGE, SESSION_TYPE };

	private final IProject project;
	private final Properties properties = new Properties();

	public TerminalConnectionPropertyHandler(IProject project) {
		this.project = project;
	}

	/** Sets the defaults, then reads what the project has stored. */
	public void initialize() {
		properties.clear();
		properties.setProperty(PORT_NUMBER, "23"); //$NON-NLS-1$
		properties.setProperty(CODE_PAGE, "037"); //$NON-NLS-1$
		properties.setProperty(SCREEN_SIZE, "2"); //$NON-NLS-1$
		properties.setProperty(SESSION_TYPE, "1"); //$NON-NLS-1$
		properties.setProperty(CONNECT_VIA_CICS_GW, "false"); //$NON-NLS-1$
		if (project != null && project.isAccessible()) {
			for (int i = 0; i < KEYS.length; i++) {
				try {
					String v = project.getPersistentProperty(key(KEYS[i]));
					if (v != null) properties.setProperty(KEYS[i], v);
				} catch (CoreException e) {
					TerminalPlugin.getLogger().write(this, "initialize", 4, e); //$NON-NLS-1$
				}
			}
		}
	}

	/** Takes the values a host connection file gives (host, port, code page, screen size, session type). */
	public void merge(HostConnection hc, IProject p) {
		if (hc == null) return;
		if (hc.getHost() != null) set(DESTINATION_ADDRESS, hc.getHost());
		if (hc.getPort() > 0) set(PORT_NUMBER, Integer.toString(hc.getPort()));
		if (hc.getCodePage() != null) set(CODE_PAGE, hc.getCodePage());
		if (hc.getScreenSize() != null) set(SCREEN_SIZE, hc.getScreenSize());
		if (hc.getSessionType() != null) set(SESSION_TYPE, hc.getSessionType());
	}

	public Properties getProperties() {
		return properties;
	}

	private static QualifiedName key(String k) {
		return new QualifiedName(TerminalPlugin.PLUGIN_ID, k);
	}

	private void set(String k, String v) {
		if (v == null) {
			properties.remove(k);
		} else {
			properties.setProperty(k, v);
		}
		if (project != null && project.isAccessible()) {
			try {
				project.setPersistentProperty(key(k), v);
			} catch (CoreException e) {
				TerminalPlugin.getLogger().write(this, "set", 4, e); //$NON-NLS-1$
			}
		}
	}

	public String getDestinationAddress() { return properties.getProperty(DESTINATION_ADDRESS); }
	public void setDestinationAddress(String v) { set(DESTINATION_ADDRESS, v); }
	public String getPortNumber() { return properties.getProperty(PORT_NUMBER); }
	public void setPortNumber(String v) { set(PORT_NUMBER, v); }
	public String getCodePage() { return properties.getProperty(CODE_PAGE); }
	public void setCodePage(String v) { set(CODE_PAGE, v); }
	/** The stored screen size code ("2" 24x80 ... see TerminalScreenSizes). */
	public String getScreenSize() { return properties.getProperty(SCREEN_SIZE); }
	public void setScreenSize(String v) { set(SCREEN_SIZE, v); }
	/** The screen size as shown ("24x80"). */
	public String getScreenSizeDisplay() { return TerminalScreenSizes.toDisplay(getScreenSize()); }
	public boolean isConnectViaCICSGW() { return Boolean.valueOf(properties.getProperty(CONNECT_VIA_CICS_GW)).booleanValue(); }
	public void setConnectViaCICSGW(boolean b) { set(CONNECT_VIA_CICS_GW, String.valueOf(b)); }
	public String getCICS_ServerName() { return properties.getProperty(CICS_SERVER_NAME); }
	public void setCICS_ServerName(String v) { set(CICS_SERVER_NAME, v); }
	public String getCICS_GW_CodePage() { return properties.getProperty(CICS_GW_CODE_PAGE); }
	public void setCICS_GW_CodePage(String v) { set(CICS_GW_CODE_PAGE, v); }
}
