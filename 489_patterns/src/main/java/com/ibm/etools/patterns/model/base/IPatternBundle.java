/*
 * Declares text lookup by key, either plain or filled with message arguments.
 */
package com.ibm.etools.patterns.model.base;

public interface IPatternBundle {

	public abstract String getString(String key);

	public abstract String getMessage(String key, Object[] messageArguments);

}
