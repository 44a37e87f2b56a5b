package com.ibm.etools.server.core;

/**
 * A tree of named nodes holding string attributes, as the server tooling saves servers and
 * configurations. Integers and booleans are kept as their string forms.
 */
public interface IMemento {
	public IMemento createChild(String type);

	public IMemento getChild(String type);

	public IMemento[] getChildren(String type);

	public String getString(String key);

	public Integer getInteger(String key);

	public Boolean getBoolean(String key);

	public void putString(String key, String value);

	public void putInteger(String key, int value);

	public void putBoolean(String key, boolean value);
}
