/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: an element of the server model (server, configuration, runtime) with an id, a name and attributes.
 */
package com.ibm.wtp.server.core;

import java.util.List;

public interface IElement {

	String getId();

	String getName();

	String getAttribute(String name, String defaultValue);

	int getAttribute(String name, int defaultValue);

	boolean getAttribute(String name, boolean defaultValue);

	List getAttribute(String name, List defaultValue);

	boolean isWorkingCopy();
}
