/*
 * Returning null means this factory adds no listener for that class.
 */
package com.ibm.etools.msg.trace.extensions;

/**
 * Creates instances of com.ibm.etools.msg.trace.extensions.ITraceListener.
 */
public interface ITraceListenerFactory {

	public ITraceListener register(Class ownerClass, String pluginId);
}
