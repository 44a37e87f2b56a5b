/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: the server tools preferences.
 */
package com.ibm.wtp.server.core;

public interface IServerPreferences {

	/** The id of the publish manager in use. */
	String getPublishManager();

	/** The id of the default publish manager. */
	String getDefaultPublishManager();
}
