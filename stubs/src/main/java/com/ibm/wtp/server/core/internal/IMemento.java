/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.internal, the forerunner of Web Tools' server tools), which no registry serves: a node of saved state.
 */
package com.ibm.wtp.server.core.internal;

public interface IMemento {

	IMemento createChild(String type);

	IMemento getChild(String type);

	IMemento[] getChildren(String type);

	String getName();

	String getString(String key);

	/** The integer value of the key, or -1 when missing or not a number. */
	int getInteger(String key);

	/** True only when the value of the key is "true". */
	boolean getBoolean(String key);

	void putString(String key, String value);

	void putInteger(String key, int value);

	void putBoolean(String key, boolean value);
}
