/*
 * Lets callers register and unregister IEventModelListener instances with a provider.
 */
package com.ibm.etools.qev.model;

public interface IEventModelProvider {
	public void addEventModelListener(IEventModelListener listener);

	public void removeEventModelListener(IEventModelListener listener);
}
