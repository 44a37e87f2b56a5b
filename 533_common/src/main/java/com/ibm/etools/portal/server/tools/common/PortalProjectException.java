/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ibm.etools.portal.server.tools.common;

public class PortalProjectException extends Exception {
public PortalProjectException() {
	super();
}
public PortalProjectException(String s) {
	super(s);
}
}
