/* Stand-in for the the application server business-level application (BLA) management API (com.ibm.ws.bla.management.core), the maker's: no application server server here. */
package com.ibm.ws.bla.management.core;

/** Told of a BLA command's end. */
public abstract class CommandEventHandler {
	public abstract void handleNotification(BLACommandNotification commandNotification);
}
