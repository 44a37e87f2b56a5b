// Stand-in: WebSphere Application Server's application management interface (com.ibm.websphere.management.application.AppManagement), outside code.
package com.ibm.websphere.management.application;

import java.util.Hashtable;

import com.ibm.websphere.management.exception.AdminException;

/**
 * Application management of a server: install, update, remove, start and stop enterprise applications, and read
 * what is installed. The preferences table carries the options of a call (locale, module-to-server bindings,
 * ...); workspaceID names a configuration session, or null.
 */
public interface AppManagement {

	boolean checkIfAppExists(String appName, Hashtable preferences, String workspaceID) throws AdminException;

	void installApplication(String localEarPath, String appName, Hashtable properties, String workspaceID) throws AdminException;

	void uninstallApplication(String appName, Hashtable properties, String workspaceID) throws AdminException;

	void updateApplication(String appName, String contentURI, String contents, String contentOperation,
			Hashtable preferences, String workspaceID) throws AdminException;

	String startApplication(String appName, Hashtable preferences, String workspaceID) throws AdminException;

	String stopApplication(String appName, Hashtable preferences, String workspaceID) throws AdminException;

	void exportApplication(String appName, String outputFileName, Hashtable preferences, String workspaceID) throws AdminException;

	byte[] getApplicationContents(String appName, String contentURI, Hashtable preferences, String workspaceID) throws AdminException;
}
