/*
 * Declares a tree of nodes holding typed key/value data: children are created or looked up by
 * handle, and values are put and read by key.
 */
package com.ibm.etools.wdt.server.core.internal.persistance;

public interface IMemento  {
	
	public IMemento createChild(String handle);
	
	public IMemento getChild(String handle);
	
	public IMemento[] getChildren(String handle);
	
	public Integer getInteger(String key);
	
	public String getString(String key);
	
	public Boolean getBoolean(String key);

	public void putInteger(String key, int data);
	
	public void putString(String key, String data);
	
	public void putBoolean(String key, boolean data);

}
