package com.ibm.etools.pd.core;

/**
 * Told by the problem determination core when a trace object is deleted, so that views drop what
 * they show of it (registered with {@link PDPlugin#addDeleteListener}).
 */
public interface IDeleteListener {

	/** The source object is being deleted. */
	void deregister(Object source);
}
