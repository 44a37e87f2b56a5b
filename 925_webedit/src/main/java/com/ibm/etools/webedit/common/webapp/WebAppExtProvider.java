package com.ibm.etools.webedit.common.webapp;

/**
 * Contributed through the webAppExtProvider extension point: tells whether a web application
 * serves servlets by class name.
 */
public interface WebAppExtProvider {
	/** @param webApp the J2EE or Java EE WebApp model */
	boolean isServeServletsByClassnameEnabled(Object webApp);
}
