package com.ibm.etools.qev.model;

/**
 * Encapsulates the context of a script for
 * a particular server-side language. Represents
 * documentation and example code.
 */
public interface IEventScriptContext {
	/**
	 * @return String an example of code that should be placed
	 * before the event actions.
	 */
	public String getPreScript();
	
	/**
	 * @return String an example of code that should be placed
	 * after the event actions.
	 */	
	public String getPostScript();
}
