/*
 * Stand-in for the maker's early server tooling core (com.ibm.wtp.server.core, the forerunner of Web
 * Tools' server core), which no registry serves: a server runtime, i.e. an installed server with
 * its install location and the delegate its runtime type provides.
 */
package com.ibm.wtp.server.core;

import java.util.List;

import org.eclipse.core.runtime.IPath;

import com.ibm.wtp.server.core.model.IRuntimeDelegate;

public interface IRuntime extends IElement {

	/** The install directory of the server, or null when not set. */
	IPath getLocation();

	/** The runtime type's delegate for this runtime. */
	IRuntimeDelegate getDelegate();

	/** The type of this runtime; none by default. */
	default IRuntimeType getRuntimeType() {
		return null;
	}

	/** No id by default. */
	default String getId() {
		return null;
	}

	/** No name by default. */
	default String getName() {
		return null;
	}

	/** No attributes by default: the default value. */
	default String getAttribute(String name, String defaultValue) {
		return defaultValue;
	}

	default int getAttribute(String name, int defaultValue) {
		return defaultValue;
	}

	default boolean getAttribute(String name, boolean defaultValue) {
		return defaultValue;
	}

	default List getAttribute(String name, List defaultValue) {
		return defaultValue;
	}

	default boolean isWorkingCopy() {
		return false;
	}
}
