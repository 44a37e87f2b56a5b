package com.ibm.etools.wdt.server.core.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.server.core.util.SocketUtil;

/**
 * Process-wide registry of ports handed out, so two servers are not given the same free port.
 */
public class WDTPortUtil {

	private static WDTPortUtil instance = null;
	List<Integer> ports = new ArrayList<Integer>();

	private WDTPortUtil() {

	}

	/**
	 * @return the shared instance
	 */
	public synchronized static WDTPortUtil getInstance() {
		if (instance == null)
			instance = new WDTPortUtil();
		return instance;
	}

	/**
	 * @param port
	 * @return true if port is already in use false otherwise
	 */
	public synchronized boolean verifyPort(int port) {
		// A port counts as free only if nothing is listening and it was not already handed out; a
		// free port is reserved before returning.
		if (!SocketUtil.isPortInUse(port, 5) && !ports.contains(port)) {
			ports.add(port);
			return false;
		}
		return true;
	}

	/**
	 * Add the port to the list of ports used
	 * 
	 * @param port
	 */
	public synchronized void addPortToList(int port) {
		ports.add(port);
	}

	/**
	 * Remove the port from the list of ports used
	 * 
	 * @param port
	 */
	public synchronized void removePortFromList(int port) {
		// Boxing selects remove(Object); a plain int would remove by index.
		ports.remove(Integer.valueOf(port));
	}
}
