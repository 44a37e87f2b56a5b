/*
 * Identifies one debug engine through the ILaunch of its debug target. Host and port are kept as
 * launch attributes, not as fields, so every getter and setter reads or writes that shared launch.
 * There are constructors for simulator, JDI and WSA targets; only the JDI one parses host and port
 * out of the target's name. getName returns the launch's debug-target name, which EngineIDManager
 * uses as its registry key.
 */
package com.ibm.etools.mft.debug.comm;

import com.ibm.debug.wsa.internal.core.WSAJavaDebugTarget;
import com.ibm.etools.mft.debug.comm.sim.ISimDebugTarget;
import com.ibm.etools.mft.debug.logger.Logger;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugTarget;

public class EngineID {
	private static final String copyright = "Licensed Material - Property of Examplesoft "
			+ " 5724-I66 (C) Copyright Examplesoft Ltd 2005, 2011 - All Rights Reserved."
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Markers searched for in JDI target names when no bracketed host:port is present.
	 */
	static String key1 = "Attach ";
	static String key2 = " at ";
	static String WSA_HOST_ATTR = "com.ibm.debug.wsa.host";
	static String WSA_PORT_ATTR = "com.ibm.debug.wsa.port";

	/**
	 * Every host, port and name accessor dereferences this field. It is null after the JDI
	 * constructor fails to read the target name.
	 */
	private ILaunch launch = null;
	
	static Logger logger = Logger.getLogger(EngineID.class);

	
	// Constructor for simulator debug target
	public EngineID(ISimDebugTarget target) {
		this.launch = target.getLaunch();
		this.setHost(target.getJVMHost());
		this.setPort(target.getJVMPort());
		logger.debug("New Simulator EngineID with host=" + this.getHost() + " and port = " + this.getPort());
	}
	
	// constructor for JDI debug target
	public EngineID(JDIDebugTarget target) {
		try {
			this.launch = target.getLaunch();
			String name = target.getName();
			int ibmi = name.indexOf("["); //$NON-NLS-1$
			int colon = name.indexOf(":"); //$NON-NLS-1$
			int end = name.indexOf("]"); //$NON-NLS-1$
			int key1i = name.indexOf(key1);
			int key2i = name.indexOf(key2);

			// The bracket form is used only if '[', ':' and ']' all occur. For example, "Server
			// [localhost:8000]" gives start 8, host "localhost" and port "8000"; the port stops at
			// ']'. Otherwise the code tries "Attach ", then " at ", and finally parses the whole
			// name. Each marker counts only when its index is above 0.
			if ((ibmi < 0) || (colon < 0) || (end < 0)) {
				if (key1i > 0) { // name like "Attach host:port"
					extractNames(name, key1i + key1.length());
				}
				else {
					if (key2i > 0) { // name like "host at port"
						extractNames(name, key2i + key2.length());
					}
					else {
						extractNames(name, 0); // name like "host:port"
					}
				}
			} else {
				extractNames(name, ibmi + 1);	// name like "... [host:port]"
			}
			logger.debug("New EngineID with host=" + this.getHost() + " and port = " + this.getPort());
		} catch (DebugException e) {
			launch = null;
			logger.error("Error getting name of target ");
		}

	}

	/**
	 * Sets only the launch; host and port attributes are left as they are.
	 */
	public EngineID(WSAJavaDebugTarget target) {		
		this.launch = target.getLaunch();
	}

	public ILaunch getLaunch() {
		return launch;
	}

	public IDebugTarget getTarget() {
		return this.getLaunch().getDebugTarget();
	}

	public void setHost(String host) {
		getLaunch().setAttribute(WSA_HOST_ATTR, host);
	}

	public String getHost() {
		return getLaunch().getAttribute(WSA_HOST_ATTR);
	}

	public void setPort(String port) {
		getLaunch().setAttribute(WSA_PORT_ATTR, port);
	}

	public String getPort() {
		return getLaunch().getAttribute(WSA_PORT_ATTR);
	}

	/**
	 * Returns the literal "error" instead of throwing when the name can't be read.
	 */
	public String getName() {
		try {
			return getTarget().getName();
		} catch (DebugException e) {
			return "error";
		}
	}

	/**
	 * The host runs from start to the first colon after it. The port is the run of digits right
	 * after that colon. For "myhost:4711 x", host is "myhost" and port is "4711". With no colon,
	 * the whole remainder becomes the host and the port is left unchanged. A colon followed by a
	 * non-digit gives an empty port.
	 */
	private void extractNames(String name, int start) {
		int colon = name.indexOf(':', start);

		if (colon < 0) {
			setHost(name.substring(start));
		} else {
			setHost(name.substring(start, colon));
			int end = colon + 1;
			while (end < name.length()) {
				if (isNum(name.charAt(end))) {
					end++;
				} else {
					break;
				}
			}
			setPort(name.substring(colon + 1, end));

		}
	}

	/**
	 * Accepts only the ASCII digits '0' to '9'.
	 */
	private static boolean isNum(char c) {
		if ((c == '0') || (c == '1') || (c == '2') || (c == '3') || (c == '4')
				|| (c == '5') || (c == '6') || (c == '7') || (c == '8')
				|| (c == '9')) {
			return true;
		} else {
			return false;
		}
	}

}
